// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** Regulatory region numbers. Named here are the ones DirectionMode tells apart (the ETSI-like
 * regions that use DenseReaderM4Two for HighSensitivity) and FCC; any other number is accepted and
 * prints as the number. */
public class DordavoRegulatoryRegion extends DordavoCodec.CustomEnumeration {

    public static final int FCC = 0;
    public static final int ETSI_LBT = 1;
    public static final int ETSI_No_LBT = 2;
    public static final int ETSI_Lower_Band_LBT = 7;
    public static final int ETSI_Lower_Band_No_LBT = 8;
    public static final int Dense_Region_10 = 10;
    public static final int Dense_Region_17 = 17;
    public static final int Dense_Region_25 = 25;

    public DordavoRegulatoryRegion() {
    }

    public DordavoRegulatoryRegion(int value) {
        super(value);
    }

    public DordavoRegulatoryRegion(LLRPBitList bits) {
        super(bits);
    }

    public DordavoRegulatoryRegion(Element element) {
        super(element);
    }
}
