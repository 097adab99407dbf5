// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;

/** A transition zone and its sectors (DordavoTISpec). */
public class DordavoTransitionZone extends DordavoCodec.CustomParameter {

    public DordavoTransitionZone() {
        super("ZoneID", UnsignedShort.class, "SectorIDs", UnsignedShortArray.class);
    }

    public UnsignedShort getZoneID() {
        return get("ZoneID");
    }

    public void setZoneID(UnsignedShort v) {
        set("ZoneID", v);
    }

    public UnsignedShortArray getSectorIDs() {
        return get("SectorIDs");
    }

    public void setSectorIDs(UnsignedShortArray v) {
        set("SectorIDs", v);
    }
}
