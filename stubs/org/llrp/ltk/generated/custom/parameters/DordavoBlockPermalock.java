// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.interfaces.AccessCommandOpSpec;
import org.llrp.ltk.types.TwoBitField;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/** Block permalock op spec (AccessCommand). */
public class DordavoBlockPermalock extends DordavoCodec.CustomParameter implements AccessCommandOpSpec {

    public DordavoBlockPermalock() {
        super("OpSpecID", UnsignedShort.class,
              "AccessPassword", UnsignedInteger.class,
              "MB", TwoBitField.class,
              "BlockPointer", UnsignedShort.class,
              "BlockMask", UnsignedShortArray_HEX.class);
    }

    public UnsignedShort getOpSpecID() {
        return get("OpSpecID");
    }

    public void setOpSpecID(UnsignedShort v) {
        set("OpSpecID", v);
    }

    public UnsignedInteger getAccessPassword() {
        return get("AccessPassword");
    }

    public void setAccessPassword(UnsignedInteger v) {
        set("AccessPassword", v);
    }

    public TwoBitField getMB() {
        return get("MB");
    }

    public void setMB(TwoBitField v) {
        set("MB", v);
    }

    public UnsignedShort getBlockPointer() {
        return get("BlockPointer");
    }

    public void setBlockPointer(UnsignedShort v) {
        set("BlockPointer", v);
    }

    public UnsignedShortArray_HEX getBlockMask() {
        return get("BlockMask");
    }

    public void setBlockMask(UnsignedShortArray_HEX v) {
        set("BlockMask", v);
    }
}
