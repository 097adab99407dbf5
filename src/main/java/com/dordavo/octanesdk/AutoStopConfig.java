package com.dordavo.octanesdk;

/**
 * When the reader stops inventory by itself. Defaults to None.
 */
public class AutoStopConfig {

    /**
     * With None the reader never stops inventory by itself, and the fields below are not used.
     */
    private AutoStopMode mode = AutoStopMode.None;
    /**
     * Milliseconds: 5000 stops inventory five seconds after it starts.
     */
    private long durationInMs;
    private int gpiPortNumber;
    private boolean gpiLevel;
    private long timeout;

    public AutoStopMode getMode() {
        return mode;
    }

    public void setMode(AutoStopMode mode) {
        this.mode = mode;
    }

    /**
     * How long inventory runs, for Duration.
     */
    public long getDurationInMs() {
        return durationInMs;
    }

    public void setDurationInMs(long durationInMs) {
        this.durationInMs = durationInMs;
    }

    /**
     * GPI port whose level change stops inventory, for GpiTrigger.
     */
    public int getGpiPortNumber() {
        return gpiPortNumber;
    }

    public void setGpiPortNumber(int gpiPortNumber) {
        this.gpiPortNumber = gpiPortNumber;
    }

    /**
     * GPI level that stops inventory, for GpiTrigger.
     */
    public boolean getGpiLevel() {
        return gpiLevel;
    }

    public void setGpiLevel(boolean gpiLevel) {
        this.gpiLevel = gpiLevel;
    }

    /**
     * Milliseconds after which inventory stops even without the GPI change (0: no timeout), for
     * GpiTrigger.
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * Milliseconds, like durationInMs; it only bounds the wait for the GPI change.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
