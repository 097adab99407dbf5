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
import java.util.List;

import org.llrp.ltk.generated.custom.parameters.DordavoDetailedVersion;
import org.llrp.ltk.generated.messages.GET_READER_CAPABILITIES_RESPONSE;
import org.llrp.ltk.generated.parameters.ReceiveSensitivityTableEntry;
import org.llrp.ltk.generated.parameters.TransmitPowerLevelTableEntry;
import org.llrp.ltk.types.UnsignedIntegerArray;

/**
 * The available features of the attached reader.
 * 
 */
public class FeatureSet {

    /**
     * Gets the number of available antennas on the attached reader.
     */
    public long getAntennaCount() {
        return this.antennaCount;
    }

    protected void setAntennaCount(long antennaCount) {
        this.antennaCount = antennaCount;
    }

    private long antennaCount;

    /**
     * Gets the number of GPI ports.
     */
    public int getGpiCount() {
        return this.gpiCount;
    }

    protected void setGpiCount(int gpiCount) {
        this.gpiCount = gpiCount;
    }

    private int gpiCount;

    /**
     * Gets the number of GPO ports.
     */
    public int getGpoCount() {
        return this.gpoCount;
    }

    protected void setGpoCount(int gpoCount) {
        this.gpoCount = gpoCount;
    }

    private int gpoCount;

    /**
     * Gets the model number.
     */
    public int getModelNumber() {
        return this.modelNumber;
    }

    protected void setModelNumber(int modelNumber) {
        this.modelNumber = modelNumber;
    }

    private int modelNumber;

    /**
     * Gets the model name.
     */
    public String getModelName() {
        return this.modelName;
    }

    protected void setModelName(String modelName) {
        this.modelName = modelName;
    }

    private String modelName;

    /**
     * Gets the serial number.
     */
    public String getSerialNumber() {
        return this.serialNumber;
    }

    protected void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    private String serialNumber;

    /**
     * Gets the firmware version.
     */
    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    protected void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    private String firmwareVersion;

    /**
     * Gets the maximum number of concurrent operation sequences.
     */
    public int getMaxOperationSequences() {
        return this.maxOperationSequences;
    }

    protected void setMaxOperationSequences(int maxOperationSequences) {
        this.maxOperationSequences = maxOperationSequences;
    }

    private int maxOperationSequences;

    /**
     * Gets the maximum number of operations per sequence.
     */
    public int getMaxOperationsPerSequence() {
        return this.maxOperationsPerSequence;
    }

    protected void setMaxOperationsPerSequence(int maxOperationsPerSequence) {
        this.maxOperationsPerSequence = maxOperationsPerSequence;
    }

    private int maxOperationsPerSequence;

    private CommunicationsStandardType communicationsStandard;

    /**
     * Gets a value indicating whether tag access is available.
     */
    public boolean isTagAccessAvailable() {
        return this.tagAccessAvailable;
    }

    protected void setTagAccessAvailable(boolean tagAccessAvailable) {
        this.tagAccessAvailable = tagAccessAvailable;
    }

    private boolean tagAccessAvailable;

    /**
     * Gets a value indicating whether filtering is available.
     */
    public boolean isFilteringAvailable() {
        return this.filteringAvailable;
    }

    protected void setFilteringAvailable(boolean filteringAvailable) {
        this.filteringAvailable = filteringAvailable;
    }

    private boolean filteringAvailable;

    /**
     * Gets a value indicating whether GPI debounce is available.
     */
    public boolean isGpiDebounceAvailable() {
        return this.gpiDebounceAvailable;
    }

    protected void setGpiDebounceAvailable(boolean gpiDebounceAvailable) {
        this.gpiDebounceAvailable = gpiDebounceAvailable;
    }

    private boolean gpiDebounceAvailable;

    /**
     * Gets a value indicating whether the radio supports link monitoring.
     */
    public boolean isLinkMonitorAvailable() {
        return this.linkMonitorAvailable;
    }

    protected void setLinkMonitorAvailable(boolean linkMonitorAvailable) {
        this.linkMonitorAvailable = linkMonitorAvailable;
    }

    private boolean linkMonitorAvailable;

    /**
     * Gets a value indicating whether multiword block writes are available.
     */
    public boolean isMultiwordBlockWriteAvailable() {
        return this.multiwordBlockWriteAvailable;
    }

    protected void setMultiwordBlockWriteAvailable(boolean multiwordBlockWriteAvailable) {
        this.multiwordBlockWriteAvailable = multiwordBlockWriteAvailable;
    }

    private boolean multiwordBlockWriteAvailable;

    /**
     * Gets a value indicating whether phase reporting is available.
     */
    public boolean isPhaseAngleReportingAvailable() {
        return this.phaseAngleReportingAvailable;
    }

    public void setPhaseAngleReportingAvailable(boolean phaseAngleReportingAvailable) {

        this.phaseAngleReportingAvailable = phaseAngleReportingAvailable;
    }

    private boolean phaseAngleReportingAvailable;

    /**
     * Gets a value indicating whether fast id is available.
     */
    public boolean isFastIdAvailable() {
        return this.fastIdAvailable;
    }

    protected void setFastIdAvailable(boolean fastIdAvailable) {
        this.fastIdAvailable = fastIdAvailable;
    }

    private boolean fastIdAvailable;

    /**
     * Gets a value indicating whether the dordavo rssi extension is available.
     */
    public boolean isDordavoRssiReportingAvailable() {
        return dordavoRssiReportingAvailable;
    }

    protected void setDordavoRssiReportingAvailable(boolean dordavoRssiReportingAvailable) {
        this.dordavoRssiReportingAvailable = dordavoRssiReportingAvailable;
    }

    private boolean dordavoRssiReportingAvailable;

    /**
     * Gets the power levels supported by this reader.
     */
    public List<TxPowerTableEntry> getTxPowers() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return this.txPowers;
    }

    protected void setTxPowers(List<TxPowerTableEntry> txPowers) {
        this.txPowers = txPowers;
    }

    private List<TxPowerTableEntry> txPowers;

    /**
     * Gets the sensitivity levels supported by this reader.
     */
    public List<RxSensitivityTableEntry> getRxSensitivities() {
        return this.rxSensitivities;
    }

    protected void setRxSensitivities(List<RxSensitivityTableEntry> rxSensitivities) {
        this.rxSensitivities = rxSensitivities;
    }

    private List<RxSensitivityTableEntry> rxSensitivities;

    /**
     * Gets a value indicating whether the reader operates in a frequency hopping region.
     */
    public boolean isHoppingRegion() {
        return hoppingRegion;
    }

    protected void setHoppingRegion(boolean hoppingRegion) {
        this.hoppingRegion = hoppingRegion;
    }

    private boolean hoppingRegion;

    /**
     * Gets the Tx frequency table.
     */
    public List<Double> getTxFrequencies() {
        return txFrequencies;
    }

    protected void setTxFrequencies(List<Double> txFrequencies) {
        this.txFrequencies = txFrequencies;
    }

    protected List<Double> txFrequencies;

    /**
     * Leaves every field at its default (zero, false or null), as when Gson builds an object in
     * load.
     */
    protected FeatureSet() {
    }

    /**
     * This method is responsible for taking a vendor capabilities response message and populating a featureset from it.
     * 
     * @param capabilities the capabilities response returned from the reader
     */
    protected FeatureSet(GET_READER_CAPABILITIES_RESPONSE capabilities) {
        // Filled through a 16-bit short conversion even though the field is a long.
        this.antennaCount = capabilities
            .getGeneralDeviceCapabilities()
            .getMaxNumberOfAntennaSupported()
            .toShort();
        this.firmwareVersion = capabilities
            .getGeneralDeviceCapabilities()
            .getReaderFirmwareVersion()
            .toString();
        this.gpiCount = capabilities
            .getGeneralDeviceCapabilities()
            .getGPIOCapabilities()
            .getNumGPIs()
            .intValue();
        this.gpoCount = capabilities
            .getGeneralDeviceCapabilities()
            .getGPIOCapabilities()
            .getNumGPOs()
            .intValue();
        this.maxOperationSequences = capabilities
            .getLLRPCapabilities()
            .getMaxNumAccessSpecs()
            .intValue();
        this.maxOperationsPerSequence = capabilities
            .getLLRPCapabilities()
            .getMaxNumOpSpecsPerAccessSpec()
            .intValue();
        // LLRP carries the model as the numeric ModelName field, so it fills modelNumber; the
        // readable name comes from the detailed-version custom parameter below.
        this.modelNumber = capabilities
            .getGeneralDeviceCapabilities()
            .getModelName()
            .intValue();
        // Must be set before BuildFreqHopTable runs, because that method chooses between the hop
        // table and the fixed table from this field.
        this.hoppingRegion = capabilities
            .getRegulatoryCapabilities()
            .getUHFBandCapabilities()
            .getFrequencyInformation()
            .getHopping()
            .toBoolean();
        this.communicationsStandard =
            CommunicationsStandardType.fromIntValue(capabilities.getRegulatoryCapabilities()
                .getCommunicationsStandard().intValue());

        // get the strings from a detailed version of the reader to get serial
        // number and model name
        for (int i = 0; i < capabilities.getCustomList().size(); i++) {
            // Matches the exact class only, so a subclass is not picked up. If several entries
            // match, the last one wins; if none match, modelName and serialNumber stay null.
            if (capabilities.getCustomList().get(i).getClass() == DordavoDetailedVersion.class) {
                DordavoDetailedVersion detailedVersion = (DordavoDetailedVersion) capabilities
                    .getCustomList().get(i);
                this.modelName = detailedVersion.getModelName().toString();
                this.serialNumber = detailedVersion.getSerialNumber().toString();

            }

        }
        // now build the power and frequency tables from the capabilities
        this.BuildRxTxTables(capabilities);
        // Has to stay after the hoppingRegion assignment above, which it reads.
        this.BuildFreqHopTable(capabilities);
    }

    /**
     * Builds the frequency table for whatever regulatory area the reader is configured for.
     * 
     * @param capabilities a reference to the capabilities response returned from the reader.
     */
    private void BuildFreqHopTable(GET_READER_CAPABILITIES_RESPONSE capabilities) {
        // determine if the fixed frequency table is being used. If not then use the frequency hop table
        UnsignedIntegerArray freqs;
        this.txFrequencies = new ArrayList<Double>();
        if (this.hoppingRegion) {
            // Only the first hop table is read and any others are ignored; an empty hop table list
            // makes get(0) throw.
            freqs =
                capabilities.getRegulatoryCapabilities()
                    .getUHFBandCapabilities().getFrequencyInformation().getFrequencyHopTableList()
                    .get(0).getFrequency();

        } else {
            // Non-hopping regions fall back to the fixed frequency table.
            freqs =
                capabilities.getRegulatoryCapabilities().getUHFBandCapabilities()
                    .getFrequencyInformation().getFixedFrequencyTable().getFrequency();

        }

        for (int i = 0; i < freqs.size(); i++) {
            // LLRP frequencies are in kHz; dividing by 1000 gives MHz, e.g. 902750 becomes 902.75.
            this.txFrequencies.add(freqs.get(i).toInteger() / 1000.0);
        }

    }

    /**
     * This method is responsible for taking the vendor features structure that is returned from the capablities request
     * and populating the list of power values.
     * 
     * @param capabilities the vendor capabilities response from the reader
     */
    private void BuildRxTxTables(GET_READER_CAPABILITIES_RESPONSE capabilities) {
        // Both lists are replaced rather than appended to, so a rebuild never mixes old and new
        // entries.
        this.txPowers = new ArrayList<TxPowerTableEntry>();
        this.rxSensitivities = new ArrayList<RxSensitivityTableEntry>();

        // Rx sensitivities
        List<ReceiveSensitivityTableEntry> rxEntries =
            capabilities.getGeneralDeviceCapabilities().getReceiveSensitivityTableEntryList();
        for (ReceiveSensitivityTableEntry entry : rxEntries) {
            RxSensitivityTableEntry rxEntry = new RxSensitivityTableEntry();
            // The reported value is an offset above -80 dBm, e.g. 10 becomes -70.0 dBm.
            rxEntry.Dbm = -80.0 + entry.getReceiveSensitivityValue().toShort();
            rxEntry.Index = entry.getIndex();
            this.rxSensitivities.add(rxEntry);
        }

        // TX powers
        List<TransmitPowerLevelTableEntry> txEntries =
            capabilities.getRegulatoryCapabilities().getUHFBandCapabilities()
                .getTransmitPowerLevelTableEntryList();
        for (TransmitPowerLevelTableEntry entry : txEntries) {
            TxPowerTableEntry txEntry = new TxPowerTableEntry();
            // The reported value is in hundredths of a dBm, e.g. 3000 becomes 30.0 dBm.
            txEntry.Dbm = entry.getTransmitPowerValue().toShort() / 100.0;
            txEntry.Index = entry.getIndex();
            this.txPowers.add(txEntry);
        }

    }

    /**
     * Reads JSON written by save. Gson fills the fields by reflection, so no capabilities response
     * is needed. Throws IOException if the file cannot be opened.
     */
    public static FeatureSet load(String path) throws IOException {
        Gson gson = new Gson();
        try (BufferedReader br = new BufferedReader(new FileReader(path))) {
            return gson.fromJson(br, FeatureSet.class);
        }
    }

    /**
     * Writes every field as pretty-printed JSON, including the frequency, power and sensitivity
     * tables, and overwrites any existing file at path.
     */
    public void save(String path) throws IOException {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String output = gson.toJson(this);
        File file = new File(path);
        try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
            out.write(output); // the file is closed when done writing, or when writing fails
        }
    }
}
