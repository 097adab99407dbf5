package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.llrp.ltk.generated.custom.parameters.DordavoSubRegulatoryRegion;
import org.llrp.ltk.generated.parameters.Custom;

import standin.StandInTag;

/** The xArray modes run through DordavoReader against the stand-in playing an xArray. */
public class XArrayTest extends StandInFixture {

    /** The stand-in's sector layout: 2 to 9 by the tag's angle around the reader (at the origin). */
    private static short sector(int x, int y) {
        // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps it to 0 to
        // 360, so (1,1) gives 45 and sector 3, and (-1,-1) gives 225 and sector 7.
        double angle = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return (short) (2 + (int) (angle / 45) % 8);
    }

    private static Set<String> epcs(Iterable<StandInTag> tags) {
        Set<String> epcs = new HashSet<String>();
        for (StandInTag tag : tags) {
            epcs.add(tag.epc);
        }
        return epcs;
    }

    /** Takes items until one is of the tag and of the type, failing after five seconds without one. */
    private static <T> T nextOf(BlockingQueue<T> queue, String epc, Object type) throws InterruptedException {
        while (true) {
            T item = next(queue);
            // A transition report's EPC is its first EPC; any item that is not a location or
            // transition report is cast to DirectionReport.
            String itemEpc = item instanceof LocationReport ? ((LocationReport) item).getEpc().toHexString()
                    : item instanceof TransitionReport ? ((TransitionReport) item).getEpcs().get(0).toHexString()
                            : ((DirectionReport) item).getEpc().toHexString();
            Object itemType = item instanceof LocationReport ? ((LocationReport) item).getReportType()
                    : item instanceof TransitionReport ? ((TransitionReport) item).getReportType()
                            : ((DirectionReport) item).getReportType();
            // EPCs are compared ignoring case; report types are enum constants, so identity
            // comparison is enough.
            if (itemEpc.equalsIgnoreCase(epc) && itemType == type) {
                return item;
            }
        }
    }

    @Test
    public void locationReportsEntryUpdateExitAndDiagnostics() throws Exception {
        connect("--model", "2001004");
        Settings settings = reader.queryDefaultSettings();
        settings.getXArray().setMode(XArrayMode.Location);
        // One-second update and age intervals let updates and exits arrive within next's
        // five-second limit.
        settings.getXArray().getLocation().setUpdateIntervalSeconds((short) 1);
        settings.getXArray().getLocation().setTagAgeIntervalSeconds((short) 1);
        settings.getXArray().getLocation().setDiagnosticReportEnabled(true);
        BlockingQueue<LocationReport> reports = new LinkedBlockingQueue<LocationReport>();
        BlockingQueue<DiagnosticReport> diagnostics = new LinkedBlockingQueue<DiagnosticReport>();
        reader.setLocationReportListener((r, report) -> reports.add(report));
        reader.setDiagnosticsReportListener((r, report) -> diagnostics.add(report));
        reader.applySettings(settings);
        reader.start();

        Set<String> entered = new HashSet<String>();
        while (!entered.equals(epcs(standIn.getTags()))) {
            LocationReport report = next(reports);
            if (report.getReportType() == LocationReportType.Entry) {
                entered.add(report.getEpc().toHexString().toUpperCase());
            }
        }
        StandInTag tag = standIn.getTags().get(0);
        LocationReport update = nextOf(reports, tag.epc, LocationReportType.Update);
        assertEquals(tag.x, update.getLocationXCm());
        assertEquals(tag.y, update.getLocationYCm());
        assertTrue(update.getConfidenceFactors().getReadCount() > 0);
        // The first metric of the first diagnostic report is expected to equal the number of tags.
        assertEquals(standIn.getTags().size(), next(diagnostics).getMetrics().get(0).intValue());

        int x = tag.x, y = tag.y;
        // The position is saved first because the exit report must carry the last location before
        // the tag moved out of range.
        standIn.command("move " + tag.epc + " 5000 5000");
        LocationReport exit = nextOf(reports, tag.epc, LocationReportType.Exit);
        assertEquals(x, exit.getLocationXCm());
        assertEquals(y, exit.getLocationYCm());
    }

    @Test
    public void transitionReportsNewTagAndZoneChange() throws Exception {
        connect("--model", "2001004");
        StandInTag tag = standIn.getTags().get(0);
        short from = sector(tag.x, tag.y);
        // Negating both coordinates puts the tag 180 degrees round, four sectors on, for example
        // from sector 3 to 7.
        short to = sector(-tag.x, -tag.y);
        Settings settings = reader.queryDefaultSettings();
        settings.getXArray().setMode(XArrayMode.Transition);
        for (short sector : new short[] { from, to }) {
            TransitionZone zone = new TransitionZone();
            // Zone IDs are the sector plus 10, so a reported zone ID maps back to its sector.
            zone.setZoneId((short) (sector + 10));
            zone.getSectorIds().add(sector);
            settings.getXArray().getTransition().getTransitionZones().add(zone);
        }
        BlockingQueue<TransitionReport> reports = new LinkedBlockingQueue<TransitionReport>();
        reader.setTransitionReportListener((r, report) -> reports.add(report));
        reader.applySettings(settings);
        reader.start();

        TransitionReport appeared = nextOf(reports, tag.epc, TransitionReportType.NewTag);
        assertEquals(from + 10, appeared.getToZoneId());
        standIn.command("move " + tag.epc + " " + -tag.x + " " + -tag.y);
        TransitionReport moved = nextOf(reports, tag.epc, TransitionReportType.TagTransition);
        assertEquals(from + 10, moved.getFromZoneId());
        assertEquals(to + 10, moved.getToZoneId());
    }

    @Test
    public void directionReportsSectorsOfEnabledAntennas() throws Exception {
        connect("--model", "2001004");
        Settings invalid = reader.queryDefaultSettings();
        invalid.getXArray().setMode(XArrayMode.Direction);
        // An empty sector set and the set of sectors 2 and 9 must both be refused by
        // applySettings.
        for (short[] sectors : new short[][] { {}, { 2, 9 } }) {
            invalid.getXArray().setDirection(new DirectionConfig());
            for (short s : sectors) {
                invalid.getXArray().getDirection().enableSector(s);
            }
            try {
                reader.applySettings(invalid);
                fail("sectors " + sectors.length + " accepted");
            } catch (OctaneSdkException expected) {
            }
        }

        StandInTag tag = standIn.getTags().get(0);
        short sector = sector(tag.x, tag.y);
        Settings settings = reader.queryDefaultSettings();
        settings.getXArray().setMode(XArrayMode.Direction);
        DirectionConfig direction = settings.getXArray().getDirection();
        direction.enableSector(sector);
        direction.setFieldOfView(DirectionFieldOfView.WIDE);
        direction.setMode(DirectionMode.HighSensitivity);
        direction.setEntryReportEnabled(true);
        direction.setUpdateReportEnabled(true);
        direction.setExitReportEnabled(true);
        direction.setUpdateIntervalSeconds((short) 1);
        direction.setTagAgeIntervalSeconds((short) 1);
        BlockingQueue<DirectionReport> reports = new LinkedBlockingQueue<DirectionReport>();
        // a listener that throws still hears each later report
        reader.setDirectionReportListener((r, report) -> {
            reports.add(report);
            throw new IllegalStateException("listener fault");
        });
        reader.applySettings(settings);
        Set<String> inSector = new HashSet<String>();
        for (StandInTag t : standIn.getTags()) {
            // Only tags at least 50 cm from the reader and in the enabled sector count as
            // expected.
            if (Math.hypot(t.x, t.y) >= 50 && sector(t.x, t.y) == sector) {
                inSector.add(t.epc);
            }
        }

        DordavoSubRegulatoryRegion region = null;
        for (Custom c : reader.getReaderConfig().getCustomList()) {
            // The last DordavoSubRegulatoryRegion in the custom list is kept; the assertion below
            // needs one to be present.
            region = c instanceof DordavoSubRegulatoryRegion ? (DordavoSubRegulatoryRegion) c : region;
        }
        // The reader mode comes from the direction mode and the reader's region, and it is read
        // back from the same settings object passed to applySettings.
        assertEquals(DirectionMode.HighSensitivity.getReaderMode(region.getRegulatoryRegion()),
                settings.getReaderMode());
        reader.stop();
        reader.start();

        DirectionReport entry = nextOf(reports, tag.epc, DirectionReportType.ENTRY_REPORT);
        assertEquals(sector, entry.getLastReadSector());
        assertEquals(sector, nextOf(reports, tag.epc, DirectionReportType.UPDATE_REPORT).getLastReadSector());
        standIn.command("move " + tag.epc + " 5000 5000");
        nextOf(reports, tag.epc, DirectionReportType.EXIT_REPORT);
        // only tags in the enabled sector were reported, each on that sector's antennas
        for (DirectionReport report : reports) {
            assertTrue(inSector.contains(report.getEpc().toHexString().toUpperCase()));
            assertEquals(sector, report.getLastReadSector());
        }
        // a stopped direction run starts again
        reader.stop();
        reader.start();
        reader.stop();
    }

    @Test
    public void modesFallBackToInventoryOnOtherReaders() throws Exception {
        connect();
        Settings settings = reader.queryDefaultSettings();
        settings.getXArray().setMode(XArrayMode.Location);
        BlockingQueue<LocationReport> locations = new LinkedBlockingQueue<LocationReport>();
        reader.setLocationReportListener((r, report) -> locations.add(report));
        BlockingQueue<Tag> tags = collectTags(reader);
        reader.applySettings(settings);
        reader.start();

        Set<String> read = new HashSet<String>();
        while (!read.equals(epcs(standIn.getTags()))) {
            read.add(next(tags).getEpc().toHexString().toUpperCase());
        }
        assertTrue(locations.isEmpty());
    }
}
