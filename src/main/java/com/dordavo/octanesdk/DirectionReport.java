package com.dordavo.octanesdk;

/**
 * Represents the information contained within a direction report -- tag EPC
 * data, last read time, last read sector, and the reader that generated the
 * report.
 */
public class DirectionReport {

    private TagData epc;
    private DordavoTimestamp lastReadTime;
    private short lastReadSector;
    private DirectionReportType reportType;
    private DordavoReader reader;

    /**
     * CTOR - for internal SDK use only.
     */
    DirectionReport() {
        // Leaves every field null or 0, so toString is the only null-tolerant method here.
        epc = null;
        lastReadTime = null;
        lastReadSector = 0;
        reportType = DirectionReportType.SDK_INTERNAL_ERROR;
    }

    DirectionReport(DordavoReader reader, Tag tag) {
        this(reader, tag, DirectionReportType.SDK_INTERNAL_ERROR);
    }

    DirectionReport(DordavoReader reader, Tag tag, DirectionReportType reportType) {
        this.reader = reader;
        this.epc = tag.getEpc();
        this.lastReadTime = tag.getLastSeenTime();
        // Sector is derived from the antenna port; ports outside the direction ranges give sector
        // 1.
        this.lastReadSector = DirectionConfig.antennaToSector(tag.getAntennaPortNumber());
        this.reportType = reportType;
    }

    /**
     * Copy contents from another report.
     */
    DirectionReport(DirectionReport reportToClone) {
        // The reader and EPC are shared with the source report, not copied.
        this.reader = reportToClone.getDordavoReader();
        this.epc = reportToClone.getEpc();
        // Builds a new timestamp from the source's UTC value; throws if the source has no read
        // time.
        this.lastReadTime = new DordavoTimestamp(reportToClone.getLastReadTime().getUtcTimestamp());
        this.lastReadSector = reportToClone.getLastReadSector();
        this.reportType = reportToClone.getReportType();
    }

    /**
     * Get the EPC of this tag.
     *
     * @return the tag's EPC
     */
    public TagData getEpc() {
        return epc;
    }

    void setEpc(TagData epc) {
        this.epc = epc;
    }

    /**
     * Get the last read time of this tag.
     *
     * @return the tag's Dordavo's timestamp
     */
    public DordavoTimestamp getLastReadTime() {
        return lastReadTime;
    }

    void setLastReadTime(DordavoTimestamp readTime) {
        this.lastReadTime = readTime;
    }

    /**
     * Get the last read sector of this tag.
     *
     * @return the sector number (2-9) the tag was read in
     */
    public short getLastReadSector() {
        return lastReadSector;
    }

    void setLastReadSector(short sector) {
        this.lastReadSector = sector;
    }

    /**
     * Get the report type.
     *
     * @return the report type
     */
    public DirectionReportType getReportType() {
        return reportType;
    }

    void setReportType(DirectionReportType type) {
        this.reportType = type;
    }

    DordavoReader getDordavoReader() {
        return reader;
    }

    void setDordavoReader(DordavoReader reader) {
        this.reader = reader;
    }

    /**
     * Returns a descriptive string with EPC, last read time, last read sector,
     * reader information, and report type.
     * <br>Intended for debug use. </br>
     * @return returns the string
     */
    @Override
    public String toString() {
        String temp;
        final String LINE_ENDING = System.getProperty("line.separator");
        final String NULL_STR = "NULL";
        StringBuilder reportString = new StringBuilder(300); //NOCHECK: Magic Number

        reportString.append("DIRECTION REPORT:").append(LINE_ENDING);
        reportString.append("--------------------------------------------------").append(LINE_ENDING);

        // a string representation of each member
        temp = (epc == null) ? NULL_STR : epc.toString();
        reportString.append("epc: ").append(temp).append(LINE_ENDING);

        temp = (lastReadTime == null) ? NULL_STR : lastReadTime.getLocalDateTime().toString();
        reportString.append("lastReadTime: ").append(temp).append(LINE_ENDING);

        reportString.append("lastReadSector: ").append(lastReadSector).append(LINE_ENDING);

        temp = (reader == null) ? NULL_STR : reader.toString();
        reportString.append("reader: ").append(temp).append(LINE_ENDING);

        temp = (reportType == null) ? NULL_STR : reportType.toString();
        reportString.append("reportType: ").append(temp).append(LINE_ENDING);

        return reportString.toString();
    }

}
