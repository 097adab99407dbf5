// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;

/** Dordavo AccessSpec settings (AccessSpec). */
public class DordavoAccessSpecConfiguration extends DordavoCodec.CustomParameter {

    public DordavoAccessSpecConfiguration() {
        super("DordavoBlockWriteWordCount", DordavoBlockWriteWordCount.class, "DordavoOpSpecRetryCount", DordavoOpSpecRetryCount.class);
    }

    public DordavoBlockWriteWordCount getDordavoBlockWriteWordCount() {
        return get("DordavoBlockWriteWordCount");
    }

    public void setDordavoBlockWriteWordCount(DordavoBlockWriteWordCount v) {
        set("DordavoBlockWriteWordCount", v);
    }

    public DordavoOpSpecRetryCount getDordavoOpSpecRetryCount() {
        return get("DordavoOpSpecRetryCount");
    }

    public void setDordavoOpSpecRetryCount(DordavoOpSpecRetryCount v) {
        set("DordavoOpSpecRetryCount", v);
    }
}
