// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.Bit;

/** xArray polarization control (reader config). */
public class DordavoPolarizationControl extends DordavoCodec.CustomParameter {

    public DordavoPolarizationControl() {
        super("PolarizationControlEnabled", Bit.class);
    }

    public Bit getPolarizationControlEnabled() {
        return get("PolarizationControlEnabled");
    }

    public void setPolarizationControlEnabled(Bit v) {
        set("PolarizationControlEnabled", v);
    }
}
