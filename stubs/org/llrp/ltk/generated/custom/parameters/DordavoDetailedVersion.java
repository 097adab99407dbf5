// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UTF8String;

/** Model name and serial number (GET_READER_CAPABILITIES_RESPONSE). */
public class DordavoDetailedVersion extends DordavoCodec.CustomParameter {

    public DordavoDetailedVersion() {
        super("ModelName", UTF8String.class, "SerialNumber", UTF8String.class);
    }

    public UTF8String getModelName() {
        return get("ModelName");
    }

    public void setModelName(UTF8String v) {
        set("ModelName", v);
    }

    public UTF8String getSerialNumber() {
        return get("SerialNumber");
    }

    public void setSerialNumber(UTF8String v) {
        set("SerialNumber", v);
    }
}
