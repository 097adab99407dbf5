// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpec;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/** Get QT configuration op spec (AccessCommand). */
public class DordavoGetQTConfig extends DordavoCodec.CustomParameter implements AccessCommandOpSpec {

    public DordavoGetQTConfig() {
        super("OpSpecID", UnsignedShort.class, "AccessPassword", UnsignedInteger.class);
    }

    public UnsignedShort getOpSpecID() {
        return get("OpSpecID");
    }

    public void setOpSpecID(UnsignedShort v) {
        set("OpSpecID", v);
    }

    public UnsignedInteger getAccessPassword() {
        return get("AccessPassword");
    }

    public void setAccessPassword(UnsignedInteger v) {
        set("AccessPassword", v);
    }
}
