package com.dordavo.octanesdk;

/**
 * When the reader starts inventory by itself. Defaults to None.
 */
public class AutoStartConfig {

    /**
     * With None the reader never starts inventory by itself, and the fields below are not used.
     */
    private AutoStartMode mode = AutoStartMode.None;
    private int gpiPortNumber;
    private boolean gpiLevel;
    /**
     * Milliseconds. Example: 1000 with periodInMs 5000 and no UTC time starts at 1 s, 6 s, 11 s.
     */
    private long firstDelayInMs;
    private long periodInMs;
    /**
     * 0 means no UTC start time: the period starts after firstDelayInMs.
     */
    private long utcTimestamp;

    public AutoStartMode getMode() {
        return mode;
    }

    public void setMode(AutoStartMode mode) {
        this.mode = mode;
    }

    /**
     * GPI port whose level change starts inventory, for GpiTrigger.
     */
    public int getGpiPortNumber() {
        return gpiPortNumber;
    }

    public void setGpiPortNumber(int gpiPortNumber) {
        this.gpiPortNumber = gpiPortNumber;
    }

    /**
     * GPI level that starts inventory, for GpiTrigger.
     */
    public boolean getGpiLevel() {
        return gpiLevel;
    }

    public void setGpiLevel(boolean gpiLevel) {
        this.gpiLevel = gpiLevel;
    }

    /**
     * Delay before the first periodic start, for Periodic.
     */
    public long getFirstDelayInMs() {
        return firstDelayInMs;
    }

    public void setFirstDelayInMs(long firstDelayInMs) {
        this.firstDelayInMs = firstDelayInMs;
    }

    /**
     * Time between periodic starts, for Periodic.
     */
    public long getPeriodInMs() {
        return periodInMs;
    }

    public void setPeriodInMs(long periodInMs) {
        this.periodInMs = periodInMs;
    }

    /**
     * UTC time of the first periodic start in microseconds, for Periodic.
     */
    public long getUtcTimestamp() {
        return utcTimestamp;
    }

    /**
     * Microseconds, unlike the other times here, which are milliseconds: one second is 1,000,000.
     */
    public void setUtcTimestamp(long utcTimestamp) {
        this.utcTimestamp = utcTimestamp;
    }
}
