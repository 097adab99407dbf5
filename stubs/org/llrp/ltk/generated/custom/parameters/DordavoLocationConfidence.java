// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedIntegerArray;
import org.llrp.ltk.types.UnsignedShort;

/** Confidence of a location estimate (DordavoLocationReportData). */
public class DordavoLocationConfidence extends DordavoCodec.CustomParameter {

    public DordavoLocationConfidence() {
        super("ReadCount", UnsignedShort.class, "ConfidenceData", UnsignedIntegerArray.class);
    }

    public UnsignedShort getReadCount() {
        return get("ReadCount");
    }

    public void setReadCount(UnsignedShort v) {
        set("ReadCount", v);
    }

    public UnsignedIntegerArray getConfidenceData() {
        return get("ConfidenceData");
    }

    public void setConfidenceData(UnsignedIntegerArray v) {
        set("ConfidenceData", v);
    }
}
