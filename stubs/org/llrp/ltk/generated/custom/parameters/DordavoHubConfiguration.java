// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShort;

/** An antenna hub and its fault state (GET_READER_CONFIG_RESPONSE). */
public class DordavoHubConfiguration extends DordavoCodec.CustomParameter {

    public DordavoHubConfiguration() {
        super("HubID", UnsignedShort.class, "Fault", UnsignedShort.class);
    }

    public UnsignedShort getHubID() {
        return get("HubID");
    }

    public void setHubID(UnsignedShort v) {
        set("HubID", v);
    }

    public UnsignedShort getFault() {
        return get("Fault");
    }

    public void setFault(UnsignedShort v) {
        set("Fault", v);
    }
}
