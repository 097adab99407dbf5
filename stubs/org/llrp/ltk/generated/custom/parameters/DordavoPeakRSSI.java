// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.SignedShort;

/** A tag's peak RSSI in hundredths of a dBm (TagReportData). */
public class DordavoPeakRSSI extends DordavoCodec.CustomParameter {

    public DordavoPeakRSSI() {
        super("RSSI", SignedShort.class);
    }

    public SignedShort getRSSI() {
        return get("RSSI");
    }

    public void setRSSI(SignedShort v) {
        set("RSSI", v);
    }
}
