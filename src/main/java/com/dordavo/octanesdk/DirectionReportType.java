package com.dordavo.octanesdk;

/**
 * The 4 different report types are ENTRY, UPDATE, EXIT, or SDK_INTERNAL_ERROR.
 */
public enum DirectionReportType {
    /**
     * Value is 0. This indicates an SDK programmer error, should not occur in
     * customer code.
     */
    SDK_INTERNAL_ERROR,

    /**
     * Value is 1. ENTRY_REPORT is a tag report the first time an EPC is seen by
     * the DirectionReportingService.
     */
    ENTRY_REPORT,

    /**
     * Value is 2. This type of report is issued every
     * directionConfig.updateInterval seconds for a tag tracked by the
     * DirectionReportingService. At the DirectionReport level, this report will
     * have EPC, last read sector, last read time information. The last read
     * time is the time the event occurred.
     */
    UPDATE_REPORT,

    /**
     * Value is 3. EXIT_REPORT is a tag report issued when a tracked tag hasn't
     * been seen in more than a directionConfig.TagAgeInterval seconds. When
     * such a tag has aged, it is removed from tracking and a report in
     * generated. In this type of report, the last read time information
     * indicates the last time the tag was seen. This time is typically
     * significantly older than the report event time.
     */
    EXIT_REPORT;

    @Override
    public String toString() {
        String reportTypeString = "";

        switch (this) {
            case SDK_INTERNAL_ERROR:
                reportTypeString = "SDK_INTERNAL_ERROR";
                break;
            case ENTRY_REPORT:
                reportTypeString = "ENTRY_REPORT";
                break;
            case UPDATE_REPORT:
                reportTypeString = "UPDATE_REPORT";
                break;
            case EXIT_REPORT:
                reportTypeString = "EXIT_REPORT";
                break;
            default:
                break;
        }

        assert !reportTypeString.isEmpty();

        return reportTypeString;
    }

}
