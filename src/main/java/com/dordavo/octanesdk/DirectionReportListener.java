package com.dordavo.octanesdk;

/**
 * Sink for direction report events.
 */
public interface DirectionReportListener {
    void onDirectionReported(DordavoReader reader, DirectionReport report);

}
