// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.custom.messages.*;
import org.llrp.ltk.generated.custom.parameters.*;
import org.llrp.ltk.generated.messages.CUSTOM_MESSAGE;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.*;

/**
 * The shared part of the Dordavo extension: the subtype registry, the binary/XML codec of declared
 * fields, the base classes of the extension's parameters, messages and enumerations, and
 * {@link #resolve}, which turns the plain Custom/CUSTOM_MESSAGE objects of a decoded message into
 * the extension's classes.
 * <p>
 * A class declares its fields in order as (name, type) pairs. A type that is an LLRP value type is
 * a field; an LLRP parameter type is an optional nested parameter, or a list of them when the name
 * ends with "List". Encoding: each value in its natural LLRP size (Bit and TwoBitField take one
 * byte, arrays and strings carry their 16-bit count), nested parameters as complete TLVs.
 */
public final class DordavoCodec {

    public static final int VENDOR = 25882;
    public static final Namespace NS = Namespace.getNamespace("dordavo", "urn:dordavo:llrp:1.0");
    static final Namespace LLRP_NS = Namespace.getNamespace("llrp", "http://www.llrp.org/ltk/schema/core/encoding/xml/1.0");
    private static final Logger LOG = Logger.getLogger(DordavoCodec.class);

    // ---- registry ----

    private static final Map<Integer, Class<?>> MESSAGES = new HashMap<Integer, Class<?>>();
    private static final Map<Integer, Class<?>> PARAMETERS = new HashMap<Integer, Class<?>>();
    private static final Map<Class<?>, Integer> SUBTYPES = new HashMap<Class<?>, Integer>();
    static final Set<Class<?>> OP_SPECS = new HashSet<Class<?>>(Arrays.<Class<?>>asList(
            DordavoBlockPermalock.class, DordavoSetQTConfig.class, DordavoGetQTConfig.class));
    static final Set<Class<?>> OP_SPEC_RESULTS = new HashSet<Class<?>>(Arrays.<Class<?>>asList(
            DordavoBlockPermalockOpSpecResult.class, DordavoSetQTConfigOpSpecResult.class,
            DordavoGetQTConfigOpSpecResult.class));
    static final Set<Class<?>> SPECS = new HashSet<Class<?>>(Arrays.<Class<?>>asList(
            DordavoLISpec.class, DordavoTISpec.class));

    static {
        Class<?>[] messages = { DORDAVO_ENABLE_EXTENSIONS.class, DORDAVO_ENABLE_EXTENSIONS_RESPONSE.class,
                DORDAVO_SAVE_SETTINGS.class, DORDAVO_SAVE_SETTINGS_RESPONSE.class };
        Class<?>[] parameters = { DordavoRequestedData.class, DordavoSubRegulatoryRegion.class,
                DordavoDetailedVersion.class, DordavoInventorySearchMode.class, DordavoFixedFrequencyList.class,
                DordavoLowDutyCycle.class, DordavoTagReportContentSelector.class, DordavoEnableSerializedTID.class,
                DordavoEnableRFPhaseAngle.class, DordavoEnablePeakRSSI.class, DordavoEnableGPSCoordinates.class,
                DordavoSerializedTID.class, DordavoRFPhaseAngle.class, DordavoPeakRSSI.class,
                DordavoGPSCoordinates.class, DordavoLinkMonitorConfiguration.class, DordavoReaderTemperature.class,
                DordavoAdvancedGPOConfiguration.class, DordavoGPIDebounceConfiguration.class,
                DordavoEnableOptimizedRead.class, DordavoAccessSpecConfiguration.class,
                DordavoBlockWriteWordCount.class, DordavoOpSpecRetryCount.class, DordavoBlockPermalock.class,
                DordavoBlockPermalockOpSpecResult.class, DordavoSetQTConfig.class,
                DordavoSetQTConfigOpSpecResult.class, DordavoGetQTConfig.class,
                DordavoGetQTConfigOpSpecResult.class, DordavoTiltConfiguration.class,
                DordavoBeaconConfiguration.class, DordavoHubConfiguration.class,
                DordavoEnableRFDopplerFrequency.class, DordavoRFDopplerFrequency.class,
                DordavoDiagnosticReport.class, DordavoPlacementConfiguration.class, DordavoLISpec.class,
                DordavoLocationConfig.class, DordavoC1G2LocationConfig.class, DordavoLocationReporting.class,
                DordavoLocationConfidence.class, DordavoLocationReportData.class, DordavoPolarizationControl.class,
                DordavoExtendedTagInformation.class, DordavoTISpec.class, DordavoTransitionConfig.class,
                DordavoC1G2TransitionConfig.class, DordavoTransitionZone.class, DordavoTransitionReporting.class,
                DordavoTransitionReportData.class };
        // subtype = position in the list + 1 (messages and parameters are numbered separately)
        for (int i = 0; i < messages.length; i++) {
            MESSAGES.put(i + 1, messages[i]);
            SUBTYPES.put(messages[i], i + 1);
        }
        for (int i = 0; i < parameters.length; i++) {
            PARAMETERS.put(i + 1, parameters[i]);
            SUBTYPES.put(parameters[i], i + 1);
        }
    }

    private DordavoCodec() {
    }

    public static int subtypeOf(Class<?> c) {
        Integer s = SUBTYPES.get(c);
        if (s == null)
            throw new IllegalArgumentException("not a registered Dordavo class: " + c.getName());
        return s;
    }

    public static Class<?> parameterClass(int subtype) {
        return PARAMETERS.get(subtype);
    }

    public static Class<?> messageClass(int subtype) {
        return MESSAGES.get(subtype);
    }

    // ---- replacement of plain customs in decoded messages ----

    /**
     * Replaces a vendor-25882 CUSTOM_MESSAGE by its class, then every vendor-25882 Custom found
     * anywhere in the message by its class, and moves customs that ltkjava put into an op-spec,
     * op-spec-result or spec-parameter list where they do not belong into the owner's custom list.
     */
    public static LLRPMessage resolve(LLRPMessage m) throws InvalidLLRPMessageException {
        if (m instanceof CUSTOM_MESSAGE && !(m instanceof CustomMessage)) {
            CUSTOM_MESSAGE c = (CUSTOM_MESSAGE) m;
            Class<?> k = c.getVendorIdentifier() != null && c.getVendorIdentifier().intValue() == VENDOR
                    && c.getMessageSubtype() != null ? MESSAGES.get(c.getMessageSubtype().intValue()) : null;
            if (k != null) {
                LLRPMessage r = (LLRPMessage) newInstance(k);
                r.decodeBinary(m.encodeBinary());
                m = r;
            }
        }
        walk(m);
        return m;
    }

    private static Object replace(Object o) {
        if (o instanceof Custom && !(o instanceof CustomParameter)) {
            Custom c = (Custom) o;
            Class<?> k = c.getVendorIdentifier() != null && c.getVendorIdentifier().intValue() == VENDOR
                    && c.getParameterSubtype() != null ? PARAMETERS.get(c.getParameterSubtype().intValue()) : null;
            if (k != null) {
                try {
                    CustomParameter p = (CustomParameter) newInstance(k);
                    p.decodeBinary(c.encodeBinary());
                    o = p;
                } catch (RuntimeException e) {
                    LOG.warn("cannot decode " + k.getSimpleName() + ", left as Custom", e);
                }
            }
        }
        walk(o);
        return o;
    }

    private static final Map<Class<?>, List<Method>> GETTERS = new ConcurrentHashMap<Class<?>, List<Method>>();

    private static List<Method> getters(Class<?> c) {
        List<Method> l = GETTERS.get(c);
        if (l == null) {
            l = new ArrayList<Method>();
            for (Method m : c.getMethods()) {
                Class<?> r = m.getReturnType();
                if (m.getName().startsWith("get") && m.getParameterTypes().length == 0
                        && !Modifier.isStatic(m.getModifiers()) && !LLRPType.class.isAssignableFrom(r)
                        && (List.class.isAssignableFrom(r) || LLRPParameter.class.isAssignableFrom(r)
                                || r.isInterface() && r.getName().startsWith("org.llrp.ltk.generated.interfaces")))
                    l.add(m);
            }
            GETTERS.put(c, l);
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    private static void walk(Object o) {
        try {
            for (Method g : getters(o.getClass())) {
                Object v = g.invoke(o);
                if (v instanceof List) {
                    List<Object> l = (List<Object>) v;
                    for (int i = 0; i < l.size(); i++) {
                        Object e = l.get(i);
                        if (e instanceof LLRPParameter) {
                            Object r = replace(e);
                            if (r != e)
                                l.set(i, r);
                        }
                    }
                    moveMisplaced(o, g.getName(), l);
                } else if (v instanceof LLRPParameter) {
                    Object r = replace(v);
                    if (r != v)
                        for (Method s : o.getClass().getMethods())
                            if (s.getName().equals("s" + g.getName().substring(1)) && s.getParameterTypes().length == 1
                                    && s.getParameterTypes()[0].isInstance(r))
                                s.invoke(o, r);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void moveMisplaced(Object owner, String getter, List<Object> l)
            throws ReflectiveOperationException {
        Set<Class<?>> allowed = getter.equals("getAccessCommandOpSpecResultList") ? OP_SPEC_RESULTS
                : getter.equals("getAccessCommandOpSpecList") ? OP_SPECS
                        : getter.equals("getSpecParameterList") ? SPECS : null;
        if (allowed == null)
            return;
        Method add;
        try {
            add = owner.getClass().getMethod("addToCustomList", Custom.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        for (Iterator<Object> it = l.iterator(); it.hasNext();) {
            Object e = it.next();
            if (e instanceof CustomParameter && !allowed.contains(e.getClass())) {
                it.remove();
                add.invoke(owner, e);
            }
        }
    }

    static Object newInstance(Class<?> k) {
        try {
            return k.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- declared fields ----

    /** The declared fields of one object and their values. */
    static final class Fields {
        final String[] names;
        final Class<?>[] types;
        final Object[] values;

        Fields(Object[] decl) {
            int n = decl.length / 2;
            names = new String[n];
            types = new Class<?>[n];
            values = new Object[n];
            for (int i = 0; i < n; i++) {
                names[i] = (String) decl[2 * i];
                types[i] = (Class<?>) decl[2 * i + 1];
                if (isList(i))
                    values[i] = new ArrayList<Object>();
            }
        }

        boolean isList(int i) {
            return names[i].endsWith("List") && LLRPParameter.class.isAssignableFrom(types[i]);
        }

        int index(String name) {
            for (int i = 0; i < names.length; i++)
                if (names[i].equals(name))
                    return i;
            throw new IllegalArgumentException("no field " + name);
        }

        Object get(String name) {
            return values[index(name)];
        }

        void set(String name, Object v) {
            int i = index(name);
            values[i] = isList(i) ? new ArrayList<Object>(v == null ? new ArrayList<Object>() : (List<?>) v) : v;
        }

        @SuppressWarnings("unchecked")
        void add(String name, Object v) {
            ((List<Object>) values[index(name)]).add(v);
        }

        void encode(LLRPBitList out) {
            for (int i = 0; i < names.length; i++) {
                Class<?> t = types[i];
                Object v = values[i];
                if (isList(i)) {
                    for (Object p : (List<?>) v)
                        out.append(((LLRPParameter) p).encodeBinary());
                } else if (LLRPParameter.class.isAssignableFrom(t)) {
                    if (v != null)
                        out.append(((LLRPParameter) v).encodeBinary());
                } else if (t == Bit.class || t == TwoBitField.class) {
                    int w = t == Bit.class ? 1 : 2;
                    out.append(new LLRPBitList(8 - w));
                    out.append(v == null ? new LLRPBitList(w) : ((LLRPType) v).encodeBinary());
                } else if (v == null) {
                    out.append(new LLRPBitList(t == BytesToEnd.class || t == BytesToEnd_HEX.class ? 0 : fixedWidth(t) > 0 ? fixedWidth(t) : 16));
                } else {
                    LLRPBitList b = ((LLRPType) v).encodeBinary();
                    out.append(b);
                    if (b.length() % 8 != 0)
                        out.append(new LLRPBitList(8 - b.length() % 8));
                }
            }
        }

        void decode(LLRPBitList b, int pos) {
            int end = b.length();
            for (int i = 0; i < names.length; i++) {
                Class<?> t = types[i];
                if (LLRPParameter.class.isAssignableFrom(t)) {
                    if (isList(i))
                        values[i] = new ArrayList<Object>();
                    else
                        values[i] = null;
                    while (pos + 32 <= end && matches(t, b, pos)) {
                        int len = 8 * bits(b, pos + 16, 16);
                        Object p = decodeParameter(t, b.subList(pos, len));
                        pos += len;
                        if (!isList(i)) {
                            values[i] = p;
                            break;
                        }
                        add(names[i], p);
                    }
                } else if (t == Bit.class) {
                    values[i] = new Bit(bits(b, pos, 8) & 1);
                    pos += 8;
                } else if (t == TwoBitField.class) {
                    values[i] = new TwoBitField(b.subList(pos + 6, 2));
                    pos += 8;
                } else {
                    int w = width(t, b, pos, end);
                    values[i] = construct(t, LLRPBitList.class, b.subList(pos, w));
                    pos += w;
                }
            }
        }

        void toXML(Element e) {
            for (int i = 0; i < names.length; i++) {
                Object v = values[i];
                if (isList(i)) {
                    for (Object p : (List<?>) v)
                        e.addContent(parameterXML((LLRPParameter) p));
                } else if (v instanceof LLRPParameter) {
                    e.addContent(parameterXML((LLRPParameter) v));
                } else if (v != null) {
                    Content c;
                    try {
                        c = v instanceof UnsignedLong ? null : ((LLRPType) v).encodeXML(names[i], NS);
                    } catch (RuntimeException ex) {
                        c = null;
                    }
                    e.addContent(c != null ? c : new Element(names[i], NS).setText(text(v)));
                }
            }
        }

        void fromXML(Element e) {
            for (int i = 0; i < names.length; i++) {
                Class<?> t = types[i];
                if (LLRPParameter.class.isAssignableFrom(t)) {
                    values[i] = isList(i) ? new ArrayList<Object>() : null;
                    for (Object o : e.getChildren()) {
                        Element c = (Element) o;
                        if (!c.getName().equals(t.getSimpleName()))
                            continue;
                        Object p;
                        if (CustomParameter.class.isAssignableFrom(t)) {
                            p = newInstance(t);
                            ((CustomParameter) p).decodeXML(c);
                        } else {
                            p = construct(t, Element.class, c);
                        }
                        if (isList(i))
                            add(names[i], p);
                        else
                            values[i] = p;
                    }
                } else {
                    Element c = null;
                    for (Object o : e.getChildren())
                        if (((Element) o).getName().equals(names[i]))
                            c = (Element) o;
                    if (c == null)
                        values[i] = null;
                    else if (t == UnsignedLong_DATETIME.class)
                        values[i] = new UnsignedLong_DATETIME(Long.parseLong(c.getTextTrim()));
                    else if (t == UnsignedLong.class)
                        values[i] = new UnsignedLong(Long.valueOf(c.getTextTrim()));
                    else
                        values[i] = construct(t, Element.class, c);
                }
            }
        }

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                Object v = values[i];
                s.append(i == 0 ? "" : ", ").append(names[i]).append('=');
                if (v instanceof List) {
                    s.append('[');
                    int k = 0;
                    for (Object p : (List<?>) v)
                        s.append(k++ == 0 ? "" : ", ").append(parameterText((LLRPParameter) p));
                    s.append(']');
                } else if (v instanceof LLRPParameter) {
                    s.append(parameterText((LLRPParameter) v));
                } else {
                    s.append(v == null ? "null" : text(v));
                }
            }
            return s.toString();
        }
    }

    private static String text(Object v) {
        return v instanceof UnsignedLong ? String.valueOf(((UnsignedLong) v).toLong()) : v.toString();
    }

    private static Content parameterXML(LLRPParameter p) {
        return p.encodeXML(p.getClass().getSimpleName(), LLRP_NS);
    }

    private static String parameterText(LLRPParameter p) {
        if (p instanceof CustomParameter)
            return p.toString();
        try {
            return new XMLOutputter(Format.getCompactFormat()).outputString((Element) parameterXML(p));
        } catch (RuntimeException e) {
            return p.getClass().getSimpleName();
        }
    }

    private static Object decodeParameter(Class<?> t, LLRPBitList tlv) {
        if (CustomParameter.class.isAssignableFrom(t)) {
            CustomParameter p = (CustomParameter) newInstance(t);
            p.decodeBinary(tlv);
            return p;
        }
        return construct(t, LLRPBitList.class, tlv);
    }

    /** True if the TLV parameter at pos is of class t (a registered Dordavo class or a standard TLV). */
    private static boolean matches(Class<?> t, LLRPBitList b, int pos) {
        if (b.get(pos))
            return false; // a TV parameter: never a declared field here
        int type = bits(b, pos + 6, 10);
        if (CustomParameter.class.isAssignableFrom(t))
            return type == 1023 && pos + 96 <= b.length() && bits(b, pos + 32, 32) == VENDOR
                    && bits(b, pos + 64, 32) == subtypeOf(t);
        try {
            return type == ((SignedShort) t.getField("TYPENUM").get(null)).intValue();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Bits of the fixed-size value types, 0 for variable-size ones. */
    private static int fixedWidth(Class<?> t) {
        if (UnsignedByte.class.isAssignableFrom(t) || SignedByte.class.isAssignableFrom(t))
            return 8;
        if (UnsignedShort.class.isAssignableFrom(t) || SignedShort.class.isAssignableFrom(t))
            return 16;
        if (UnsignedInteger.class.isAssignableFrom(t) || SignedInteger.class.isAssignableFrom(t))
            return 32;
        if (UnsignedLong.class.isAssignableFrom(t))
            return 64;
        if (UnsignedInteger96.class.isAssignableFrom(t))
            return 96;
        return 0;
    }

    private static int width(Class<?> t, LLRPBitList b, int pos, int end) {
        int w = fixedWidth(t);
        if (w > 0)
            return w;
        if (BytesToEnd.class.isAssignableFrom(t))
            return end - pos;
        int n = bits(b, pos, 16);
        if (UnsignedShortArray.class.isAssignableFrom(t) || SignedShortArray.class.isAssignableFrom(t))
            return 16 + 16 * n;
        if (UnsignedIntegerArray.class.isAssignableFrom(t) || SignedIntegerArray.class.isAssignableFrom(t))
            return 16 + 32 * n;
        if (UnsignedByteArray.class.isAssignableFrom(t) || UTF8String.class.isAssignableFrom(t))
            return 16 + 8 * n;
        if (BitArray.class.isAssignableFrom(t))
            return 16 + (n + 7) / 8 * 8;
        throw new IllegalArgumentException("unsupported field type " + t.getName());
    }

    /** n bits (at most 32) at pos as an unsigned number. */
    static int bits(LLRPBitList b, int pos, int n) {
        long v = 0;
        for (int i = 0; i < n; i++)
            v = v << 1 | (b.get(pos + i) ? 1 : 0);
        return (int) v;
    }

    private static Object construct(Class<?> t, Class<?> argType, Object arg) {
        try {
            Constructor<?> c = t.getConstructor(argType);
            return c.newInstance(arg);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new IllegalArgumentException(c);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build " + t.getName(), e);
        }
    }

    // ---- base classes ----

    /** Base of the extension's parameters: a Custom with vendor 25882 and the class's subtype. */
    public abstract static class CustomParameter extends Custom {
        private final Fields f;

        protected CustomParameter(Object... decl) {
            f = new Fields(decl);
            vendorIdentifier = new UnsignedInteger(VENDOR);
            parameterSubtype = new UnsignedInteger(subtypeOf(getClass()));
        }

        @SuppressWarnings("unchecked")
        protected <T> T get(String name) {
            return (T) f.get(name);
        }

        protected void set(String name, Object v) {
            f.set(name, v);
        }

        protected void add(String name, Object v) {
            f.add(name, v);
        }

        @Override
        public LLRPBitList encodeBinarySpecific() {
            LLRPBitList b = new LLRPBitList();
            b.append(vendorIdentifier.encodeBinary());
            b.append(parameterSubtype.encodeBinary());
            f.encode(b);
            return b;
        }

        @Override
        protected void decodeBinarySpecific(LLRPBitList b) {
            vendorIdentifier = new UnsignedInteger(b.subList(0, 32));
            parameterSubtype = new UnsignedInteger(b.subList(32, 32));
            f.decode(b, 64);
        }

        @Override
        public Content encodeXML(String name, Namespace ns) {
            Element e = new Element(getClass().getSimpleName(), NS);
            f.toXML(e);
            return e;
        }

        @Override
        public void decodeXML(Element e) {
            f.fromXML(e);
        }

        @Override
        public String getName() {
            return getClass().getSimpleName();
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "[" + f + "]";
        }
    }

    /** Base of the extension's messages: a CUSTOM_MESSAGE with vendor 25882 and the class's subtype. */
    public abstract static class CustomMessage extends CUSTOM_MESSAGE {
        private final Fields f;
        private final String responseType;

        /** responseType: the class name of the response, "" for a response. */
        protected CustomMessage(String responseType, Object... decl) {
            f = new Fields(decl);
            this.responseType = responseType;
            vendorIdentifier = new UnsignedInteger(VENDOR);
            messageSubtype = new UnsignedByte(subtypeOf(getClass()));
        }

        @SuppressWarnings("unchecked")
        protected <T> T get(String name) {
            return (T) f.get(name);
        }

        protected void set(String name, Object v) {
            f.set(name, v);
        }

        @Override
        protected LLRPBitList encodeBinarySpecific() {
            LLRPBitList b = new LLRPBitList();
            b.append(vendorIdentifier.encodeBinary());
            b.append(messageSubtype.encodeBinary());
            f.encode(b);
            return b;
        }

        @Override
        protected void decodeBinarySpecific(LLRPBitList b) {
            vendorIdentifier = new UnsignedInteger(b.subList(0, 32));
            messageSubtype = new UnsignedByte(b.subList(32, 8));
            f.decode(b, 40);
        }

        @Override
        public Document encodeXML() {
            Element e = new Element(getName(), NS);
            e.addNamespaceDeclaration(LLRP_NS);
            e.setAttribute("Version", getVersion() == null ? "1" : getVersion().toInteger().toString());
            e.setAttribute("MessageID", getMessageID() == null ? "0" : getMessageID().toString(10));
            f.toXML(e);
            return new Document(e);
        }

        @Override
        public void decodeXML(Document d) {
            Element e = d.getRootElement();
            Attribute id = e.getAttribute("MessageID");
            if (id != null)
                setMessageID(new UnsignedInteger(id.getValue()));
            f.fromXML(e);
        }

        @Override
        public String getName() {
            return getClass().getSimpleName();
        }

        @Override
        public String getResponseType() {
            return responseType;
        }

        @Override
        public String toString() {
            String fs = f.toString();
            return getName() + "[MessageID=" + getMessageID() + (fs.isEmpty() ? "" : ", " + fs) + "]";
        }
    }

    /** Base of the extension's enumerations: an UnsignedShort whose names are the class's int constants. */
    public abstract static class CustomEnumeration extends UnsignedShort implements LLRPEnumeration {
        private static final Map<Class<?>, TreeMap<Integer, String>> NAMES = new ConcurrentHashMap<Class<?>, TreeMap<Integer, String>>();

        protected CustomEnumeration() {
            super(0);
        }

        protected CustomEnumeration(int value) {
            super(value);
        }

        protected CustomEnumeration(LLRPBitList b) {
            super(b);
        }

        protected CustomEnumeration(Element e) {
            super(e);
        }

        private TreeMap<Integer, String> names() {
            TreeMap<Integer, String> m = NAMES.get(getClass());
            if (m == null) {
                m = new TreeMap<Integer, String>();
                for (Field fd : getClass().getFields())
                    if (fd.getType() == int.class && Modifier.isStatic(fd.getModifiers()))
                        try {
                            m.put(fd.getInt(null), fd.getName());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                NAMES.put(getClass(), m);
            }
            return m;
        }

        public boolean isValidValue(int v) {
            return names().containsKey(v);
        }

        public int getValue(String name) {
            for (Map.Entry<Integer, String> e : names().entrySet())
                if (e.getValue().equals(name))
                    return e.getKey();
            throw new IllegalArgumentException(name + " is not a name of " + getClass().getSimpleName());
        }

        public String getName(int v) {
            return names().get(v);
        }

        public boolean isValidName(String name) {
            return names().containsValue(name);
        }

        public void set(String name) {
            value = name.trim().matches("-?\\d+") ? Integer.parseInt(name.trim()) : getValue(name.trim());
        }

        public void set(int v) {
            value = v;
        }

        @Override
        public void decodeXML(Element e) {
            set(e.getTextTrim());
        }

        @Override
        public Content encodeXML(String name, Namespace ns) {
            return new Element(name, ns).setText(toString());
        }

        @Override
        public String toString() {
            String n = names().get(intValue());
            return n != null ? n : String.valueOf(intValue());
        }
    }
}
