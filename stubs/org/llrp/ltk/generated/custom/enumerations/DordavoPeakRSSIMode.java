// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

public class DordavoPeakRSSIMode extends DordavoCodec.CustomEnumeration {

    public static final int Disabled = 0;
    public static final int Enabled = 1;

    public DordavoPeakRSSIMode() {
    }

    public DordavoPeakRSSIMode(int value) {
        super(value);
    }

    public DordavoPeakRSSIMode(LLRPBitList bits) {
        super(bits);
    }

    public DordavoPeakRSSIMode(Element element) {
        super(element);
    }
}
