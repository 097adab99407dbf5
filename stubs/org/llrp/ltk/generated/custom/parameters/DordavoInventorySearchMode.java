// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoInventorySearchType;

/** Inventory search mode (C1G2InventoryCommand). */
public class DordavoInventorySearchMode extends DordavoCodec.CustomParameter {

    public DordavoInventorySearchMode() {
        super("InventorySearchMode", DordavoInventorySearchType.class);
    }

    public DordavoInventorySearchType getInventorySearchMode() {
        return get("InventorySearchMode");
    }

    public void setInventorySearchMode(DordavoInventorySearchType v) {
        set("InventorySearchMode", v);
    }
}
