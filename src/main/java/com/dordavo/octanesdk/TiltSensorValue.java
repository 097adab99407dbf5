package com.dordavo.octanesdk;

/**
 * Tilt readings on each axis span -31 to +31, where 0 means no tilt.
 */
public class TiltSensorValue {

    private int xAxis;

    /**
     * The X-Axis value (1 ~ 31 LSB).
     * The X- Axis shows the right or left tilt, expressed as a span of (+31 … -31).
     * For upright read points (for example, shelves) with portal antennas aimed down to detect items
     * on a shelf, the (0) values represent no tilt. Negative values represent left tilt;
     * positive values represent right tilt (as seen from the back of the beams).
     */
    public int getxAxis() {
        return xAxis;
    }

    /**
     * Stored as given, with no clamping to the -31 to +31 span.
     */
    protected void setxAxis(int value) {
        xAxis = value;
    }

    private int yAxis;

    /**
     * The Y-axis value (1 ~ 31 LSB).
     * Represents the forward or backward tilt, expressed as a span of (+31 … -31).
     * For upright read points (for example, shelves) with portal antennas aimed down to detect items
     * on a shelf, values of (0) represent no tilt. Negative values represent into the beams;
     * positive values represent out from the beams.
     */
    public int getyAxis() {
        return yAxis;
    }

    protected void setyAxis(int value) {
        yAxis = value;
    }
}
