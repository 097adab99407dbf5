// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.enumerations;

import org.jdom.Element;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.LLRPBitList;

/** QT persistence; the values are those of com.dordavo.octanesdk.QtPersistence. */
public class DordavoQTPersistence extends DordavoCodec.CustomEnumeration {

    public static final int Unknown = 0;
    public static final int Temporary = 1;
    public static final int Permanent = 2;

    public DordavoQTPersistence() {
    }

    public DordavoQTPersistence(int value) {
        super(value);
    }

    public DordavoQTPersistence(LLRPBitList bits) {
        super(bits);
    }

    public DordavoQTPersistence(Element element) {
        super(element);
    }
}
