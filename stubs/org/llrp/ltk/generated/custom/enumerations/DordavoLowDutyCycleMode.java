// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

public class DordavoLowDutyCycleMode extends DordavoCodec.CustomEnumeration {

    public static final int Disabled = 0;
    public static final int Enabled = 1;

    public DordavoLowDutyCycleMode() {
    }

    public DordavoLowDutyCycleMode(int value) {
        super(value);
    }

    public DordavoLowDutyCycleMode(LLRPBitList bits) {
        super(bits);
    }

    public DordavoLowDutyCycleMode(Element element) {
        super(element);
    }
}
