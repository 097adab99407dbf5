// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import java.util.List;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.parameters.C1G2Filter;
import org.llrp.ltk.types.TwoBitField;
import org.llrp.ltk.types.UnsignedShort;

/** Air protocol settings of a location job (DordavoLISpec). */
public class DordavoC1G2LocationConfig extends DordavoCodec.CustomParameter {

    public DordavoC1G2LocationConfig() {
        super("ModeIndex", UnsignedShort.class,
              "Session", TwoBitField.class,
              "C1G2FilterList", C1G2Filter.class);
    }

    public UnsignedShort getModeIndex() {
        return get("ModeIndex");
    }

    public void setModeIndex(UnsignedShort v) {
        set("ModeIndex", v);
    }

    public TwoBitField getSession() {
        return get("Session");
    }

    public void setSession(TwoBitField v) {
        set("Session", v);
    }

    public List<C1G2Filter> getC1G2FilterList() {
        return get("C1G2FilterList");
    }

    public void setC1G2FilterList(List<C1G2Filter> v) {
        set("C1G2FilterList", v);
    }

    public void addToC1G2FilterList(C1G2Filter v) {
        add("C1G2FilterList", v);
    }
}
