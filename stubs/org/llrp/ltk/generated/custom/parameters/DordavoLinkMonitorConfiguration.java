// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoLinkMonitorMode;
import org.llrp.ltk.types.UnsignedShort;

/** Link monitor settings (reader config). */
public class DordavoLinkMonitorConfiguration extends DordavoCodec.CustomParameter {

    public DordavoLinkMonitorConfiguration() {
        super("LinkMonitorMode", DordavoLinkMonitorMode.class, "LinkDownThreshold", UnsignedShort.class);
    }

    public DordavoLinkMonitorMode getLinkMonitorMode() {
        return get("LinkMonitorMode");
    }

    public void setLinkMonitorMode(DordavoLinkMonitorMode v) {
        set("LinkMonitorMode", v);
    }

    public UnsignedShort getLinkDownThreshold() {
        return get("LinkDownThreshold");
    }

    public void setLinkDownThreshold(UnsignedShort v) {
        set("LinkDownThreshold", v);
    }
}
