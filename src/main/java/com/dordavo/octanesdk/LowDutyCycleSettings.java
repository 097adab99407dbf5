/*
 * Plain holder whose setters store values unchecked; both intervals are in milliseconds and start
 * at zero.
 */
package com.dordavo.octanesdk;

// low duty cycle settings: whether enabled, the empty field timeout and the field ping interval
public class LowDutyCycleSettings {
    /**
     * This is a boxed Boolean that starts false, but setIsEnabled accepts null, and unboxing that
     * null from getIsEnabled throws NullPointerException.
     */
    private Boolean IsEnabled = false;
    private int EmptyFieldTimeoutInMs;
    private int FieldPingIntervalInMs;

    public Boolean getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.IsEnabled = isEnabled;
    }

    public int getEmptyFieldTimeoutInMs() {
        return EmptyFieldTimeoutInMs;
    }

    public void setEmptyFieldTimeoutInMs(int _emptyFieldTimeoutInMs) {
        this.EmptyFieldTimeoutInMs = _emptyFieldTimeoutInMs;
    }

    public int getFieldPingIntervalInMs() {
        return FieldPingIntervalInMs;
    }

    public void setFieldPingIntervalInMs(int _fieldPingIntervalInMs) {
        this.FieldPingIntervalInMs = _fieldPingIntervalInMs;
    }
}
