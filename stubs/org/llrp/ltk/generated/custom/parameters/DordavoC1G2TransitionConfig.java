// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.TwoBitField;
import org.llrp.ltk.types.UnsignedShort;

/** Air protocol settings of a transition job (DordavoTISpec). */
public class DordavoC1G2TransitionConfig extends DordavoCodec.CustomParameter {

    public DordavoC1G2TransitionConfig() {
        super("ModeIndex", UnsignedShort.class,
              "StraySession", TwoBitField.class,
              "TOISession", TwoBitField.class);
    }

    public UnsignedShort getModeIndex() {
        return get("ModeIndex");
    }

    public void setModeIndex(UnsignedShort v) {
        set("ModeIndex", v);
    }

    public TwoBitField getStraySession() {
        return get("StraySession");
    }

    public void setStraySession(TwoBitField v) {
        set("StraySession", v);
    }

    public TwoBitField getTOISession() {
        return get("TOISession");
    }

    public void setTOISession(TwoBitField v) {
        set("TOISession", v);
    }
}
