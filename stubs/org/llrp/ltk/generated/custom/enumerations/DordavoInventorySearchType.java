// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** Inventory search modes; the values are those of com.dordavo.octanesdk.SearchMode. */
public class DordavoInventorySearchType extends DordavoCodec.CustomEnumeration {

    public static final int ReaderSelected = 0;
    public static final int SingleTarget = 1;
    public static final int DualTarget = 2;
    public static final int TagFocus = 3;

    public DordavoInventorySearchType() {
    }

    public DordavoInventorySearchType(int value) {
        super(value);
    }

    public DordavoInventorySearchType(LLRPBitList bits) {
        super(bits);
    }

    public DordavoInventorySearchType(Element element) {
        super(element);
    }
}
