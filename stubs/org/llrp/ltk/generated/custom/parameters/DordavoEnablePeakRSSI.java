// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoPeakRSSIMode;

/** Report the peak RSSI with each tag. */
public class DordavoEnablePeakRSSI extends DordavoCodec.CustomParameter {

    public DordavoEnablePeakRSSI() {
        super("PeakRSSIMode", DordavoPeakRSSIMode.class);
    }

    public DordavoPeakRSSIMode getPeakRSSIMode() {
        return get("PeakRSSIMode");
    }

    public void setPeakRSSIMode(DordavoPeakRSSIMode v) {
        set("PeakRSSIMode", v);
    }
}
