// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.messages;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.Bit;

/** Asks the reader to keep its current configuration as its default. */
public class DORDAVO_SAVE_SETTINGS extends DordavoCodec.CustomMessage {

    public DORDAVO_SAVE_SETTINGS() {
        super("DORDAVO_SAVE_SETTINGS_RESPONSE", "SaveConfiguration", Bit.class);
    }

    public Bit getSaveConfiguration() {
        return get("SaveConfiguration");
    }

    public void setSaveConfiguration(Bit v) {
        set("SaveConfiguration", v);
    }
}
