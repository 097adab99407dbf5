package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents the settings necessary for configuring
 * {@link DirectionReportingService}.
 */
public class DirectionConfig {

    /**
     * Horizontal antenna ids run 1001-1052 and vertical ids 2001-2052; antennaToSector relies on
     * these bounds.
     */
    private static final short MIN_HORIZONTAL_ANT = 1001; //NOCHECK
    private static final short MAX_HORIZONTAL_ANT = 1052; //NOCHECK
    private static final short MIN_VERTICAL_ANT = 2001; //NOCHECK
    private static final short MAX_VERTICAL_ANT = 2052; //NOCHECK
    /**
     * Ids 1-4 within each ring block fall below sector numbering, so sector mapping starts after
     * this offset.
     */
    private static final short SECTOR_1_OFFSET = 4; //NOCHECK
    private static final short HORIZONTAL_OFFSET = 1000; //NOCHECK
    private static final short VERTICAL_OFFSET = 2000; //NOCHECK
    /**
     * Valid sector numbers are 2-9; sector 1 is returned only as the "unknown sector" value.
     */
    private static final short MIN_SECTOR_NUMBER = 2; //NOCHECK
    private static final short MAX_SECTOR_NUMBER = 9; //NOCHECK
    /**
     * Rings are 1-6, and 8 sectors per ring gives the 48 ids from offset 5 to 52.
     */
    private static final short MIN_RING_NUMBER = 1; //NOCHECK
    private static final short MAX_RING_NUMBER = 6; //NOCHECK

    // other private members
    private List<Short> enabledSectors = new ArrayList<Short>();
    private boolean isMaxTxPower = true;

    private double txPowerinDbm;

    // settings exposed through accessors
    private short tagAgeIntervalSeconds;
    private short updateIntervalSeconds;
    private boolean updateReportEnabled;
    private boolean entryReportEnabled;
    private boolean exitReportEnabled;
    private DirectionFieldOfView fieldOfView;
    private DirectionMode mode = DirectionMode.HighPerformance;

    /**
     * CTOR
     */
    public DirectionConfig() {
        // Tag age defaults to 5 seconds, while the update interval starts at 0 until set.
        tagAgeIntervalSeconds = 5;
    }

    /**
     * Enable a given sector.
     *
     * @param sectorNum a sector number (2-9).
     * @throws OctaneSdkException If the number is out of bounds an exception
     *                            is thrown.
     */
    public void enableSector(short sectorNum) throws OctaneSdkException {

        // Duplicates return before the bounds check, so an enabled sector is never added twice.
        if (enabledSectors.contains(sectorNum)) {
            return;
        }

        // Out-of-range numbers are rejected, leaving the list unchanged.
        if (sectorNum < MIN_SECTOR_NUMBER || sectorNum > MAX_SECTOR_NUMBER) {
            throw new OctaneSdkException("Sector number out of bounds.");
        }

        enabledSectors.add(sectorNum);
    }

    /**
     * Remove a given sector.
     *
     * @param sectorNum a sector number (2-9).
     */
    public void removeSector(short sectorNum) {

        // Casts to Short so List.remove(Object) runs rather than remove-by-index.
        enabledSectors.remove((Short) sectorNum);
    }

    /**
     * Test whether a sector is enabled.
     *
     * @param sectorNum a sector number (2-9).
     * @return enabled (or not).
     */
    public boolean isSectorEnabled(short sectorNum) {

        return enabledSectors.contains(sectorNum);
    }

    /**
     * Test whether the list of sectors is syntactically correct.
     *
     * @return boolean
     */
    public boolean isSectorConfigurationValid() {

        // no sectors enabled is invalid
        if (enabledSectors.isEmpty()) {
            return false;
        }

        // both sector 2 and sector 9 should not be enabled simultaneously
        if (enabledSectors.contains(MIN_SECTOR_NUMBER) && enabledSectors.contains(MAX_SECTOR_NUMBER)) {
            return false;
        }

        // additional configurations that can cause the configuration to be invalid
        Collections.sort(enabledSectors);
        for (int i = 1; i < enabledSectors.size(); i++) {
            if (enabledSectors.get(i).equals(enabledSectors.get(i - 1))) {
                return false; // dup
            }
        }

        return true;
    }

    /**
     * Get all the enabled sectors.
     *
     * @return the sectors
     */
    public Short[] getEnabledSectors() {
        // Returns a new array, so callers cannot change the enabled sectors through it.
        return enabledSectors.toArray(new Short[0]);
    }

    /**
     * Builds one horizontal and one vertical antenna id per enabled sector and ring. Throws if no
     * field of view has been set.
     */
    List<Short> getAntennas() {
        List<Short> antennaList = new ArrayList<Short>();

        Short[] rings = fieldOfView.getRings();

        for (Short sectorNumber : enabledSectors) {
            for (Short ring : rings) {
                antennaList.add(sectorToHorizontalAntenna(sectorNumber, ring));
                antennaList.add(sectorToVerticalAntenna(sectorNumber, ring));
            }
        }

        // antenna list must be in ascending order
        Collections.sort(antennaList);

        return antennaList;
    }

    /**
     * Given an (vertical or horizontal) antenna, return its associated sector,
     * either 1 ("unknown sector") or 2-9.
     *
     * @param antenna Antenna id
     * @return Sector number
     */
    static short antennaToSector(short antenna) {

        short sector = 1;

        if ((antenna >= MIN_HORIZONTAL_ANT + SECTOR_1_OFFSET && antenna <= MAX_HORIZONTAL_ANT)
                || (antenna >= MIN_VERTICAL_ANT + SECTOR_1_OFFSET
                && antenna <= MAX_VERTICAL_ANT)) {
            // Eight sectors per ring, so the id is reduced modulo 8. Example: 1013 gives
            // (1013-4-1)%8+2 = 2, and 1012 gives 9.
            sector = (short) ((antenna - SECTOR_1_OFFSET - 1) % 8 + MIN_SECTOR_NUMBER);
        }

        return sector;
    }

    /**
     * Stays true until setTxPowerinDbm is called.
     */
    Boolean getIsMaxTxPower() {
        return isMaxTxPower;
    }

    void setIsMaxTxPower(boolean maxTxPower) {
        this.isMaxTxPower = maxTxPower;
    }

    static short sectorToAntenna(short sector, short ring) {
        // Example: sector 2, ring 2 gives 4 + 8 + 1 = 13.
        return (short) (SECTOR_1_OFFSET + 8 * (ring - 1) + (sector - 1));
    }

    /**
     * Given a sector and ring number, return the appropriate horizontal antenna
     * (Dordavo air protocol port number).
     *
     * @param sectorNumber Sector number
     * @param ring         Ring number
     * @return Antenna id
     */
    static short sectorToHorizontalAntenna(short sectorNumber, short ring) {
        short ant = sectorToAntenna(sectorNumber, ring);
        // Example: sector 2, ring 2 gives horizontal id 1013.
        ant += HORIZONTAL_OFFSET;

        return ant;
    }

    /**
     * Given a sector and ring number, return the appropriate vertical antenna
     * (Dordavo air protocol port number).
     *
     * @param sectorNumber Sector number
     * @param ring         Ring number
     * @return Antenna id
     */
    static short sectorToVerticalAntenna(short sectorNumber, short ring) {
        short ant = sectorToAntenna(sectorNumber, ring);
        // Example: sector 2, ring 2 gives vertical id 2013.
        ant += VERTICAL_OFFSET;

        return ant;
    }

    /**
     * Get the transmit power for both horizontal and vertical antennas.
     *
     * @return txPowerinDbm dBm
     */
    public double getTxPowerinDbm() {
        return txPowerinDbm;
    }

    /**
     * Set the transmit power for both horizontal and vertical antennas.
     */
    public void setTxPowerinDbm(double txPowerinDbm) {
        // Setting any explicit power, even the maximum, clears the max-power flag.
        this.setIsMaxTxPower(false);
        this.txPowerinDbm = txPowerinDbm;
    }

    /**
     * Get the age interval defining when a visible tag should be considered
     * missing.
     *
     * @return tagAgeInterval Tag age
     */
    public short getTagAgeIntervalSeconds() {
        return tagAgeIntervalSeconds;
    }

    /**
     * Set the age interval defining when a visible tag should be considered
     * missing.
     *
     * @param tagAgeIntervalSeconds in seconds
     */
    public void setTagAgeIntervalSeconds(short tagAgeIntervalSeconds) {
        // enforce a minimum of 1 second
        if (tagAgeIntervalSeconds < 1) {
            // Zero or negative values are clamped to 1 rather than rejected.
            this.tagAgeIntervalSeconds = 1;
            return;
        }

        this.tagAgeIntervalSeconds = tagAgeIntervalSeconds;
    }

    /**
     * Get the update interval.
     *
     * @return update interval in seconds
     */
    public short getUpdateIntervalSeconds() {
        return updateIntervalSeconds;
    }

    /**
     * Set the update interval.
     *
     * @param updateIntervalSeconds in seconds
     */
    public void setUpdateIntervalSeconds(short updateIntervalSeconds) {
        // enforce a minimum of 1 second
        if (updateIntervalSeconds < 1) {
            // Zero or negative values are clamped to 1; sweepCache multiplies this value by 1000.
            this.updateIntervalSeconds = 1;
            return;
        }

        this.updateIntervalSeconds = updateIntervalSeconds;
    }

    /**
     * Update reports occur at the update interval. If true, enable update
     * reports, if false, disable update reports.
     *
     * @return if update reports should be enable
     */
    public boolean isUpdateReportEnabled() {
        return updateReportEnabled;
    }

    /**
     * Enable or disable update reports.
     *
     * @param updateReportEnabled If true, enables update reports, if false,
     *                            disables update reports.
     */
    public void setUpdateReportEnabled(boolean updateReportEnabled) {
        this.updateReportEnabled = updateReportEnabled;
    }

    /**
     * Entry reports are generated upon a visible tag's first appearance. If set
     * to true, all visible reportable tags will generate entry reports.
     *
     * @return true if all reportable tags generate entry reports
     */
    public boolean isEntryReportEnabled() {
        return entryReportEnabled;
    }

    /**
     * Enable normal entry reports.
     *
     * @param entryReportEnabled true if all reportable tags generate entry
     *                           reports
     */
    public void setEntryReportEnabled(boolean entryReportEnabled) {
        this.entryReportEnabled = entryReportEnabled;
    }

    /**
     * Exit reports are generated when one of the tracked tags hasn't been seen
     * for the full TagAgeInterval period. If set to true, exit reports for
     * tracked tags that have aged out will be sent. Otherwise it is set to
     * false.
     *
     * @return true for exit reports
     */
    public boolean isExitReportEnabled() {
        return exitReportEnabled;
    }

    /**
     * Enable/disable exit reports.
     *
     * @param exitReportEnabled If true, exit reports for tracked tags that have
     *                          aged out will be sent.
     */
    public void setExitReportEnabled(boolean exitReportEnabled) {
        this.exitReportEnabled = exitReportEnabled;
    }

    /**
     * Get the field of view.
     *
     * @return the field of view, narrow or wide.
     */
    public DirectionFieldOfView getFieldOfView() {
        return fieldOfView;
    }

    /**
     * Set the field of view, narrow or wide.
     *
     * @param fieldOfView New field of view
     */
    public void setFieldOfView(DirectionFieldOfView fieldOfView) {
        // Must be set before getAntennas is called, which dereferences it.
        this.fieldOfView = fieldOfView;
    }

    /**
     * Get the direction finding mode.
     *
     * @return DirectionMode value
     */
    public DirectionMode getMode() {
        return mode;
    }

    /**
     * Set the direction finding mode.
     *
     * @param directionMode the mode, e.g., High Performance or High Sensitivity
     */
    public void setMode(DirectionMode directionMode) {
        this.mode = directionMode;
    }

}
