/*
 * Holds a latitude and longitude in degrees; the setters are protected, so users only read the
 * values.
 */
package com.dordavo.octanesdk;

/**
 * GPS position reported with a tag, in degrees.
 */
public class GpsCoordinates {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    /**
     * Both coordinates default to 0 until set.
     */
    protected void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    protected void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
