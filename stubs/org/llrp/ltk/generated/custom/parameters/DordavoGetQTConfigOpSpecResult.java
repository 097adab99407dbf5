// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTAccessRange;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTDataProfile;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpecResult;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedShort;

/** Result of a get QT configuration op spec (TagReportData). */
public class DordavoGetQTConfigOpSpecResult extends DordavoCodec.CustomParameter implements AccessCommandOpSpecResult {

    public DordavoGetQTConfigOpSpecResult() {
        super("Result", UnsignedByte.class,
              "OpSpecID", UnsignedShort.class,
              "DataProfile", DordavoQTDataProfile.class,
              "AccessRange", DordavoQTAccessRange.class);
    }

    public UnsignedByte getResult() {
        return get("Result");
    }

    public void setResult(UnsignedByte v) {
        set("Result", v);
    }

    public UnsignedShort getOpSpecID() {
        return get("OpSpecID");
    }

    public void setOpSpecID(UnsignedShort v) {
        set("OpSpecID", v);
    }

    public DordavoQTDataProfile getDataProfile() {
        return get("DataProfile");
    }

    public void setDataProfile(DordavoQTDataProfile v) {
        set("DataProfile", v);
    }

    public DordavoQTAccessRange getAccessRange() {
        return get("AccessRange");
    }

    public void setAccessRange(DordavoQTAccessRange v) {
        set("AccessRange", v);
    }
}
