// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.Bit;

/** Which location reports are sent (reader config). */
public class DordavoLocationReporting extends DordavoCodec.CustomParameter {

    public DordavoLocationReporting() {
        super("EnableUpdateReport", Bit.class,
              "EnableEntryReport", Bit.class,
              "EnableExitReport", Bit.class,
              "EnableDiagnosticReport", Bit.class);
    }

    public Bit getEnableUpdateReport() {
        return get("EnableUpdateReport");
    }

    public void setEnableUpdateReport(Bit v) {
        set("EnableUpdateReport", v);
    }

    public Bit getEnableEntryReport() {
        return get("EnableEntryReport");
    }

    public void setEnableEntryReport(Bit v) {
        set("EnableEntryReport", v);
    }

    public Bit getEnableExitReport() {
        return get("EnableExitReport");
    }

    public void setEnableExitReport(Bit v) {
        set("EnableExitReport", v);
    }

    public Bit getEnableDiagnosticReport() {
        return get("EnableDiagnosticReport");
    }

    public void setEnableDiagnosticReport(Bit v) {
        set("EnableDiagnosticReport", v);
    }
}
