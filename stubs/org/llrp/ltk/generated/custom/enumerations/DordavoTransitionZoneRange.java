// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** Transition zone range; the values are those of com.dordavo.octanesdk.TransitionZoneRange. */
public class DordavoTransitionZoneRange extends DordavoCodec.CustomEnumeration {

    public static final int Standard = 0;
    public static final int Large = 1;

    public DordavoTransitionZoneRange() {
    }

    public DordavoTransitionZoneRange(int value) {
        super(value);
    }

    public DordavoTransitionZoneRange(LLRPBitList bits) {
        super(bits);
    }

    public DordavoTransitionZoneRange(Element element) {
        super(element);
    }
}
