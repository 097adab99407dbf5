// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoRFDopplerFrequencyMode;

/** Report the RF Doppler frequency with each tag. */
public class DordavoEnableRFDopplerFrequency extends DordavoCodec.CustomParameter {

    public DordavoEnableRFDopplerFrequency() {
        super("RFDopplerFrequencyMode", DordavoRFDopplerFrequencyMode.class);
    }

    public DordavoRFDopplerFrequencyMode getRFDopplerFrequencyMode() {
        return get("RFDopplerFrequencyMode");
    }

    public void setRFDopplerFrequencyMode(DordavoRFDopplerFrequencyMode v) {
        set("RFDopplerFrequencyMode", v);
    }
}
