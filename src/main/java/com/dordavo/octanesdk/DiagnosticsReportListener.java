package com.dordavo.octanesdk;

/**
 * Sink for diagnostics report events.
 */
public interface DiagnosticsReportListener {
    /**
     * Called once per diagnostics report received from the reader.
     */
    void onDiagnosticsReported(DordavoReader reader, DiagnosticReport report);

}
