// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.SignedInteger;

/** Tilt sensor values (GET_READER_CONFIG_RESPONSE). */
public class DordavoTiltConfiguration extends DordavoCodec.CustomParameter {

    public DordavoTiltConfiguration() {
        super("XAxis", SignedInteger.class, "YAxis", SignedInteger.class);
    }

    public SignedInteger getXAxis() {
        return get("XAxis");
    }

    public void setXAxis(SignedInteger v) {
        set("XAxis", v);
    }

    public SignedInteger getYAxis() {
        return get("YAxis");
    }

    public void setYAxis(SignedInteger v) {
        set("YAxis", v);
    }
}
