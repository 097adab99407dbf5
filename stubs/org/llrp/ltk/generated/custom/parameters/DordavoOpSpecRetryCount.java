// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.types.UnsignedShort;

/** Retries of an op spec. */
public class DordavoOpSpecRetryCount extends DordavoCodec.CustomParameter {

    public DordavoOpSpecRetryCount() {
        super("RetryCount", UnsignedShort.class);
    }

    public UnsignedShort getRetryCount() {
        return get("RetryCount");
    }

    public void setRetryCount(UnsignedShort v) {
        set("RetryCount", v);
    }
}
