/*
 * Holds one GPI port's number, enabled flag and debounce time in milliseconds, stored as given
 * without range checks.
 */
package com.dordavo.octanesdk;

/**
 * Represents the GPI settings for a single port.
 */
public class GpiConfig {

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    private int portNumber;

    public Boolean getIsEnabled() {
        return this.isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * This is a boxed Boolean, so it stays null until set, and unboxing that null throws a
     * NullPointerException.
     */
    private Boolean isEnabled;

    public long getDebounceInMs() {
        return this.debounceInMs;
    }

    public void setDebounceInMs(long debounceInMs) {
        this.debounceInMs = debounceInMs;
    }

    private long debounceInMs;
}
