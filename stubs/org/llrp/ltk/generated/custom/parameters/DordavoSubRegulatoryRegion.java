// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoRegulatoryRegion;

/** The reader's regulatory sub-region (GET_READER_CONFIG_RESPONSE). */
public class DordavoSubRegulatoryRegion extends DordavoCodec.CustomParameter {

    public DordavoSubRegulatoryRegion() {
        super("RegulatoryRegion", DordavoRegulatoryRegion.class);
    }

    public DordavoRegulatoryRegion getRegulatoryRegion() {
        return get("RegulatoryRegion");
    }

    public void setRegulatoryRegion(DordavoRegulatoryRegion v) {
        set("RegulatoryRegion", v);
    }
}
