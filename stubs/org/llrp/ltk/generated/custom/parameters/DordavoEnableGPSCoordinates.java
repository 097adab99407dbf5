// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoGPSCoordinatesMode;

/** Report GPS coordinates with each tag. */
public class DordavoEnableGPSCoordinates extends DordavoCodec.CustomParameter {

    public DordavoEnableGPSCoordinates() {
        super("GPSCoordinatesMode", DordavoGPSCoordinatesMode.class);
    }

    public DordavoGPSCoordinatesMode getGPSCoordinatesMode() {
        return get("GPSCoordinatesMode");
    }

    public void setGPSCoordinatesMode(DordavoGPSCoordinatesMode v) {
        set("GPSCoordinatesMode", v);
    }
}
