package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty and non-null; the setters accept any list, including null.
 */
public class TransitionConfig {

    private List<TransitionZone> transitionZones;

    /**
     * Returns the live list, so edits change this configuration.
     */
    public List<TransitionZone> getTransitionZones() {
        return transitionZones;
    }

    public void setTransitionZones(List<TransitionZone> value) {
        transitionZones = value;
    }

    public TransitionConfig() {
        transitionZones = new ArrayList<TransitionZone>();
        sectorConfiguration = new ArrayList<SectorConfig>();
    }

    private List<SectorConfig> sectorConfiguration;

    public List<SectorConfig> getSectorConfiguration() {
        return sectorConfiguration;
    }

    public void setSectorConfiguration(List<SectorConfig> value) {
        sectorConfiguration = value;
    }

    /**
     * The expanded duration of the search for the unique stray tags in the presence area.
     *
     * Setting this parameter to zero automatically disables the tracking of unique stray tags.
     */
    private short initialStraySearchTimeSec;

    public short getInitialStraySearchTimeSec() {
        return initialStraySearchTimeSec;
    }

    public void setInitialStraySearchTimeSec(short value) {
        initialStraySearchTimeSec = value;
    }

    /**
     * The number of seconds between stray reports in the systems that support stray reports.
     * Setting this parameter to zero automatically disables report of the unique stray tag.
     */
    private short strayUpdateIntervalSec;

    public short getStrayUpdateIntervalSec() {
        return strayUpdateIntervalSec;
    }

    public void setStrayUpdateIntervalSec(short value) {
        strayUpdateIntervalSec = value;
    }

    /**
     * The transition zone range defines how precisely the entry points into target areas are
     * defined.
     */
    private TransitionZoneRange transitionZoneRange = TransitionZoneRange.Standard;

    public TransitionZoneRange getTransitionZoneRange() {
        return transitionZoneRange;
    }

    public void setTransitionZoneRange(TransitionZoneRange value) {
        transitionZoneRange = value;
    }

    /**
     * The time delay to report the TOI, specifically, the time period between two tag population
     * samples.
     */
    private short tOITagAgeSec;

    /**
     * Accessor names keep the lowercase t prefix, so bean-style lookup would need gettOITagAgeSec.
     */
    public short gettOITagAgeSec() {
        return tOITagAgeSec;
    }

    public void settOITagAgeSec(short value) {
        tOITagAgeSec = value;
    }

    /**
     * The repeat rate that stray tags are reported.
     */
    private short strayTagAgeSec;

    public short getStrayTagAgeSec() {
        return strayTagAgeSec;
    }

    public void setStrayTagAgeSec(short value) {
        strayTagAgeSec = value;
    }

    /**
     * The session number for TOI tags.
     */
    private short tOISession;

    public short gettOISession() {
        return tOISession;
    }

    public void settOISession(short value) {
        tOISession = value;
    }

    /**
     * The session number for stray tags.
     */
    private short straySession;

    public short getStraySession() {
        return straySession;
    }

    public void setStraySession(short value) {
        straySession = value;
    }

    /**
     * The mounting zone id. Not applicable to portals mode.
     */
    private short mountingZoneID;

    public short getMountingZoneID() {
        return mountingZoneID;
    }

    public void setMountingZoneID(short value) {
        mountingZoneID = value;
    }


    /**
     * Report tags that have traveled from one to another transition zones.
     */
    private boolean transitionReportEnabled;

    public boolean isTransitionReportEnabled() { return transitionReportEnabled; }

    public void setTransitionReportEnabled(boolean value) {
        transitionReportEnabled = value;
    }

    /**
     * Report tags that have not departed the presence area for the specified Stray Update
     * Interval.
     */
    private boolean strayReportEnabled;

    public boolean isStrayReportEnabled() {
        return strayReportEnabled;
    }

    public void setStrayReportEnabled(boolean value) {
        strayReportEnabled = value;
    }

    /**
     * Report newly entering tags. Applies to reader operating in portal mode only.
     */
    private boolean entryReportEnabled;

    public boolean isEntryReportEnabled() {
        return entryReportEnabled;
    }

    public void setEntryReportEnabled(boolean value) {
        entryReportEnabled = value;
    }

    /**
     * Report diagnostic data. Applies to reader operating in portal mode only.
     */
    private boolean diagnosticReportEnabled;

    public boolean isDiagnosticReportEnabled() { return diagnosticReportEnabled; }

    public void setDiagnosticReportEnabled(boolean value) {
        diagnosticReportEnabled = value;
    }
}
