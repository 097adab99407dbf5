package com.dordavo.octanesdk;

import java.util.ArrayList;

/**
 * Tag report settings.
 */
public class ReportConfig {

    /**
     * The mode and every include flag are boxed and start as null, not false. Getters can return
     * null, and unboxing that null throws.
     */
    private ReportMode    mode;
    private Boolean       includeAntennaPortNumber;
    private Boolean       includeChannel;
    private Boolean       includeFirstSeenTime;
    private Boolean       includeLastSeenTime;
    private Boolean       includePeakRssi;
    private Boolean       includeSeenCount;
    private Boolean       includeFastId;
    private Boolean       includePhaseAngle;
    private Boolean       includeDopplerFrequency;
    private Boolean       includeGpsCoordinates;
    private Boolean       includePcBits;
    private Boolean       includeCrc;


    /**
     * Starts as an empty list, never null unless set to null by the package. The getter returns
     * the live list, so callers' changes alter this config.
     */
    private ArrayList<TagReadOp> optimizedReadOps = new ArrayList<TagReadOp>();

    
    public ArrayList<TagReadOp> getOptimizedReadOps() {
        return optimizedReadOps;
    }

    /**
     * Sets the optimized read operations.
     *
     * @param optimizedReadOps
     */
    protected void setOptimizedReadOps(ArrayList<TagReadOp> optimizedReadOps) {
        // Stores the given list itself rather than a copy.
        this.optimizedReadOps = optimizedReadOps;
    }

    /**
     *
     * @return true if antenna port numbers should be included in tag reports
     */
    public Boolean getIncludeAntennaPortNumber() {
        return includeAntennaPortNumber;
    }


    /**
     * Include antenna port numbers in tag reports.
     *
     * @param includeAntennaPortNumber - true if antenna port numbers should be included in tag reports
     */
    public void setIncludeAntennaPortNumber(Boolean includeAntennaPortNumber) {
        this.includeAntennaPortNumber = includeAntennaPortNumber;
    }



    /**
     * 
     * @return true if channel indices should be included in tag reports
     */
    public Boolean getIncludeChannel() {
        return includeChannel;
    }


    /**
     * Include channel indices in tag reports.
     * @param includeChannel true if channels should be included in tag reports.
     */
    public void setIncludeChannel(Boolean includeChannel) {
        this.includeChannel = includeChannel;
    }




    /**
     *
     * @return true if time of first observation of each tag should be in tag reports
     */
    public Boolean getIncludeFirstSeenTime() {
        return includeFirstSeenTime;
    }



    /**
     * Include timestamp of first observation of each tag in tag reports.
     *
     * @param includeFirstSeenTime - true if time of first observation of each tag should be in tag reports
     */
    public void setIncludeFirstSeenTime(Boolean includeFirstSeenTime) {
        this.includeFirstSeenTime = includeFirstSeenTime;
    }



    /**
     *
     * @return true if time of latest observation of each tag should be in tag reports
     */
    public Boolean getIncludeLastSeenTime() {
        return includeLastSeenTime;
    }



    /**
     * Include timestamp of latest observation of each tag in tag reports.
     * @param includeLastSeenTime - true if time of latest observation of each tag should be in tag reports
     */
    public void setIncludeLastSeenTime(Boolean includeLastSeenTime) {
        this.includeLastSeenTime = includeLastSeenTime;
    }


    /**
     *
     * @return true if peak RSSI is included in tag reports
     */
    public Boolean getIncludePeakRssi() {
        return includePeakRssi;
    }


    /**
     * Include peak RSSI of the observed backscatter in tag reports.
     * @param includePeakRssi = true if peak RSSI is included in tag reports
     */
    public void setIncludePeakRssi(Boolean includePeakRssi) {
        this.includePeakRssi = includePeakRssi;
    }


    /**
     *
     * @return true if seen count should be included in tag reports
     */
    public Boolean getIncludeSeenCount() {
        return includeSeenCount;
    }



    /**
     * Include a count of the number of times each tag was seen in tag reports.
     * @param includeSeenCount true if seen count should be included in tag reports
     */
    public void setIncludeSeenCount(Boolean includeSeenCount) {
        this.includeSeenCount = includeSeenCount;
    }



    /**
     *
     * @return true if FastID is included in tag reports
     */
    public Boolean getIncludeFastId() {
        return includeFastId;
    }



    /**
     * Include FastID information in tag reports.
     *
     * @param includeFastId
     *        = include FastID information in tag reports?
     */
    public void setIncludeFastId(Boolean includeFastId) {
        this.includeFastId = includeFastId;
    }



    /**
     *
     * @return true if phase angle is included in tag reports
     */
    public Boolean getIncludePhaseAngle() {
        return includePhaseAngle;
    }



    /**
     * Include phase information in tag reports.
     *
     * @param includePhaseAngle
     *        = true if phase angle is included in tag reports
     */
    public void setIncludePhaseAngle(Boolean includePhaseAngle) {
        this.includePhaseAngle = includePhaseAngle;
    }



    /**
     *
     * @return true if Doppler frequency is included in tag reports
     */
    public Boolean getIncludeDopplerFrequency() {
        return includeDopplerFrequency;
    }



    /**
     * Include Doppler frequency information in tag reports.
     *
     * @param includeDopplerFrequency
     *        = Doppler frequency is included in tag reports
     */
    public void setIncludeDopplerFrequency(Boolean includeDopplerFrequency) {
        this.includeDopplerFrequency = includeDopplerFrequency;
    }



    /**
     *
     * @return true if GPS coordinates is included in tag reports
     */
    public Boolean getIncludeGpsCoordinates() {
        return includeGpsCoordinates;
    }



    /**
     * Include GPS coordinates in tag reports.
     *
     * @param includeGpsCoordinates
     *        = true if GPS coordinates are included in tag reports
     */
    public void setIncludeGpsCoordinates(Boolean includeGpsCoordinates) {
        this.includeGpsCoordinates = includeGpsCoordinates;
    }



    /**
     * Returns null until setIncludePcBits is called.
     */
    public Boolean getIncludePcBits() {
        return includePcBits;
    }



    /**
     * Include PC bits in tag reports.
     *
     * @param includePcBits
     *        = Include PC bits in tag report.
     */
    public void setIncludePcBits(Boolean includePcBits) {
        this.includePcBits = includePcBits;
    }



    /**
     *
     * @return true if Gen2 CRC is included in tag reports
     */
    public Boolean getIncludeCrc() {
        return includeCrc;
    }



    /**
     * Report EPC CRC values in tag reports.
     *
     * @param includeCrc
     *        = Include Gen2 CRC in tag report.
     */
    public void setIncludeCrc(Boolean includeCrc) {
        this.includeCrc = includeCrc;
    }



    /**
     * Tag report access mode.
     * @return tag report access mode
     */
    public ReportMode getMode() {
        // Null until set. There is no default report mode.
        return mode;
    }



    /**
     * Tag report access mode.
     *
     * @param mode
     *        = tag report access mode
     */
    public void setMode(ReportMode mode) {
        this.mode = mode;
    }


}
