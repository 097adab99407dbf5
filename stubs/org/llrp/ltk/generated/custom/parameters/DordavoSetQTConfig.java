// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTAccessRange;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTDataProfile;
import org.llrp.ltk.generated.custom.enumerations.DordavoQTPersistence;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpec;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/** Set QT configuration op spec (AccessCommand). */
public class DordavoSetQTConfig extends DordavoCodec.CustomParameter implements AccessCommandOpSpec {

    public DordavoSetQTConfig() {
        super("OpSpecID", UnsignedShort.class,
              "AccessPassword", UnsignedInteger.class,
              "DataProfile", DordavoQTDataProfile.class,
              "AccessRange", DordavoQTAccessRange.class,
              "Persistence", DordavoQTPersistence.class);
    }

    public UnsignedShort getOpSpecID() {
        return get("OpSpecID");
    }

    public void setOpSpecID(UnsignedShort v) {
        set("OpSpecID", v);
    }

    public UnsignedInteger getAccessPassword() {
        return get("AccessPassword");
    }

    public void setAccessPassword(UnsignedInteger v) {
        set("AccessPassword", v);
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

    public DordavoQTPersistence getPersistence() {
        return get("Persistence");
    }

    public void setPersistence(DordavoQTPersistence v) {
        set("Persistence", v);
    }
}
