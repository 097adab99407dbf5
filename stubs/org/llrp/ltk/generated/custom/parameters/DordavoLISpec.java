// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;

/** Location inventory spec (ROSpec spec parameter). */
public class DordavoLISpec extends DordavoCodec.CustomParameter {

    public DordavoLISpec() {
        super("DordavoLocationConfig", DordavoLocationConfig.class, "DordavoC1G2LocationConfig", DordavoC1G2LocationConfig.class);
    }

    public DordavoLocationConfig getDordavoLocationConfig() {
        return get("DordavoLocationConfig");
    }

    public void setDordavoLocationConfig(DordavoLocationConfig v) {
        set("DordavoLocationConfig", v);
    }

    public DordavoC1G2LocationConfig getDordavoC1G2LocationConfig() {
        return get("DordavoC1G2LocationConfig");
    }

    public void setDordavoC1G2LocationConfig(DordavoC1G2LocationConfig v) {
        set("DordavoC1G2LocationConfig", v);
    }
}
