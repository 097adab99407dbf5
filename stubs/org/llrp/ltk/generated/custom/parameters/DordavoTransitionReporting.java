// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.Bit;

/** Which transition reports are sent (reader config). */
public class DordavoTransitionReporting extends DordavoCodec.CustomParameter {

    public DordavoTransitionReporting() {
        super("EnableEntryReport", Bit.class,
              "EnableStrayReport", Bit.class,
              "EnableTransitionReport", Bit.class,
              "EnableDiagnosticReport", Bit.class);
    }

    public Bit getEnableEntryReport() {
        return get("EnableEntryReport");
    }

    public void setEnableEntryReport(Bit v) {
        set("EnableEntryReport", v);
    }

    public Bit getEnableStrayReport() {
        return get("EnableStrayReport");
    }

    public void setEnableStrayReport(Bit v) {
        set("EnableStrayReport", v);
    }

    public Bit getEnableTransitionReport() {
        return get("EnableTransitionReport");
    }

    public void setEnableTransitionReport(Bit v) {
        set("EnableTransitionReport", v);
    }

    public Bit getEnableDiagnosticReport() {
        return get("EnableDiagnosticReport");
    }

    public void setEnableDiagnosticReport(Bit v) {
        set("EnableDiagnosticReport", v);
    }
}
