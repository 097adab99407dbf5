/*
 * Holds keepalive settings: an enabled flag, a period in milliseconds, a link-monitor flag and a
 * link-down threshold, all stored without validation.
 */
package com.dordavo.octanesdk;

public class KeepaliveConfig 
{
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Like enableLinkMonitorMode, this boxed Boolean starts as null, not false, until it is set.
     */
    private Boolean enabled;

    public long getPeriodInMs() {
        return periodInMs;
    }

    public void setPeriodInMs(long periodInMs) {
        this.periodInMs = periodInMs;
    }

    private long periodInMs;

    public Boolean getEnableLinkMonitorMode() {
        return enableLinkMonitorMode;
    }

    public void setEnableLinkMonitorMode(Boolean enableLinkMonitorMode) {
        this.enableLinkMonitorMode = enableLinkMonitorMode;
    }

    private Boolean enableLinkMonitorMode;


    public int getLinkDownThreshold() {
        return linkDownThreshold;
    }

    public void setLinkDownThreshold(int linkDownThreshold) {
        this.linkDownThreshold = linkDownThreshold;
    }

    private int linkDownThreshold;

}
