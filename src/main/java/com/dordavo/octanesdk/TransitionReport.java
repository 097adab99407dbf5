package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private constructor; instances are built inside the package and filled through protected
 * setters.
 */
public class TransitionReport {

    TransitionReport() {
    }

    /**
     * Starts empty, so getEpcs() is non-null until setEpcs(null) is called.
     */
    private List<TagData> epcs = new ArrayList<TagData>();

    /**
     * List of tag EPCs from multiple tags.
     */
    public List<TagData> getEpcs() {
        return epcs;
    }
    protected void setEpcs(List<TagData> value) { epcs = value; }
    protected void addEpc(TagData value) {
        epcs.add(value);
    }
    /**
     * Public, unlike the other mutators; List.remove throws IndexOutOfBoundsException for a bad
     * index.
     */
    public void removeEpc(int i) { epcs.remove(i); }

    private DordavoTimestamp timestamp;

    /**
     * Indicates the first time and last time of tag reads that triggered the report.
     * The first time stamp is indicative of the first tag to populate present.
     * The second time stamp indicates the end point of the data set that triggered the tag
     * population report.
     */
    public DordavoTimestamp getTimestamp() {
        return timestamp;
    }
    protected void setTimestamp(DordavoTimestamp value) { timestamp = value; }

    /**
     * Zone ids and confidence read 0 until they are set.
     */
    private short fromZoneId = 0;

    /**
     * The zone where the tags departed from.
     */
    public short getFromZoneId() { return fromZoneId; }
    protected void setFromZoneId(short value) { fromZoneId = value; }

    private short toZoneId = 0;

    /**
     * The zone where the tags arrived to.
     */
    public short getToZoneId() { return toZoneId; }
    protected void setToZoneId(short value) { toZoneId = value; }

    /**
     * Given as a percentage, so expect 0 to 100.
     */
    private short confidence = 0;

    /**
     * The percentage chance that the tag traveled between the indicated zones.
     */
    public short getConfidence() { return confidence; }
    protected void setConfidence(short value) { confidence = value; }

    private TransitionReportType reportType;

    /**
     * The type of the transition report.
     */
    public TransitionReportType getReportType() {
        return reportType;
    }
    protected void setReportType(TransitionReportType value) { reportType = value; }
}
