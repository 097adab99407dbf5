package com.dordavo.octanesdk;

/**
 * LocationReportListener is an interface for callbacks when events occur.
 */
public interface LocationReportListener {
    /**
     * Implement this to handle a reception of a location report message.
     *
     * @param reader  the reader that reported the location
     * @param report   the details of the reported location
     */
    void onLocationReported(DordavoReader reader, LocationReport report);
}
