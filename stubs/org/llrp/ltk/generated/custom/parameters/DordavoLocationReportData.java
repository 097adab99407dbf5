// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.SignedInteger;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedLong_DATETIME;

/** A location report (DordavoExtendedTagInformation). */
public class DordavoLocationReportData extends DordavoCodec.CustomParameter {

    public DordavoLocationReportData() {
        super("LastSeenTimestampUTC", UnsignedLong_DATETIME.class,
              "LocXCentimeters", SignedInteger.class,
              "LocYCentimeters", SignedInteger.class,
              "Type", UnsignedByte.class,
              "DordavoLocationConfidence", DordavoLocationConfidence.class);
    }

    public UnsignedLong_DATETIME getLastSeenTimestampUTC() {
        return get("LastSeenTimestampUTC");
    }

    public void setLastSeenTimestampUTC(UnsignedLong_DATETIME v) {
        set("LastSeenTimestampUTC", v);
    }

    public SignedInteger getLocXCentimeters() {
        return get("LocXCentimeters");
    }

    public void setLocXCentimeters(SignedInteger v) {
        set("LocXCentimeters", v);
    }

    public SignedInteger getLocYCentimeters() {
        return get("LocYCentimeters");
    }

    public void setLocYCentimeters(SignedInteger v) {
        set("LocYCentimeters", v);
    }

    public UnsignedByte getType() {
        return get("Type");
    }

    public void setType(UnsignedByte v) {
        set("Type", v);
    }

    public DordavoLocationConfidence getDordavoLocationConfidence() {
        return get("DordavoLocationConfidence");
    }

    public void setDordavoLocationConfidence(DordavoLocationConfidence v) {
        set("DordavoLocationConfidence", v);
    }
}
