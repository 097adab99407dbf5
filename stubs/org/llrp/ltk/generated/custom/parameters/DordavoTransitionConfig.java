// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoTransitionZoneRange;
import org.llrp.ltk.types.UnsignedShort;

/** Transition job timing (DordavoTISpec). */
public class DordavoTransitionConfig extends DordavoCodec.CustomParameter {

    public DordavoTransitionConfig() {
        super("TransitionZoneRange", DordavoTransitionZoneRange.class,
              "InitialStraySearchTimeSeconds", UnsignedShort.class,
              "StrayTagAgeSeconds", UnsignedShort.class,
              "StrayUpdateIntervalSeconds", UnsignedShort.class,
              "TOITagAgeSeconds", UnsignedShort.class);
    }

    public DordavoTransitionZoneRange getTransitionZoneRange() {
        return get("TransitionZoneRange");
    }

    public void setTransitionZoneRange(DordavoTransitionZoneRange v) {
        set("TransitionZoneRange", v);
    }

    public UnsignedShort getInitialStraySearchTimeSeconds() {
        return get("InitialStraySearchTimeSeconds");
    }

    public void setInitialStraySearchTimeSeconds(UnsignedShort v) {
        set("InitialStraySearchTimeSeconds", v);
    }

    public UnsignedShort getStrayTagAgeSeconds() {
        return get("StrayTagAgeSeconds");
    }

    public void setStrayTagAgeSeconds(UnsignedShort v) {
        set("StrayTagAgeSeconds", v);
    }

    public UnsignedShort getStrayUpdateIntervalSeconds() {
        return get("StrayUpdateIntervalSeconds");
    }

    public void setStrayUpdateIntervalSeconds(UnsignedShort v) {
        set("StrayUpdateIntervalSeconds", v);
    }

    public UnsignedShort getTOITagAgeSeconds() {
        return get("TOITagAgeSeconds");
    }

    public void setTOITagAgeSeconds(UnsignedShort v) {
        set("TOITagAgeSeconds", v);
    }
}
