// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.UnsignedLong;

/** Beacon light on/off and duration (SET_READER_CONFIG). */
public class DordavoBeaconConfiguration extends DordavoCodec.CustomParameter {

    public DordavoBeaconConfiguration() {
        super("BeaconState", Bit.class, "BeaconDurationSeconds", UnsignedLong.class);
    }

    public Bit getBeaconState() {
        return get("BeaconState");
    }

    public void setBeaconState(Bit v) {
        set("BeaconState", v);
    }

    public UnsignedLong getBeaconDurationSeconds() {
        return get("BeaconDurationSeconds");
    }

    public void setBeaconDurationSeconds(UnsignedLong v) {
        set("BeaconDurationSeconds", v);
    }
}
