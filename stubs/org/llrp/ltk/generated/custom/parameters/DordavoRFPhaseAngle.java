// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShort;

/** A tag's RF phase angle, 4096 steps per turn (TagReportData). */
public class DordavoRFPhaseAngle extends DordavoCodec.CustomParameter {

    public DordavoRFPhaseAngle() {
        super("PhaseAngle", UnsignedShort.class);
    }

    public UnsignedShort getPhaseAngle() {
        return get("PhaseAngle");
    }

    public void setPhaseAngle(UnsignedShort v) {
        set("PhaseAngle", v);
    }
}
