// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/** Debounce time of a GPI port (reader config). */
public class DordavoGPIDebounceConfiguration extends DordavoCodec.CustomParameter {

    public DordavoGPIDebounceConfiguration() {
        super("GPIPortNum", UnsignedShort.class, "GPIDebounceTimerMSec", UnsignedInteger.class);
    }

    public UnsignedShort getGPIPortNum() {
        return get("GPIPortNum");
    }

    public void setGPIPortNum(UnsignedShort v) {
        set("GPIPortNum", v);
    }

    public UnsignedInteger getGPIDebounceTimerMSec() {
        return get("GPIDebounceTimerMSec");
    }

    public void setGPIDebounceTimerMSec(UnsignedInteger v) {
        set("GPIDebounceTimerMSec", v);
    }
}
