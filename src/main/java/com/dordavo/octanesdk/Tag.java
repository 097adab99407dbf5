/*
 * Carries one tag report as pairs of a value and a flag saying whether the report held it. Both
 * are written through protected setters and read by users. Each value and its flag have separate
 * setters, so code that fills a Tag must set both, because nothing ties them together. The EPC
 * starts as an empty object, the other reference fields start null, numbers start at zero and
 * every flag starts false.
 */
package com.dordavo.octanesdk;

/**
 * One tag as the reader reported it. A value is only meaningful when its isXPresent() flag is
 * true, that is when the report settings asked for it.
 */
public class Tag {

    /**
     * Starts as empty TagData rather than null, so getEpc returns an object before setEpc runs; it
     * has no presence flag.
     */
    private TagData epc = new TagData();
    /**
     * Zero until set; AntennaConfigGroup numbers real ports from 1, so check
     * antennaPortNumberPresent rather than trusting the zero.
     */
    private short antennaPortNumber;
    private boolean antennaPortNumberPresent;
    private double channelInMhz;
    private boolean channelInMhzPresent;
    /**
     * Null until set, like lastSeenTime, tid, modelDetails and gpsCoordinates, so read these only
     * after their flag is true or after a null check.
     */
    private DordavoTimestamp firstSeenTime;
    private boolean firstSeenTimePresent;
    private DordavoTimestamp lastSeenTime;
    private boolean lastSeenTimePresent;
    private short tagSeenCount;
    /**
     * Presence flag for tagSeenCount.
     */
    private boolean seenCountPresent;
    private short crc;
    private boolean crcPresent;
    private short pcBits;
    private boolean pcBitsPresent;
    /**
     * Its presence is given by fastIdPresent, which has no tid in its name.
     */
    private TagData tid;
    private boolean fastIdPresent;
    /**
     * Has no presence flag of its own and stays null unless setModelDetails runs.
     */
    private TagModelDetails modelDetails;
    private double peakRssiInDbm;
    private boolean peakRssiInDbmPresent;
    /**
     * Paired with rfPhaseAnglePresent.
     */
    private double phaseAngleInRadians;
    private boolean rfPhaseAnglePresent;
    private double rfDopplerFrequency;
    private boolean rfDopplerFrequencyPresent;
    /**
     * Its presence flag is gpsCoordinatesPresent, and its accessors are getGpsCoodinates and
     * setGpsCoodinates.
     */
    private GpsCoordinates gpsCoordinates;
    private boolean gpsCoordinatesPresent;

    /**
     * The tag's EPC.
     */
    public TagData getEpc() {
        return epc;
    }

    /**
     * Replaces the default empty TagData; passing null makes getEpc return null.
     */
    protected void setEpc(TagData value) {
        epc = value;
    }

    /**
     * The antenna port the tag was read on.
     */
    public short getAntennaPortNumber() {
        return antennaPortNumber;
    }

    protected void setAntennaPortNumber(short value) {
        antennaPortNumber = value;
    }

    /**
     * When false, the port value was not part of the report and should not be used.
     */
    public boolean isAntennaPortNumberPresent() {
        return antennaPortNumberPresent;
    }

    protected void setAntennaPortNumberPresent(boolean value) {
        antennaPortNumberPresent = value;
    }

    /**
     * The transmit frequency of the read.
     */
    public double getChannelInMhz() {
        return channelInMhz;
    }

    protected void setChannelInMhz(double value) {
        channelInMhz = value;
    }

    public boolean isChannelInMhzPresent() {
        return channelInMhzPresent;
    }

    protected void setChannelInMhzPresent(boolean value) {
        channelInMhzPresent = value;
    }

    /**
     * When the tag was first seen.
     */
    public DordavoTimestamp getFirstSeenTime() {
        return firstSeenTime;
    }

    protected void setFirstSeenTime(DordavoTimestamp value) {
        firstSeenTime = value;
    }

    /**
     * When false, getFirstSeenTime may return null.
     */
    public boolean isFirstSeenTimePresent() {
        return firstSeenTimePresent;
    }

    protected void setFirstSeenTimePresent(boolean value) {
        firstSeenTimePresent = value;
    }

    /**
     * When the tag was last seen.
     */
    public DordavoTimestamp getLastSeenTime() {
        return lastSeenTime;
    }

    protected void setLastSeenTime(DordavoTimestamp value) {
        lastSeenTime = value;
    }

    public boolean isLastSeenTimePresent() {
        return lastSeenTimePresent;
    }

    protected void setLastSeenTimePresent(boolean value) {
        lastSeenTimePresent = value;
    }

    /**
     * How often the tag was seen.
     */
    public short getTagSeenCount() {
        return tagSeenCount;
    }

    protected void setTagSeenCount(short value) {
        tagSeenCount = value;
    }

    /**
     * Guards getTagSeenCount.
     */
    public boolean isSeenCountPresent() {
        return seenCountPresent;
    }

    protected void setSeenCountPresent(boolean value) {
        seenCountPresent = value;
    }

    /**
     * The tag's CRC.
     */
    public short getCrc() {
        return crc;
    }

    protected void setCrc(short value) {
        crc = value;
    }

    public boolean isCrcPresent() {
        return crcPresent;
    }

    protected void setCrcPresent(boolean value) {
        crcPresent = value;
    }

    /**
     * The tag's protocol control bits.
     */
    public short getPcBits() {
        return pcBits;
    }

    protected void setPcBits(short value) {
        pcBits = value;
    }

    public boolean isPcBitsPresent() {
        return pcBitsPresent;
    }

    protected void setPcBitsPresent(boolean value) {
        pcBitsPresent = value;
    }

    /**
     * The tag's TID, reported with FastID.
     */
    public TagData getTid() {
        return tid;
    }

    protected void setTid(TagData value) {
        tid = value;
    }

    /**
     * True when the report carried the TID, which makes getTid meaningful; it is the only flag for
     * tid.
     */
    public boolean isFastIdPresent() {
        return fastIdPresent;
    }

    protected void setFastIdPresent(boolean value) {
        fastIdPresent = value;
    }

    /**
     * What the FastID TID tells of the tag's chip.
     */
    public TagModelDetails getModelDetails() {
        // No flag guards this value, so check it for null.
        return modelDetails;
    }

    protected void setModelDetails(TagModelDetails value) {
        modelDetails = value;
    }

    /**
     * The peak received signal strength.
     */
    public double getPeakRssiInDbm() {
        return peakRssiInDbm;
    }

    protected void setPeakRssiInDbm(double value) {
        peakRssiInDbm = value;
    }

    public boolean isPeakRssiInDbmPresent() {
        return peakRssiInDbmPresent;
    }

    protected void setPeakRssiInDbmPresent(boolean value) {
        peakRssiInDbmPresent = value;
    }

    /**
     * The RF phase angle of the read.
     */
    public double getPhaseAngleInRadians() {
        return phaseAngleInRadians;
    }

    protected void setPhaseAngleInRadians(double value) {
        phaseAngleInRadians = value;
    }

    /**
     * Guards getPhaseAngleInRadians.
     */
    public boolean isRfPhaseAnglePresent() {
        return rfPhaseAnglePresent;
    }

    protected void setRfPhaseAnglePresent(boolean value) {
        rfPhaseAnglePresent = value;
    }

    /**
     * The RF Doppler frequency in Hz.
     */
    public double getRfDopplerFrequency() {
        return rfDopplerFrequency;
    }

    protected void setRfDopplerFrequency(double value) {
        rfDopplerFrequency = value;
    }

    /**
     * Guards getRfDopplerFrequency, whose unset value is 0.
     */
    public boolean isRfDopplerFrequencyPresent() {
        return rfDopplerFrequencyPresent;
    }

    protected void setRfDopplerFrequencyPresent(boolean value) {
        rfDopplerFrequencyPresent = value;
    }

    /**
     * The GPS position of the reader at the read.
     */
    public GpsCoordinates getGpsCoodinates() {
        // Null until set; check isGpsCoordinatesPresent or test for null before reading
        // coordinates.
        return gpsCoordinates;
    }

    protected void setGpsCoodinates(GpsCoordinates value) {
        gpsCoordinates = value;
    }

    public boolean isGpsCoordinatesPresent() {
        return gpsCoordinatesPresent;
    }

    /**
     * This flag is set separately from setGpsCoodinates, so both calls are needed.
     */
    protected void setGpsCoordinatesPresent(boolean value) {
        gpsCoordinatesPresent = value;
    }
}
