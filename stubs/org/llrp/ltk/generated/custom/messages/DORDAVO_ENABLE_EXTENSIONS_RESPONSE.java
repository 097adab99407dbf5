// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.messages;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.parameters.LLRPStatus;

public class DORDAVO_ENABLE_EXTENSIONS_RESPONSE extends DordavoCodec.CustomMessage {

    public DORDAVO_ENABLE_EXTENSIONS_RESPONSE() {
        super("", "LLRPStatus", LLRPStatus.class);
    }

    public LLRPStatus getLLRPStatus() {
        return get("LLRPStatus");
    }

    public void setLLRPStatus(LLRPStatus v) {
        set("LLRPStatus", v);
    }
}
