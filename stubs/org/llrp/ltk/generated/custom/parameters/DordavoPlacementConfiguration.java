// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.SignedInteger;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedShort;

/** Position and orientation of an xArray (reader config). */
public class DordavoPlacementConfiguration extends DordavoCodec.CustomParameter {

    public DordavoPlacementConfiguration() {
        super("HeightCm", UnsignedShort.class,
              "FacilityXLocationCm", SignedInteger.class,
              "FacilityYLocationCm", SignedInteger.class,
              "OrientationDegrees", SignedShort.class);
    }

    public UnsignedShort getHeightCm() {
        return get("HeightCm");
    }

    public void setHeightCm(UnsignedShort v) {
        set("HeightCm", v);
    }

    public SignedInteger getFacilityXLocationCm() {
        return get("FacilityXLocationCm");
    }

    public void setFacilityXLocationCm(SignedInteger v) {
        set("FacilityXLocationCm", v);
    }

    public SignedInteger getFacilityYLocationCm() {
        return get("FacilityYLocationCm");
    }

    public void setFacilityYLocationCm(SignedInteger v) {
        set("FacilityYLocationCm", v);
    }

    public SignedShort getOrientationDegrees() {
        return get("OrientationDegrees");
    }

    public void setOrientationDegrees(SignedShort v) {
        set("OrientationDegrees", v);
    }
}
