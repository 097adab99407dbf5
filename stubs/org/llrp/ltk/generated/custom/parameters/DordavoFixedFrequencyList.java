// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoFixedFrequencyMode;
import org.llrp.ltk.types.UnsignedShortArray;

/** Fixed transmit channels (C1G2InventoryCommand). */
public class DordavoFixedFrequencyList extends DordavoCodec.CustomParameter {

    public DordavoFixedFrequencyList() {
        super("FixedFrequencyMode", DordavoFixedFrequencyMode.class, "ChannelList", UnsignedShortArray.class);
    }

    public DordavoFixedFrequencyMode getFixedFrequencyMode() {
        return get("FixedFrequencyMode");
    }

    public void setFixedFrequencyMode(DordavoFixedFrequencyMode v) {
        set("FixedFrequencyMode", v);
    }

    public UnsignedShortArray getChannelList() {
        return get("ChannelList");
    }

    public void setChannelList(UnsignedShortArray v) {
        set("ChannelList", v);
    }
}
