/*
 * Holds settings for location reporting: a compute window, a tag age interval and an update
 * interval in seconds, plus flags that switch the update, entry, exit and diagnostic reports on or
 * off. Each getter returns its stored field, and each setter overwrites it with no range check.
 */
package com.dordavo.octanesdk;

/**
 *  This is used to configure the LocationConfig settings.
 */
public class LocationConfig {

    /**
     * These three are shorts, so they hold at most 32767 seconds, and a caller with an int value
     * must cast it, which can wrap large values to negative ones.
     */
    private short   computeWindowSeconds;
    private short   tagAgeIntervalSeconds;
    private short   updateIntervalSeconds;
    /**
     * Boolean fields default to false, so every report kind stays off until its setter is called
     * with true.
     */
    private boolean updateReportEnabled;
    private boolean entryReportEnabled;
    private boolean exitReportEnabled;
    private boolean diagnosticReportEnabled;

    
    public short getComputeWindowSeconds() {
        return computeWindowSeconds;
    }
    public void setComputeWindowSeconds(short computeWindowSeconds) {
        this.computeWindowSeconds = computeWindowSeconds;
    }
    public short getTagAgeIntervalSeconds() {
        return tagAgeIntervalSeconds;
    }
    public void setTagAgeIntervalSeconds(short tagAgeIntervalSeconds) {
        this.tagAgeIntervalSeconds = tagAgeIntervalSeconds;
    }
    public short getUpdateIntervalSeconds() {
        return updateIntervalSeconds;
    }
    public void setUpdateIntervalSeconds(short updateIntervalSeconds) {
        this.updateIntervalSeconds = updateIntervalSeconds;
    }
    public boolean isUpdateReportEnabled() {
        return updateReportEnabled;
    }
    public void setUpdateReportEnabled(boolean updateReportEnabled) {
        this.updateReportEnabled = updateReportEnabled;
    }
    public boolean isEntryReportEnabled() {
        return entryReportEnabled;
    }
    public void setEntryReportEnabled(boolean entryReportEnabled) {
        this.entryReportEnabled = entryReportEnabled;
    }
    public boolean isExitReportEnabled() {
        return exitReportEnabled;
    }
    public void setExitReportEnabled(boolean exitReportEnabled) {
        this.exitReportEnabled = exitReportEnabled;
    }
    public boolean isDiagnosticReportEnabled() {
        return diagnosticReportEnabled;
    }
    public void setDiagnosticReportEnabled(boolean diagnosticReportEnabled) {
        this.diagnosticReportEnabled = diagnosticReportEnabled;
    }

}
