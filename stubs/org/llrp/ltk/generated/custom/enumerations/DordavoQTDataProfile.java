// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** QT data profile; the values are those of com.dordavo.octanesdk.QtDataProfile. */
public class DordavoQTDataProfile extends DordavoCodec.CustomEnumeration {

    public static final int Unknown = 0;
    public static final int Private = 1;
    public static final int Public = 2;

    public DordavoQTDataProfile() {
    }

    public DordavoQTDataProfile(int value) {
        super(value);
    }

    public DordavoQTDataProfile(LLRPBitList bits) {
        super(bits);
    }

    public DordavoQTDataProfile(Element element) {
        super(element);
    }
}
