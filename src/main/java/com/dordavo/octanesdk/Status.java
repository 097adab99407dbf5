package com.dordavo.octanesdk;

/**
 * Contains status information for the reader
 */
public class Status {


    /**
     * Each field stays null, false or 0 until code in this package fills it through the protected
     * setters.
     */
    private AntennaStatusGroup antennaStatus;
    private GpiStatusGroup gpiStatus;
    private AntennaHubStatusGroup antennaHubStatus;
    private boolean isConnected;
    private short temperatureCelsius;
    private TiltSensorValue tiltSensorValue;
    private boolean isSingulating;

    /**
     * Set the status of the antennas
     * @param antennaStatusGroup Status of all the antennas
     */
    protected void setAntennaStatusGroup(AntennaStatusGroup antennaStatusGroup) {
        // Stores the given group itself rather than a copy; the other group setters below do the
        // same.
        this.antennaStatus = antennaStatusGroup;
    }

    /**
     * Get the status of all the antennas
     * @return antennaStatusGroup
     */
    public AntennaStatusGroup getAntennaStatusGroup() {
        return this.antennaStatus;
    }

    /**
     * Set the status of all gpis
     * @param gpiStatusGroup status of gpis
     */
    protected void setGpiStatusGroup(GpiStatusGroup gpiStatusGroup) {
        this.gpiStatus = gpiStatusGroup;
    }

    /**
     * Get the status of all gpis
     * @return status of gpis
     */
    public GpiStatusGroup getGpiStatusGroup() {
        return this.gpiStatus;
    }

    /**
     * Set status of all antenna hubs
     * @param antennaHubStatusGroup status of antenna hubs
     */
    protected void setAntennaHubStatusGroup(AntennaHubStatusGroup antennaHubStatusGroup) {
        this.antennaHubStatus = antennaHubStatusGroup;
    }

    /**
     * Get the status of all antenna hubs.
     * @return status of all antenna hubs.
     */
    public AntennaHubStatusGroup getAntennaHubStatusGroup() {
        return this.antennaHubStatus;
    }

    /**
     * Set whether or not the reader is connected
     * @param connected whether or not the reader is connected.
     */
    protected void setIsConnected(boolean connected) {
        this.isConnected = connected;
    }

    /**
     * Get whether or not the reader is connected
     * @return whether or not the reader is connected.
     */
    public boolean getIsConnected() {
        // Reports the value last given to setIsConnected, not a live check of the connection.
        return this.isConnected;
    }


    /**
     * Set whether or not the reader is currently singulating tags
     * @param singulating whether or not the reader is currently singulating tags
     */
    protected void setIsSingulating(boolean singulating) {
        this.isSingulating = singulating;
    }

    /**
     * Get whether or not the reader is currently singulating tags
     * @return whether or not the reader is currently singulating tags
     */
    public boolean getIsSingulating() {
        return this.isSingulating;
    }


    /**
     * Set the current temperature of the reader
     * @param celsius the reader temperature, in Celsius
     */
    protected void setTemperatureCelsius(short celsius) {
        // Held as a short, so only whole degrees are kept.
        this.temperatureCelsius = celsius;
    }

    /**
     * Return the current temperature of the reader, in Celsius
     * @return current temperature of the reader, in Celsius.
     */
    public short getTemperatureCelsius() {
        return this.temperatureCelsius;
    }

    /**
     * @brief Sets the tilt sensor value
     * @param tiltSensorValueIn value of tilt sensor
     */
    protected void setTiltSensorValue(TiltSensorValue tiltSensorValueIn) {
        this.tiltSensorValue = tiltSensorValueIn;
    }

    /**
     * @brief Returns the tilt sensor value
     * @return tilt sensor value
     */
    public TiltSensorValue getTiltSensorValue() {
        return this.tiltSensorValue;
    }
}
