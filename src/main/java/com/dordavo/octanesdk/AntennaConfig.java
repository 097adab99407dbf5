package com.dordavo.octanesdk;

/**
 * Represents the settings for a single antenna port.
 */
public class AntennaConfig {

    /**
     * Matched by AntennaConfigGroup.getAntenna; polarized xArray antennas use IDs such as 1001 or
     * 2001.
     */
    public short getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(short portNumber) {
        this.portNumber = portNumber;
    }

    private short portNumber;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Defaults to false, so an antenna stays off until enabled.
     */
    private boolean enabled;

    /**
     * When true the reader uses its maximum transmit power and txPowerinDbm is not sent.
     */
    public boolean getIsMaxTxPower() {
        return isMaxTxPower;
    }

    public void setIsMaxTxPower(boolean isMaxTxPower) {
        this.isMaxTxPower = isMaxTxPower;
    }

    private boolean isMaxTxPower;

    /**
     * Must be a value of the reader's transmit power table (FeatureSet.getTxPowers).
     */
    public double getTxPowerinDbm() {
        return txPowerinDbm;
    }

    /**
     * Sets the transmit power and clears the max-power flag, as DirectionConfig does.
     */
    public void setTxPowerinDbm(double txPowerinDbm) {
        // The flag is cleared first, so setIsMaxTxPower(true) must come after this call to take
        // effect.
        this.isMaxTxPower = false;
        this.txPowerinDbm = txPowerinDbm;
    }

    private double txPowerinDbm;

    /**
     * When true the reader uses its maximum receive sensitivity and rxSensitivityinDbm is not sent.
     */
    public boolean getIsMaxRxSensitivity() {
        return isMaxRxSensitivity;
    }

    public void setIsMaxRxSensitivity(boolean isMaxRxSensitivity) {
        this.isMaxRxSensitivity = isMaxRxSensitivity;
    }

    private boolean isMaxRxSensitivity;

    /**
     * Must be a value of the reader's receive sensitivity table (FeatureSet.getRxSensitivities).
     */
    public double getRxSensitivityinDbm() {
        return rxSensitivityinDbm;
    }

    /**
     * Sets the receive sensitivity and clears the max-sensitivity flag.
     */
    public void setRxSensitivityinDbm(double rxSensitivityinDbm) {
        // As with transmit power, setIsMaxRxSensitivity(true) must come after this call to take
        // effect.
        this.isMaxRxSensitivity = false;
        this.rxSensitivityinDbm = rxSensitivityinDbm;
    }

    private double rxSensitivityinDbm;
}
