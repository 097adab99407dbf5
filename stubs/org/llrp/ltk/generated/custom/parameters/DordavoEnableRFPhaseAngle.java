// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoRFPhaseAngleMode;

/** Report the RF phase angle with each tag. */
public class DordavoEnableRFPhaseAngle extends DordavoCodec.CustomParameter {

    public DordavoEnableRFPhaseAngle() {
        super("RFPhaseAngleMode", DordavoRFPhaseAngleMode.class);
    }

    public DordavoRFPhaseAngleMode getRFPhaseAngleMode() {
        return get("RFPhaseAngleMode");
    }

    public void setRFPhaseAngleMode(DordavoRFPhaseAngleMode v) {
        set("RFPhaseAngleMode", v);
    }
}
