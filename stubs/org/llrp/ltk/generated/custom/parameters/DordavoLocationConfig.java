// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShort;

/** Location computation timing (DordavoLISpec). */
public class DordavoLocationConfig extends DordavoCodec.CustomParameter {

    public DordavoLocationConfig() {
        super("ComputeWindowSeconds", UnsignedShort.class,
              "TagAgeIntervalSeconds", UnsignedShort.class,
              "UpdateIntervalSeconds", UnsignedShort.class);
    }

    public UnsignedShort getComputeWindowSeconds() {
        return get("ComputeWindowSeconds");
    }

    public void setComputeWindowSeconds(UnsignedShort v) {
        set("ComputeWindowSeconds", v);
    }

    public UnsignedShort getTagAgeIntervalSeconds() {
        return get("TagAgeIntervalSeconds");
    }

    public void setTagAgeIntervalSeconds(UnsignedShort v) {
        set("TagAgeIntervalSeconds", v);
    }

    public UnsignedShort getUpdateIntervalSeconds() {
        return get("UpdateIntervalSeconds");
    }

    public void setUpdateIntervalSeconds(UnsignedShort v) {
        set("UpdateIntervalSeconds", v);
    }
}
