// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoAdvancedGPOMode;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/** Mode and pulse length of a GPO port (reader config). */
public class DordavoAdvancedGPOConfiguration extends DordavoCodec.CustomParameter {

    public DordavoAdvancedGPOConfiguration() {
        super("GPOPortNum", UnsignedShort.class,
              "GPOMode", DordavoAdvancedGPOMode.class,
              "GPOPulseDurationMSec", UnsignedInteger.class);
    }

    public UnsignedShort getGPOPortNum() {
        return get("GPOPortNum");
    }

    public void setGPOPortNum(UnsignedShort v) {
        set("GPOPortNum", v);
    }

    public DordavoAdvancedGPOMode getGPOMode() {
        return get("GPOMode");
    }

    public void setGPOMode(DordavoAdvancedGPOMode v) {
        set("GPOMode", v);
    }

    public UnsignedInteger getGPOPulseDurationMSec() {
        return get("GPOPulseDurationMSec");
    }

    public void setGPOPulseDurationMSec(UnsignedInteger v) {
        set("GPOPulseDurationMSec", v);
    }
}
