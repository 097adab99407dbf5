// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoLowDutyCycleMode;
import org.llrp.ltk.types.UnsignedShort;

/** Low duty cycle settings (C1G2InventoryCommand). */
public class DordavoLowDutyCycle extends DordavoCodec.CustomParameter {

    public DordavoLowDutyCycle() {
        super("LowDutyCycleMode", DordavoLowDutyCycleMode.class,
              "EmptyFieldTimeout", UnsignedShort.class,
              "FieldPingInterval", UnsignedShort.class);
    }

    public DordavoLowDutyCycleMode getLowDutyCycleMode() {
        return get("LowDutyCycleMode");
    }

    public void setLowDutyCycleMode(DordavoLowDutyCycleMode v) {
        set("LowDutyCycleMode", v);
    }

    public UnsignedShort getEmptyFieldTimeout() {
        return get("EmptyFieldTimeout");
    }

    public void setEmptyFieldTimeout(UnsignedShort v) {
        set("EmptyFieldTimeout", v);
    }

    public UnsignedShort getFieldPingInterval() {
        return get("FieldPingInterval");
    }

    public void setFieldPingInterval(UnsignedShort v) {
        set("FieldPingInterval", v);
    }
}
