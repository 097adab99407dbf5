// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.SignedInteger;

/** Latitude and longitude in millionths of a degree (TagReportData). */
public class DordavoGPSCoordinates extends DordavoCodec.CustomParameter {

    public DordavoGPSCoordinates() {
        super("Latitude", SignedInteger.class, "Longitude", SignedInteger.class);
    }

    public SignedInteger getLatitude() {
        return get("Latitude");
    }

    public void setLatitude(SignedInteger v) {
        set("Latitude", v);
    }

    public SignedInteger getLongitude() {
        return get("Longitude");
    }

    public void setLongitude(SignedInteger v) {
        set("Longitude", v);
    }
}
