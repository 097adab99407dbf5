// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** How fixed transmit frequencies are chosen. */
public class DordavoFixedFrequencyMode extends DordavoCodec.CustomEnumeration {

    public static final int Disabled = 0;
    public static final int Auto_Select = 1;
    public static final int Channel_List = 2;

    public DordavoFixedFrequencyMode() {
    }

    public DordavoFixedFrequencyMode(int value) {
        super(value);
    }

    public DordavoFixedFrequencyMode(LLRPBitList bits) {
        super(bits);
    }

    public DordavoFixedFrequencyMode(Element element) {
        super(element);
    }
}
