// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.SignedShort;

/** A tag's RF Doppler frequency in 1/16 Hz (TagReportData). */
public class DordavoRFDopplerFrequency extends DordavoCodec.CustomParameter {

    public DordavoRFDopplerFrequency() {
        super("DopplerFrequency", SignedShort.class);
    }

    public SignedShort getDopplerFrequency() {
        return get("DopplerFrequency");
    }

    public void setDopplerFrequency(SignedShort v) {
        set("DopplerFrequency", v);
    }
}
