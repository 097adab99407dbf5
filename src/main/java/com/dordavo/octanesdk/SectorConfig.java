/*
 * Holds one sector's transmit power, receive sensitivity, frequency list and id; each level pairs
 * a dBm value with a max flag. Setting an explicit dBm value clears its max flag, and turning a
 * max flag on resets that value to 0. Turning the flag off leaves the value as it is, so
 * setTxPowerInDbm(30), setMaxTxPower(true), setMaxTxPower(false) ends at 0 dBm.
 */
package com.dordavo.octanesdk;

import java.util.List;

public class SectorConfig {
    private double _txPowerinDbm;
    private double _rxSensitivityinDbm;
    private boolean _maxRxSensitivity;
    private boolean _maxTxPower;
    private List<Double> _txFrequenciesInMhz;
    private short _sectorId;

    public void setTxPowerInDbm(double txPowerinDbm) {
        _txPowerinDbm = txPowerinDbm;
        _maxTxPower = false;
    }

    public double getTxPowerInDbm() {
        return _txPowerinDbm;
    }

    public void setRxSensitivityInDbm(double rxSensitivityinDbm) {
        _rxSensitivityinDbm = rxSensitivityinDbm;
        _maxRxSensitivity = false;
    }

    public double getRxSensitivityInDbm() {
        return _rxSensitivityinDbm;
    }

    public void setMaxRxSensitivity(boolean maxRxSensitivity) {
        _maxRxSensitivity = maxRxSensitivity;

        if (maxRxSensitivity) _rxSensitivityinDbm = 0;
    }

    public boolean isMaxRxSensitivity() {
        return _maxRxSensitivity;
    }

    public void setMaxTxPower( boolean maxTxPower) {
        _maxTxPower = maxTxPower;
        if (maxTxPower) {
            _txPowerinDbm = 0;
        }
    }

    public boolean getMaxTxPower() {
        return _maxTxPower;
    }

    public List<Double> get_txFrequenciesInMhz() {
        return _txFrequenciesInMhz;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through here.
     */
    public void set_txFrequenciesInMhz(List<Double> _txFrequenciesInMhz) {
        this._txFrequenciesInMhz = _txFrequenciesInMhz;
    }

    public short get_sectorId() {
        return _sectorId;
    }

    public void set_sectorId(short _sectorId) {
        this._sectorId = _sectorId;
    }
}
