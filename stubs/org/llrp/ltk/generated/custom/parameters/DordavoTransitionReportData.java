// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedLong_DATETIME;
import org.llrp.ltk.types.UnsignedShort;

/** A transition report (DordavoExtendedTagInformation). */
public class DordavoTransitionReportData extends DordavoCodec.CustomParameter {

    public DordavoTransitionReportData() {
        super("TimestampUTC", UnsignedLong_DATETIME.class,
              "ReportType", UnsignedByte.class,
              "FromZoneID", UnsignedShort.class,
              "ToZoneID", UnsignedShort.class,
              "Confidence", UnsignedShort.class);
    }

    public UnsignedLong_DATETIME getTimestampUTC() {
        return get("TimestampUTC");
    }

    public void setTimestampUTC(UnsignedLong_DATETIME v) {
        set("TimestampUTC", v);
    }

    public UnsignedByte getReportType() {
        return get("ReportType");
    }

    public void setReportType(UnsignedByte v) {
        set("ReportType", v);
    }

    public UnsignedShort getFromZoneID() {
        return get("FromZoneID");
    }

    public void setFromZoneID(UnsignedShort v) {
        set("FromZoneID", v);
    }

    public UnsignedShort getToZoneID() {
        return get("ToZoneID");
    }

    public void setToZoneID(UnsignedShort v) {
        set("ToZoneID", v);
    }

    public UnsignedShort getConfidence() {
        return get("Confidence");
    }

    public void setConfidence(UnsignedShort v) {
        set("Confidence", v);
    }
}
