// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShort;

/** Words per block write. */
public class DordavoBlockWriteWordCount extends DordavoCodec.CustomParameter {

    public DordavoBlockWriteWordCount() {
        super("WordCount", UnsignedShort.class);
    }

    public UnsignedShort getWordCount() {
        return get("WordCount");
    }

    public void setWordCount(UnsignedShort v) {
        set("WordCount", v);
    }
}
