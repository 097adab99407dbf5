// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import java.util.List;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.custom.enumerations.DordavoOptimizedReadMode;
import org.llrp.ltk.generated.parameters.C1G2Read;

/** Reads done with every inventory (DordavoTagReportContentSelector). */
public class DordavoEnableOptimizedRead extends DordavoCodec.CustomParameter {

    public DordavoEnableOptimizedRead() {
        super("OptimizedReadMode", DordavoOptimizedReadMode.class, "C1G2ReadList", C1G2Read.class);
    }

    public DordavoOptimizedReadMode getOptimizedReadMode() {
        return get("OptimizedReadMode");
    }

    public void setOptimizedReadMode(DordavoOptimizedReadMode v) {
        set("OptimizedReadMode", v);
    }

    public List<C1G2Read> getC1G2ReadList() {
        return get("C1G2ReadList");
    }

    public void setC1G2ReadList(List<C1G2Read> v) {
        set("C1G2ReadList", v);
    }

    public void addToC1G2ReadList(C1G2Read v) {
        add("C1G2ReadList", v);
    }
}
