// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;

/** Dordavo report contents (ROReportSpec). */
public class DordavoTagReportContentSelector extends DordavoCodec.CustomParameter {

    public DordavoTagReportContentSelector() {
        super("DordavoEnableSerializedTID", DordavoEnableSerializedTID.class,
              "DordavoEnableRFPhaseAngle", DordavoEnableRFPhaseAngle.class,
              "DordavoEnablePeakRSSI", DordavoEnablePeakRSSI.class,
              "DordavoEnableGPSCoordinates", DordavoEnableGPSCoordinates.class,
              "DordavoEnableOptimizedRead", DordavoEnableOptimizedRead.class,
              "DordavoEnableRFDopplerFrequency", DordavoEnableRFDopplerFrequency.class);
    }

    public DordavoEnableSerializedTID getDordavoEnableSerializedTID() {
        return get("DordavoEnableSerializedTID");
    }

    public void setDordavoEnableSerializedTID(DordavoEnableSerializedTID v) {
        set("DordavoEnableSerializedTID", v);
    }

    public DordavoEnableRFPhaseAngle getDordavoEnableRFPhaseAngle() {
        return get("DordavoEnableRFPhaseAngle");
    }

    public void setDordavoEnableRFPhaseAngle(DordavoEnableRFPhaseAngle v) {
        set("DordavoEnableRFPhaseAngle", v);
    }

    public DordavoEnablePeakRSSI getDordavoEnablePeakRSSI() {
        return get("DordavoEnablePeakRSSI");
    }

    public void setDordavoEnablePeakRSSI(DordavoEnablePeakRSSI v) {
        set("DordavoEnablePeakRSSI", v);
    }

    public DordavoEnableGPSCoordinates getDordavoEnableGPSCoordinates() {
        return get("DordavoEnableGPSCoordinates");
    }

    public void setDordavoEnableGPSCoordinates(DordavoEnableGPSCoordinates v) {
        set("DordavoEnableGPSCoordinates", v);
    }

    public DordavoEnableOptimizedRead getDordavoEnableOptimizedRead() {
        return get("DordavoEnableOptimizedRead");
    }

    public void setDordavoEnableOptimizedRead(DordavoEnableOptimizedRead v) {
        set("DordavoEnableOptimizedRead", v);
    }

    public DordavoEnableRFDopplerFrequency getDordavoEnableRFDopplerFrequency() {
        return get("DordavoEnableRFDopplerFrequency");
    }

    public void setDordavoEnableRFDopplerFrequency(DordavoEnableRFDopplerFrequency v) {
        set("DordavoEnableRFDopplerFrequency", v);
    }
}
