// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

public class DordavoRFDopplerFrequencyMode extends DordavoCodec.CustomEnumeration {

    public static final int Disabled = 0;
    public static final int Enabled = 1;

    public DordavoRFDopplerFrequencyMode() {
    }

    public DordavoRFDopplerFrequencyMode(int value) {
        super(value);
    }

    public DordavoRFDopplerFrequencyMode(LLRPBitList bits) {
        super(bits);
    }

    public DordavoRFDopplerFrequencyMode(Element element) {
        super(element);
    }
}
