package com.dordavo.octanesdk;

/**
 * This is used to configure the placement of an antenna in the facility:
 * height, X and Y location, and orientation.
 */
public class PlacementConfig {

    /**
     * All coordinates are in centimetres with no range check. Height fits a short, up to 32767.
     */
    private short   heightCm;
    /**
     * Uses int, unlike height, so facility positions can exceed a short's range.
     */
    private int   facilityXLocationCm;
    private int   facilityYLocationCm;
    /**
     * A short holds any degree value, negatives included. Nothing wraps the value into 0 to 359.
     */
    private short   orientationDegrees;

    
    /**
     * Gets the antenna height above the floor in cm.
     * @return the height
     */
    public short getHeightCm() {
        return heightCm;
    }

    /**
     * Sets the antenna height above the floor in cm.
     * @param heightCm the height to set
     */
    public void setHeightCm(short heightCm) {
        this.heightCm = heightCm;
    }

    /**
     * Gets the Antenna location from a constant position in the facility X direction in cm.
     * @return the facilityXLocationCm
     */
    public int getFacilityXLocationCm() {
        return facilityXLocationCm;
    }

    /**
     * Sets the Antenna location from a constant position in the facility X direction in cm.
     * @param facilityXLocationCm the facilityXLocationCm to set
     */
    public void setFacilityXLocationCm(int facilityXLocationCm) {
        this.facilityXLocationCm = facilityXLocationCm;
    }

    /**
     * Gets the Antenna location from a constant position in the facility Y direction in cm.
     * @return the facilityYLocationCm
     */
    public int getFacilityYLocationCm() {
        return facilityYLocationCm;
    }

    /**
     * Sets the Antenna location from a constant position in the facility Y direction in cm.
     * @param facilityYLocationCm the facilityYLocationCm to set
     */
    public void setFacilityYLocationCm(int facilityYLocationCm) {
        this.facilityYLocationCm = facilityYLocationCm;
    }

    /**
     * Gets the antenna's angle relative to the Facility Y axis in degrees.
     * @return the orientationDegrees
     */
    public short getOrientationDegrees() {
        return orientationDegrees;
    }

    /**
     * Sets the antenna's angle relative to the Facility Y axis in degrees.
     * @param orientationDegrees the orientationDegrees to set
     */
    public void setOrientationDegrees(short orientationDegrees) {
        this.orientationDegrees = orientationDegrees;
    }

}
