// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** QT access range; the values are those of com.dordavo.octanesdk.QtAccessRange. */
public class DordavoQTAccessRange extends DordavoCodec.CustomEnumeration {

    public static final int Unknown = 0;
    public static final int NormalRange = 1;
    public static final int ShortRange = 2;

    public DordavoQTAccessRange() {
    }

    public DordavoQTAccessRange(int value) {
        super(value);
    }

    public DordavoQTAccessRange(LLRPBitList bits) {
        super(bits);
    }

    public DordavoQTAccessRange(Element element) {
        super(element);
    }
}
