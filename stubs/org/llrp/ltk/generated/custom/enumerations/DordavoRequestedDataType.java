// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** Which Dordavo data a GET_READER_CONFIG asks for. */
public class DordavoRequestedDataType extends DordavoCodec.CustomEnumeration {

    public static final int All_Configuration = 2000;

    public DordavoRequestedDataType() {
    }

    public DordavoRequestedDataType(int value) {
        super(value);
    }

    public DordavoRequestedDataType(LLRPBitList bits) {
        super(bits);
    }

    public DordavoRequestedDataType(Element element) {
        super(element);
    }
}
