// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.SignedShort;

/** Reader temperature in degrees Celsius (GET_READER_CONFIG_RESPONSE). */
public class DordavoReaderTemperature extends DordavoCodec.CustomParameter {

    public DordavoReaderTemperature() {
        super("Temperature", SignedShort.class);
    }

    public SignedShort getTemperature() {
        return get("Temperature");
    }

    public void setTemperature(SignedShort v) {
        set("Temperature", v);
    }
}
