// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.messages;

import org.llrp.ltk.generated.custom.DordavoCodec;

/** Asks the reader to enable the Dordavo extensions on this connection. */
public class DORDAVO_ENABLE_EXTENSIONS extends DordavoCodec.CustomMessage {

    public DORDAVO_ENABLE_EXTENSIONS() {
        super("DORDAVO_ENABLE_EXTENSIONS_RESPONSE");
    }
}
