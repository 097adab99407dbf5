// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/** A tag's TID (TagReportData). */
public class DordavoSerializedTID extends DordavoCodec.CustomParameter {

    public DordavoSerializedTID() {
        super("TID", UnsignedShortArray_HEX.class);
    }

    public UnsignedShortArray_HEX getTID() {
        return get("TID");
    }

    public void setTID(UnsignedShortArray_HEX v) {
        set("TID", v);
    }
}
