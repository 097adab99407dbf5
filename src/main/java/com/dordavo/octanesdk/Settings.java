package com.dordavo.octanesdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds the full reader configuration and round-trips it through a JSON file with Gson. Getters
 * return the held objects, so changes made through them alter these settings.
 */
public class Settings {
    private AutoStartConfig autoStart;
    private AutoStopConfig autoStop;

    private ReaderMode readerMode;
    private SearchMode searchMode;
    private int session;
    private int tagPopulationEstimate;

    private LowDutyCycleSettings lowDutyCycle;

    private FilterSettings filters;

    private ReportConfig report;

    private AntennaConfigGroup antennas;
    private GpiConfigGroup gpis;
    private GpoConfigGroup gpos;

    private KeepaliveConfig keepalives;
    /**
     * Boxed, so it stays null after the no-argument constructor until setConfigDefaults or a
     * setter assigns it. Unboxing it while null throws.
     */
    private Boolean holdReportsOnDisconnect;

    private ArrayList<Double> txFrequenciesInMhz;

    /**
     * @brief X-Array configuration values
     */
    private XArrayConfig xArray;

    /*
        Default Settings constructor.
        This constructor initializes most items, but leaves antennas, GPIs and
        GPOs unset; they must be set by set methods.
    */
    Settings() {
        initVars();
    }

    /*
        Settings constructor that also applies the configuration defaults
        for the given numbers of antennas, GPIs and GPOs.
    */
    Settings(long numberOfAntennas, int numberOfGpis, int numberOfGpos) {
        // initVars has to run first, because setConfigDefaults calls setters on the objects it
        // creates.
        initVars();
        setConfigDefaults(numberOfAntennas, numberOfGpis, numberOfGpos);
    }

    /*
        Sets up the settings to their defaults.
    */
    private void setConfigDefaults(long numberOfAntennas, int numberOfGpis, int numberOfGpos)

    {
        // default all antennas
        antennas = new AntennaConfigGroup(numberOfAntennas);
        // Every antenna starts enabled, at maximum receive sensitivity and maximum transmit power.
        for (AntennaConfig antenna : antennas) {
            antenna.setEnabled(true);
            antenna.setIsMaxRxSensitivity(true);
            antenna.setIsMaxTxPower(true);
        }

        // default GPIs
        gpis = new GpiConfigGroup(numberOfGpis);
        // GPI ports are numbered 1..n in group order, and the GPO ports below are numbered the
        // same way.
        int i = 1;
        for (GpiConfig gpi : gpis) {
            gpi.setIsEnabled(true);
            gpi.setDebounceInMs(0);
            gpi.setPortNumber(i++);
        }

        // default GPOs
        gpos = new GpoConfigGroup(numberOfGpos);
        i = 1;
        for (GpoConfig gpo : gpos) {
            gpo.setGpoPulseDurationMsec(0);
            gpo.setMode(GpoMode.Normal);
            gpo.setPortNumber(i++);
        }

        // default other config
        autoStart.setMode(AutoStartMode.None);
        autoStop.setMode(AutoStopMode.None);
        readerMode = ReaderMode.AutoSetDenseReader;
        searchMode = SearchMode.DualTarget;
        session = 2;
        tagPopulationEstimate = 32;

        // default reports
        report.setIncludeAntennaPortNumber(false);
        report.setIncludeChannel(false);
        report.setIncludeFirstSeenTime(false);
        report.setIncludeLastSeenTime(false);
        report.setIncludePeakRssi(false);
        report.setIncludeSeenCount(false);
        report.setIncludeFastId(false);
        report.setIncludePhaseAngle(false);
        report.setIncludeDopplerFrequency(false);
        report.setIncludeGpsCoordinates(false);
        report.setIncludePcBits(false);
        report.setIncludeCrc(false);
        report.setMode(ReportMode.Individual);

        // default keepalives
        keepalives.setEnabled(false);
        keepalives.setEnableLinkMonitorMode(false);

        // default low duty cycle
        lowDutyCycle.setIsEnabled(false);

        // default filters
        filters.setMode(TagFilterMode.None);
        filters.getTagFilter1().setBitCount(0);
        filters.getTagFilter2().setBitCount(0);

        // default Tx Frequencies
        txFrequenciesInMhz.clear();

        // default hold reports in memory
        holdReportsOnDisconnect = false;

        // default XArray
        xArray.setMode(XArrayMode.WideAreaMonitor);
        xArray.getPlacement().setHeightCm((short)400);
        xArray.getPlacement().setFacilityXLocationCm(0);
        xArray.getPlacement().setFacilityYLocationCm(0);
        xArray.getPlacement().setOrientationDegrees((short)0);

        xArray.getTransition().setEntryReportEnabled(true);
        xArray.getTransition().setTransitionReportEnabled(true);
        xArray.getTransition().setStrayReportEnabled(true);
        xArray.getTransition().setDiagnosticReportEnabled(false);
        xArray.getTransition().setInitialStraySearchTimeSec((short)15);
        xArray.getTransition().setStraySession((short)3);
        xArray.getTransition().setStrayTagAgeSec((short)3000);
        xArray.getTransition().settOISession((short)2);
        xArray.getTransition().setStrayUpdateIntervalSec((short)30);
        xArray.getTransition().settOITagAgeSec((short)45);
        xArray.getTransition().setTransitionZoneRange(TransitionZoneRange.Standard);
        xArray.getTransition().setMountingZoneID((short)1);

        xArray.getLocation().setEntryReportEnabled(true);
        xArray.getLocation().setExitReportEnabled(true);
        xArray.getLocation().setUpdateReportEnabled(true);
        xArray.getLocation().setDiagnosticReportEnabled(false);
        xArray.getLocation().setComputeWindowSeconds((short)10);
        xArray.getLocation().setUpdateIntervalSeconds((short)5);
        xArray.getLocation().setTagAgeIntervalSeconds((short)20);
    }

    /**
     * Gets AutoStart Configuration
     * @return AutoStartConfig
     */
    public AutoStartConfig getAutoStart() {
        return autoStart;
    }

    /**
     * Sets AutoStart Configuration
     *
     * @param autoStart
     */
    public void setAutoStart(AutoStartConfig autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Gets AutoStop Configuration
     * @return AutoStopConfig
     */
    public AutoStopConfig getAutoStop() {
        return autoStop;
    }

    /**
     * Sets AutoStop Configuration
     *
     * @param autoStop
     */
    public void setAutoStop(AutoStopConfig autoStop) {
        this.autoStop = autoStop;
    }

    /**
     * Gets Reader Operating Mode
     * @return ReaderMode
     */
    public ReaderMode getReaderMode() {
        return readerMode;
    }

    /**
     * Sets Reader Operating Mode
     * @param readerMode
     */
    public void setReaderMode(ReaderMode readerMode) {
        this.readerMode = readerMode;
    }

    /**
     * Gets Reader Search Mode
     * @return SearchMode
     */
    public SearchMode getSearchMode() {
        return searchMode;
    }

    /**
     * Sets Reader Search Mode
     * @param searchMode
     */
    public void setSearchMode(SearchMode searchMode) {
        this.searchMode = searchMode;
    }

    /**
     * Gets Reader Session
     * @return int
     */
    public int getSession() {
        return session;
    }

    /**
     * Sets Reader Session
     * @param session
     */
    public void setSession(int session) {
        this.session = session;
    }

    /**
     * Gets how many tags to search for
     * @return int TagPopulationEstimate
     */
    public int getTagPopulationEstimate() {
        return tagPopulationEstimate;
    }

    /**
     * Sets how many tags to search for
     * @param tagPopulationEstimate
     */
    public void setTagPopulationEstimate(int tagPopulationEstimate) {
        this.tagPopulationEstimate = tagPopulationEstimate;
    }

    /**
     * @brief Gets Low Duty Cycle Settings object.
     * @return Low Duty Cycle Settings object.
     */
    public LowDutyCycleSettings getLowDutyCycle() {
        return lowDutyCycle;
    }

    /**
     * Sets Low Duty Cycle Settings object.
     * @param lowDutyCycle Low Duty Cycle Settings object.
     */
    public void setLowDutyCycle(LowDutyCycleSettings lowDutyCycle) {
        this.lowDutyCycle = lowDutyCycle;
    }

    /**
     * @brief Gets Filter Settings object.
     *
     * @return Filter Settings object.
     */
    public FilterSettings getFilters() {
        return filters;
    }

    /**
     * Sets Filter Settings object.
     *
     * @param filters
     */
    public void setFilters(FilterSettings filters) {
        this.filters = filters;
    }

    /**
     * Gets Report Configuration.
     * @return Report Configuration.
     */
    public ReportConfig getReport() {
        return report;
    }

    /**
     * Sets Report Configuration.
     *
     * @param report
     */
    public void setReport(ReportConfig report) {
        this.report = report;
    }

    /**
     * Gets antenna configuration list.
     * @return AntennaConfigGroup object.
     */
    public AntennaConfigGroup getAntennas() {
        return antennas;
    }

    /**
     * Sets Antenna configuration.
     *
     * @param antennas
     */
    public void setAntennas(AntennaConfigGroup antennas) {
        this.antennas = antennas;
    }

    /**
     * Gets GPI configuration list.
     * @return GpiConfigGroup object.
     */
    public GpiConfigGroup getGpis() {
        return gpis;
    }

    /**
     * Sets GPI configuration.
     * @param gpis GPI Configuration Group object.
     */
    public void setGpis(GpiConfigGroup gpis) {
        this.gpis = gpis;
    }

    /**
     * Gets GPO configuration list.
     * @return GpoConfigGroup object.
     */
    public GpoConfigGroup getGpos() {
        return gpos;
    }

    /**
     * Sets GPO Configuration.
     *
     * @param gpos GPO Configuration Group object.
     */
    public void setGpos(GpoConfigGroup gpos) {
        this.gpos = gpos;
    }

    /**
     * Gets Keepalive configuration.
     * @return Keepalive configuration.
     */
    public KeepaliveConfig getKeepalives() {
        return keepalives;
    }

    /**
     * Sets Keepalive configuration.
     *
     * @param keepalives Keepalive configuration object.
     */
    public void setKeepalives(KeepaliveConfig keepalives) {
        this.keepalives = keepalives;
    }

    /**
     * Gets hold reports on disconnect configuration.
     * @return hold report state.
     */
    public Boolean getHoldReportsOnDisconnect() {
        return holdReportsOnDisconnect;
    }

    /**
     * Sets hold reports in memory in case of disconnect.
     *
     * @param holdReportsOnDisconnect Reports in memory state.
     */
    public void setHoldReportsOnDisconnect(Boolean holdReportsOnDisconnect) {
        this.holdReportsOnDisconnect = holdReportsOnDisconnect;
    }

    /**
     * @brief Gets the list of Tx frequencies to use.
     * @return list of frequencies in MHz to use.
     */
    public ArrayList<Double> getTxFrequenciesInMhz() {
        return txFrequenciesInMhz;
    }

    /**
     * @brief Sets the list of tx frequencies to use.
     * @param txFrequenciesInMhz tx frequencies to use in MHz.
     */
    public void setTxFrequenciesInMhz(ArrayList<Double> txFrequenciesInMhz) {
        // Stores the caller's list itself rather than a copy.
        this.txFrequenciesInMhz = txFrequenciesInMhz;
    }

    /**
     * Gets the X-Array configuration.
     * @return the X-Array configuration.
     */
    public XArrayConfig getXArray() {
        return xArray;
    }

    /**
     * Sets the X-Array configuration.
     * @param xArray the new X-Array configuration.
     */
    public void setXArray(XArrayConfig xArray) {
        this.xArray = xArray;
    }


    /**
     * Creates the nested objects that setConfigDefaults and the getters rely on. antennas, gpis
     * and gpos stay null here.
     */
    private void initVars() {
        autoStart = new AutoStartConfig();
        autoStop = new AutoStopConfig();
        lowDutyCycle = new LowDutyCycleSettings();
        filters = new FilterSettings();
        report = new ReportConfig();
        keepalives = new KeepaliveConfig();
        txFrequenciesInMhz = new ArrayList<Double>();
        xArray = new XArrayConfig();
    }


    /**
     * Saves a configuration from settings.
     *
     * @param path - a path where the settings should be saved.
     * @throws IOException
     */
    public void save(String path) throws IOException {
        // Gson writes this object's fields and skips null ones by default, so unset antennas, gpis
        // or gpos are absent from the file. FileWriter uses the platform charset and replaces any
        // existing file.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String output = gson.toJson(this);
        File file = new File(path);
        try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
            out.write(output);
        }
    }

    /**
     * Loads a configuration from file.
     *
     * @param path - a path to the settings file.
     * @throws IOException
     */
    public static Settings load(String path) throws IOException {
        // Gson creates the instance through the no-argument constructor. Fields missing from the
        // file therefore keep the empty objects from initVars, not the values from
        // setConfigDefaults. An empty file yields null. FileReader uses the platform charset, like
        // save.
        Gson gson = new Gson();
        try (BufferedReader br = new BufferedReader(new FileReader(path))) {

            return gson.fromJson(br, Settings.class);
        }
    }

}
