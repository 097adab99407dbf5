// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedIntegerArray;

/** Diagnostic metrics (RO_ACCESS_REPORT). */
public class DordavoDiagnosticReport extends DordavoCodec.CustomParameter {

    public DordavoDiagnosticReport() {
        super("Metric", UnsignedIntegerArray.class);
    }

    public UnsignedIntegerArray getMetric() {
        return get("Metric");
    }

    public void setMetric(UnsignedIntegerArray v) {
        set("Metric", v);
    }
}
