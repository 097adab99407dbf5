// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpecResult;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedShort;

/** Result of a set QT configuration op spec (TagReportData). */
public class DordavoSetQTConfigOpSpecResult extends DordavoCodec.CustomParameter implements AccessCommandOpSpecResult {

    public DordavoSetQTConfigOpSpecResult() {
        super("Result", UnsignedByte.class, "OpSpecID", UnsignedShort.class);
    }

    public UnsignedByte getResult() {
        return get("Result");
    }

    public void setResult(UnsignedByte v) {
        set("Result", v);
    }

    public UnsignedShort getOpSpecID() {
        return get("OpSpecID");
    }

    public void setOpSpecID(UnsignedShort v) {
        set("OpSpecID", v);
    }
}
