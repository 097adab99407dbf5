package com.dordavo.octanesdk;

/**
 * Class which defines a LocationReport.
 */
public class LocationReport {

    /**
     * Stays null until setEpc is called. The same holds for timestamp and reportType.
     */
    private TagData epc;
    private DordavoTimestamp timestamp;
    /**
     * Given in centimetres. Both coordinates default to 0, which cannot be told apart from a real
     * origin reading.
     */
    private int   locationXCm;
    private int   locationYCm;
    /**
     * Starts as an empty object, so getConfidenceFactors never returns null unless
     * setConfidenceFactors(null) is called.
     */
    private LocationConfidenceFactors   confidenceFactors = new LocationConfidenceFactors ();
    private LocationReportType reportType;


    /**
     * Package-private, so only code in this package builds reports, through the protected setters.
     */
    LocationReport () { }

    /**
     * Returns the EPC of the tag
     * @return
     */
    public TagData getEpc() {
        return epc;
    }
    
    
    protected void setEpc(TagData epc) {
        this.epc = epc;
    }
    
    
    /**
     * The timestamp of the report.
     * @return
     */
    public DordavoTimestamp getTimestamp(){
        return timestamp;
    }

    protected void setTimestamp(DordavoTimestamp timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * The X location of the tag in cm.
     * @return
     */
    public int getLocationXCm() {
        return locationXCm;
    }
    protected void setLocationXCm(int locationXCm) {
        this.locationXCm = locationXCm;
    }
    
    
    /**
     * the Y location of the tag in cm.
     * @return
     */
    public int getLocationYCm() {
        return locationYCm;
    }
    protected void setLocationYCm(int locationYCm) {
        this.locationYCm = locationYCm;
    }
    
    
    /**
     * The confidence factors
     * @return  LocationConfidenceFactors
     */
    public LocationConfidenceFactors getConfidenceFactors() {
        return confidenceFactors;
    }
    protected void setConfidenceFactors(
            LocationConfidenceFactors confidenceFactors) {
        this.confidenceFactors = confidenceFactors;
    }
    
    
    /**
     *  The report type
     * @return LocationReportType
     */
    public LocationReportType getReportType() {
        return reportType;
    }

    protected void setReportType(LocationReportType reportType) {
        this.reportType = reportType;
    }
    
}
