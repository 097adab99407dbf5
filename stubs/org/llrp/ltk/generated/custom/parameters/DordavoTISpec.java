// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import java.util.List;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShort;

/** Transition inventory spec (ROSpec spec parameter). */
public class DordavoTISpec extends DordavoCodec.CustomParameter {

    public DordavoTISpec() {
        super("MountingZoneID", UnsignedShort.class,
              "DordavoTransitionConfig", DordavoTransitionConfig.class,
              "DordavoC1G2TransitionConfig", DordavoC1G2TransitionConfig.class,
              "DordavoTransitionZoneList", DordavoTransitionZone.class);
    }

    public UnsignedShort getMountingZoneID() {
        return get("MountingZoneID");
    }

    public void setMountingZoneID(UnsignedShort v) {
        set("MountingZoneID", v);
    }

    public DordavoTransitionConfig getDordavoTransitionConfig() {
        return get("DordavoTransitionConfig");
    }

    public void setDordavoTransitionConfig(DordavoTransitionConfig v) {
        set("DordavoTransitionConfig", v);
    }

    public DordavoC1G2TransitionConfig getDordavoC1G2TransitionConfig() {
        return get("DordavoC1G2TransitionConfig");
    }

    public void setDordavoC1G2TransitionConfig(DordavoC1G2TransitionConfig v) {
        set("DordavoC1G2TransitionConfig", v);
    }

    public List<DordavoTransitionZone> getDordavoTransitionZoneList() {
        return get("DordavoTransitionZoneList");
    }

    public void setDordavoTransitionZoneList(List<DordavoTransitionZone> v) {
        set("DordavoTransitionZoneList", v);
    }

    public void addToDordavoTransitionZoneList(DordavoTransitionZone v) {
        add("DordavoTransitionZoneList", v);
    }
}
