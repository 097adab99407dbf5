// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoRequestedDataType;

/** Which Dordavo data a GET_READER_CONFIG asks for. */
public class DordavoRequestedData extends DordavoCodec.CustomParameter {

    public DordavoRequestedData() {
        super("RequestedData", DordavoRequestedDataType.class);
    }

    public DordavoRequestedDataType getRequestedData() {
        return get("RequestedData");
    }

    public void setRequestedData(DordavoRequestedDataType v) {
        set("RequestedData", v);
    }
}
