// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** GPO port modes; the values are those of com.dordavo.octanesdk.GpoMode. */
public class DordavoAdvancedGPOMode extends DordavoCodec.CustomEnumeration {

    public static final int Normal = 0;
    public static final int Pulsed = 1;
    public static final int ReaderOperationalStatus = 2;
    public static final int LLRPConnectionStatus = 3;
    public static final int ReaderInventoryStatus = 4;
    public static final int NetworkConnectionStatus = 5;
    public static final int ReaderInventoryTagsStatus = 6;

    public DordavoAdvancedGPOMode() {
    }

    public DordavoAdvancedGPOMode(int value) {
        super(value);
    }

    public DordavoAdvancedGPOMode(LLRPBitList bits) {
        super(bits);
    }

    public DordavoAdvancedGPOMode(Element element) {
        super(element);
    }
}
