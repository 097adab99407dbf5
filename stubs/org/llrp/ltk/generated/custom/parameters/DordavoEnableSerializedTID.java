// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoSerializedTIDMode;

/** Report the TID (FastID) with each tag. */
public class DordavoEnableSerializedTID extends DordavoCodec.CustomParameter {

    public DordavoEnableSerializedTID() {
        super("SerializedTIDMode", DordavoSerializedTIDMode.class);
    }

    public DordavoSerializedTIDMode getSerializedTIDMode() {
        return get("SerializedTIDMode");
    }

    public void setSerializedTIDMode(DordavoSerializedTIDMode v) {
        set("SerializedTIDMode", v);
    }
}
