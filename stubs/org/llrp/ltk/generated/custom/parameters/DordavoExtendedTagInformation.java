// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.generated.custom.parameters;

import java.util.List;
import org.llrp.ltk.generated.custom.DordavoCodec;
import org.llrp.ltk.generated.parameters.EPCData;

/** Location or transition report of tags (RO_ACCESS_REPORT). */
public class DordavoExtendedTagInformation extends DordavoCodec.CustomParameter {

    public DordavoExtendedTagInformation() {
        super("EPCDataList", EPCData.class,
              "DordavoLocationReportData", DordavoLocationReportData.class,
              "DordavoTransitionReportData", DordavoTransitionReportData.class);
    }

    public List<EPCData> getEPCDataList() {
        return get("EPCDataList");
    }

    public void setEPCDataList(List<EPCData> v) {
        set("EPCDataList", v);
    }

    public void addToEPCDataList(EPCData v) {
        add("EPCDataList", v);
    }

    public DordavoLocationReportData getDordavoLocationReportData() {
        return get("DordavoLocationReportData");
    }

    public void setDordavoLocationReportData(DordavoLocationReportData v) {
        set("DordavoLocationReportData", v);
    }

    public DordavoTransitionReportData getDordavoTransitionReportData() {
        return get("DordavoTransitionReportData");
    }

    public void setDordavoTransitionReportData(DordavoTransitionReportData v) {
        set("DordavoTransitionReportData", v);
    }
}
