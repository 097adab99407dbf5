/*
 * Drives inventories through DordavoReader against standIn and checks what the reports carry. The
 * helper inventory applies settings, runs the reader for a fixed time and indexes the tags
 * collected by EPC. The helper epcs works out from standIn's own tag list which EPCs a given pair
 * of filters should let through. Each test compares those two views, or checks when reports arrive
 * under the held report modes.
 */
package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

import standin.StandInTag;

/** Inventory through DordavoReader against the stand-in: reports, filters and report modes. */
public class InventoryTest extends StandInFixture {

    /** Runs inventory for a while and returns the EPCs reported, each with its last tag. */
    private Map<String, Tag> inventory(Settings settings, long ms) throws Exception {
        // The queue is taken before the settings are applied and the reader started, so it is in
        // place for the first report.
        BlockingQueue<Tag> tags = collectTags(reader);
        reader.applySettings(settings);
        reader.start();
        Thread.sleep(ms);
        reader.stop();
        // Waits briefly after stop before draining the queue, giving reports that arrive just
        // after the stop time to land.
        Thread.sleep(100);
        Map<String, Tag> byEpc = new HashMap<String, Tag>();
        for (Tag tag : tags) {
            // A repeat EPC overwrites the earlier entry, so the map keeps the last tag per EPC and
            // its size counts distinct EPCs.
            byEpc.put(tag.getEpc().toHexString(), tag);
        }
        return byEpc;
    }

    /** The EPCs of the tags whose EPC starts E280 (filter 1) and whose TID starts E2003412 (filter 2) as given. */
    private Set<String> epcs(Boolean e280, Boolean tid3412) {
        // A null argument drops that condition. For example, epcs(true, false) keeps tags whose
        // EPC starts E280 and whose TID does not start E2003412.
        Set<String> epcs = new HashSet<String>();
        for (StandInTag tag : standIn.getTags()) {
            if ((e280 == null || tag.epc.startsWith("E280") == e280)
                    && (tid3412 == null || tag.tid.startsWith("E2003412") == tid3412)) {
                epcs.add(tag.epc);
            }
        }
        return epcs;
    }

    private static Set<String> union(Set<String> a, Set<String> b) {
        Set<String> all = new HashSet<String>(a);
        all.addAll(b);
        return all;
    }

    @Test
    public void reportsEveryTagWithTheRequestedFields() throws Exception {
        connect();
        final List<String> events = new ArrayList<String>();
        recordStartAndStop(reader, events);
        Settings settings = reader.queryDefaultSettings();
        ReportConfig report = settings.getReport();
        report.setIncludeAntennaPortNumber(true);
        report.setIncludePeakRssi(true);
        report.setIncludeSeenCount(true);
        report.setIncludeFirstSeenTime(true);
        report.setIncludeCrc(true);
        report.setIncludePhaseAngle(true);
        report.setIncludeDopplerFrequency(true);
        report.setIncludeGpsCoordinates(true);
        Map<String, Tag> read = inventory(settings, 600);

        // Every tag of standIn must appear, and each must be reported with a seen count of 1.
        assertEquals(standIn.getTags().size(), read.size());
        for (StandInTag expected : standIn.getTags()) {
            Tag tag = read.get(expected.epc);
            assertEquals(expected.antenna, tag.getAntennaPortNumber());
            assertTrue(tag.isPeakRssiInDbmPresent() && tag.getPeakRssiInDbm() < 0);
            assertEquals(1, tag.getTagSeenCount());
            // First-seen time was requested but last-seen time was not, so only the first must be
            // present.
            assertTrue(tag.isFirstSeenTimePresent() && !tag.isLastSeenTimePresent());
            assertEquals((short) expected.crc(), tag.getCrc());
            assertTrue(tag.isRfPhaseAnglePresent() && tag.isRfDopplerFrequencyPresent());
            assertTrue(tag.getGpsCoodinates().getLatitude() != 0);
            // FastID and channel were not requested, so both must be absent.
            assertTrue(!tag.isFastIdPresent() && !tag.isChannelInMhzPresent());
        }
        assertEquals("start", events.get(0));
        assertEquals("stop", events.get(events.size() - 1));
    }

    @Test
    public void filtersDecideWhichTagsCome() throws Exception {
        connect();
        // Each row holds the filter mode, the ops for filter 1 and filter 2, and the expected EPC
        // set. Under OnlyFilter1 the filter 2 op has no effect.
        Object[][] cases = {
            { TagFilterMode.OnlyFilter1, TagFilterOp.Match, TagFilterOp.Match, epcs(true, null) },
            { TagFilterMode.OnlyFilter1, TagFilterOp.NotMatch, TagFilterOp.Match, epcs(false, null) },
            { TagFilterMode.Filter1AndFilter2, TagFilterOp.Match, TagFilterOp.NotMatch, epcs(true, false) },
            { TagFilterMode.Filter1OrFilter2, TagFilterOp.Match, TagFilterOp.Match,
                    union(epcs(true, null), epcs(null, true)) },
            { TagFilterMode.Filter1OrFilter2, TagFilterOp.Match, TagFilterOp.NotMatch,
                    union(epcs(true, null), epcs(null, false)) },
        };
        for (Object[] c : cases) {
            Settings settings = reader.queryDefaultSettings();
            FilterSettings filters = settings.getFilters();
            filters.setMode((TagFilterMode) c[0]);
            filters.getTagFilter1().setMemoryBank(MemoryBank.Epc);
            // Bit 32 of the EPC bank is where the EPC begins, after the CRC and PC words, so this
            // lines up with epcs() matching "E280" at the start of tag.epc.
            filters.getTagFilter1().setBitPointer(32);
            filters.getTagFilter1().setTagMask("E280");
            filters.getTagFilter1().setFilterOp((TagFilterOp) c[1]);
            filters.getTagFilter2().setMemoryBank(MemoryBank.Tid);
            filters.getTagFilter2().setBitPointer(0);
            filters.getTagFilter2().setTagMask("E2003412");
            filters.getTagFilter2().setFilterOp((TagFilterOp) c[2]);
            @SuppressWarnings("unchecked")
            Set<String> expected = (Set<String>) c[3];
            assertEquals(c[0] + " " + c[1] + " " + c[2], expected, inventory(settings, 500).keySet());
            // Reading the settings back confirms the reader kept the mode each case applied.
            assertEquals(c[0], reader.querySettings().getFilters().getMode());
        }
    }

    @Test
    public void holdsReportsUntilQueriedOrStopped() throws Exception {
        connect();
        Settings settings = reader.queryDefaultSettings();
        settings.getReport().setIncludeSeenCount(true);
        // In WaitForQuery mode nothing is reported until queryTags, so the queue must still be
        // empty after 700 ms of inventory.
        settings.getReport().setMode(ReportMode.WaitForQuery);
        final BlockingQueue<TagReport> reports = new LinkedBlockingQueue<TagReport>();
        reader.setTagReportListener(new TagReportListener() {
            public void onTagReported(DordavoReader r, TagReport report) {
                reports.add(report);
            }
        });
        reader.applySettings(settings);
        reader.start();
        Thread.sleep(700);
        assertTrue(reports.isEmpty());
        reader.queryTags();
        TagReport queried = next(reports);
        assertEquals(standIn.getTags().size(), queried.getTags().size());
        // A seen count above 1 shows the reader merged repeated sightings into one entry per tag
        // while it held the report.
        assertTrue(queried.getTags().get(0).getTagSeenCount() > 1);
        reader.stop();

        // BatchAfterStop holds everything until stop, so the queue must stay empty while running
        // and receive one full report afterward.
        settings.getReport().setMode(ReportMode.BatchAfterStop);
        reader.applySettings(settings);
        reader.start();
        Thread.sleep(700);
        assertTrue(reports.isEmpty());
        reader.stop();
        TagReport batch = next(reports);
        assertEquals(standIn.getTags().size(), batch.getTags().size());
        assertTrue(batch.getTags().get(0).getTagSeenCount() > 1);
    }
}
