// Part of the reader stand-in (a device is not rebuilt): what the stand-in does when it plays an xArray.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.llrp.ltk.generated.custom.parameters.DordavoDiagnosticReport;
import org.llrp.ltk.generated.custom.parameters.DordavoExtendedTagInformation;
import org.llrp.ltk.generated.custom.parameters.DordavoLISpec;
import org.llrp.ltk.generated.custom.parameters.DordavoLocationConfidence;
import org.llrp.ltk.generated.custom.parameters.DordavoLocationConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoLocationReportData;
import org.llrp.ltk.generated.custom.parameters.DordavoLocationReporting;
import org.llrp.ltk.generated.custom.parameters.DordavoPlacementConfiguration;
import org.llrp.ltk.generated.custom.parameters.DordavoTISpec;
import org.llrp.ltk.generated.custom.parameters.DordavoTransitionConfig;
import org.llrp.ltk.generated.custom.parameters.DordavoTransitionReportData;
import org.llrp.ltk.generated.custom.parameters.DordavoTransitionReporting;
import org.llrp.ltk.generated.custom.parameters.DordavoTransitionZone;
import org.llrp.ltk.generated.messages.RO_ACCESS_REPORT;
import org.llrp.ltk.generated.parameters.C1G2InventoryCommand;
import org.llrp.ltk.generated.parameters.EPCData;
import org.llrp.ltk.generated.parameters.ROSpec;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitArray_HEX;
import org.llrp.ltk.types.SignedInteger;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedIntegerArray;
import org.llrp.ltk.types.UnsignedLong_DATETIME;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;

/**
 * The xArray side of the stand-in: location, transition and direction reads of tags by position.
 * <p>
 * Geometry: tag positions (x, y in cm) are facility coordinates; the reader stands at the
 * placement's facility position, turned by its orientation. A tag is in the field when it is not
 * killed and lies within {@link #FIELD_RADIUS_CM} of the reader. Sector 1 is the disc of
 * {@link #CENTER_RADIUS_CM} under the reader; sectors 2 to 9 are the eight 45-degree slices around
 * it, counter-clockwise from the reader's x axis, so sector 9 borders sector 2. Polarized antenna
 * IDs map to sectors as DirectionConfig.antennaToSector does: 1005-1052 and 2005-2052 go
 * (id % 1000 - 5) % 8 + 2, one ring of eight beams after another; 1001-1004 and 2001-2004 face
 * sector 1.
 */
class XArrayStandIn {

	static final int FIELD_RADIUS_CM = 1000;
	static final int CENTER_RADIUS_CM = 50;
	/** Report types of DordavoLocationReportData and DordavoTransitionReportData. */
	static final int ENTRY = 0, UPDATE = 1, EXIT = 2;
	static final int NEW_TAG = 0, STRAY = 1, TRANSITION = 2;

	/** What the reader knows of one tag during a run. */
	private static class Seen {
		long lastSeen;
		/** Reads since the tag's last location report, or since the run began for transitions. */
		int reads;
		int x, y;
		/** The zone the tag was last seen in, 0 for none yet. */
		int zone;
	}

	/** One run of a location or transition ROSpec on one reader. */
	private static class Run {
		final ROSpec spec;
		final long startedAt;
		long lastRound;
		long nextUpdateAt;
		long nextStrayAt;
		int readsSinceDiagnostic;
		int entries, exits, transitions;
		final Map<String, Seen> tags = new LinkedHashMap<String, Seen>();

		Run(ROSpec spec, long now) {
			this.spec = spec;
			this.startedAt = now;
		}
	}

	private static final Map<ReaderStandIn, Run> runs = Collections.synchronizedMap(new WeakHashMap<ReaderStandIn, Run>());

	static boolean isXArray(int modelNumber) {
		return modelNumber == 2001004 || modelNumber == 2001006 || modelNumber == 2001007;
	}

	/** Whether the ROSpec is an xArray location or transition spec that this class runs. */
	static boolean handles(ReaderStandIn reader, ROSpec spec) {
		if (!isXArray(reader.modelNumber) || spec.getSpecParameterList() == null
				|| spec.getSpecParameterList().isEmpty()) {
			return false;
		}
		Object s = spec.getSpecParameterList().get(0);
		return s instanceof DordavoLISpec || s instanceof DordavoTISpec;
	}

	static void round(ReaderStandIn reader, ROSpec spec) {
		long now = System.currentTimeMillis();
		Run run = runs.get(reader);
		// a new ROSpec, or a pause of more than a couple of rounds, starts a new run
		if (run == null || run.spec != spec || now - run.lastRound > 3 * ReaderStandIn.ROUND_MS) {
			run = new Run(spec, now);
			runs.put(reader, run);
		}
		run.lastRound = now;
		RO_ACCESS_REPORT report = new RO_ACCESS_REPORT();
		Object s = spec.getSpecParameterList().get(0);
		if (s instanceof DordavoLISpec) {
			location(reader, run, (DordavoLISpec) s, report, now);
		} else {
			transition(reader, run, (DordavoTISpec) s, report, now);
		}
		if (!report.getCustomList().isEmpty()) {
			reader.send(report);
		}
	}

	/** The antenna of the list that sees the tag, 0 for none; an antenna ID of 0 stands for all. */
	static int antennaOf(ReaderStandIn reader, StandInTag tag, List<Integer> antennas) {
		if (!isXArray(reader.modelNumber) || !polarized(antennas)) {
			return antennas.contains(0) || antennas.contains(tag.antenna) ? tag.antenna : 0;
		}
		if (!inField(reader, tag)) {
			return 0;
		}
		int sector = sectorOf(reader, tag);
		List<Integer> beams = new ArrayList<Integer>();
		for (int antenna : antennas) {
			if (antenna > 1000 && antennaSector(antenna) == sector) {
				beams.add(antenna);
			}
		}
		if (beams.isEmpty()) {
			return 0;
		}
		// the beams of the sector (both polarizations, each ring asked) take turns round by round
		return beams.get((int) (System.currentTimeMillis() / ReaderStandIn.ROUND_MS % beams.size()));
	}

	// ------------------------------------------------------------------ location

	private static void location(ReaderStandIn reader, Run run, DordavoLISpec li, RO_ACCESS_REPORT report, long now) {
		DordavoLocationConfig lc = li.getDordavoLocationConfig();
		long updateMs = millis(lc.getUpdateIntervalSeconds());
		long ageMs = millis(lc.getTagAgeIntervalSeconds());
		DordavoLocationReporting bits = (DordavoLocationReporting) reader.config.customs.get("DordavoLocationReporting");
		boolean entry = bits == null || on(bits.getEnableEntryReport());
		boolean update = bits == null || on(bits.getEnableUpdateReport());
		boolean exit = bits == null || on(bits.getEnableExitReport());
		boolean diagnostic = bits != null && on(bits.getEnableDiagnosticReport());
		C1G2InventoryCommand filters = new C1G2InventoryCommand();
		if (li.getDordavoC1G2LocationConfig() != null) {
			filters.setC1G2FilterList(li.getDordavoC1G2LocationConfig().getC1G2FilterList());
		}
		if (run.nextUpdateAt == 0) {
			run.nextUpdateAt = run.startedAt + updateMs;
		}
		int inView = 0;
		for (StandInTag tag : reader.tags) {
			if (!inField(reader, tag) || !ReaderStandIn.selected(tag, filters)) {
				continue;
			}
			inView++;
			run.readsSinceDiagnostic++;
			Seen seen = run.tags.get(tag.epc);
			boolean isNew = seen == null;
			if (isNew) {
				seen = new Seen();
				run.tags.put(tag.epc, seen);
			}
			seen.lastSeen = now;
			seen.reads++;
			seen.x = tag.x;
			seen.y = tag.y;
			if (isNew) {
				run.entries++;
				if (entry) {
					report.addToCustomList(locationReport(tag.epc, seen, ENTRY));
				}
			}
		}
		for (Iterator<Map.Entry<String, Seen>> it = run.tags.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Seen> e = it.next();
			if (now - e.getValue().lastSeen >= ageMs) {
				it.remove();
				run.exits++;
				if (exit) {
					report.addToCustomList(locationReport(e.getKey(), e.getValue(), EXIT));
				}
			}
		}
		if (now >= run.nextUpdateAt) {
			run.nextUpdateAt = now + updateMs;
			for (Map.Entry<String, Seen> e : run.tags.entrySet()) {
				// a tag not read since its last report has no fresh position to give
				if (update && e.getValue().reads > 0) {
					report.addToCustomList(locationReport(e.getKey(), e.getValue(), UPDATE));
				}
			}
			if (diagnostic) {
				report.addToCustomList(diagnosticReport(run, inView));
			}
		}
	}

	/** A location report of the tag's last position; it restarts the tag's read count. */
	private static DordavoExtendedTagInformation locationReport(String epc, Seen seen, int type) {
		DordavoLocationConfidence confidence = new DordavoLocationConfidence();
		confidence.setReadCount(new UnsignedShort(Math.min(seen.reads, 65535)));
		confidence.setConfidenceData(new UnsignedIntegerArray());
		DordavoLocationReportData data = new DordavoLocationReportData();
		data.setLastSeenTimestampUTC(new UnsignedLong_DATETIME(seen.lastSeen * 1000));
		data.setLocXCentimeters(new SignedInteger(seen.x));
		data.setLocYCentimeters(new SignedInteger(seen.y));
		data.setType(new UnsignedByte(type));
		data.setDordavoLocationConfidence(confidence);
		DordavoExtendedTagInformation info = new DordavoExtendedTagInformation();
		info.addToEPCDataList(epcData(epc));
		info.setDordavoLocationReportData(data);
		seen.reads = 0;
		return info;
	}

	// ------------------------------------------------------------------ transition

	private static void transition(ReaderStandIn reader, Run run, DordavoTISpec ti, RO_ACCESS_REPORT report, long now) {
		DordavoTransitionConfig tc = ti.getDordavoTransitionConfig();
		long toiAgeMs = millis(tc.getTOITagAgeSeconds());
		long strayAgeMs = millis(tc.getStrayTagAgeSeconds());
		long strayUpdateMs = millis(tc.getStrayUpdateIntervalSeconds());
		DordavoTransitionReporting bits = (DordavoTransitionReporting) reader.config.customs
				.get("DordavoTransitionReporting");
		boolean entry = bits == null || on(bits.getEnableEntryReport());
		boolean transition = bits == null || on(bits.getEnableTransitionReport());
		boolean stray = bits == null || on(bits.getEnableStrayReport());
		boolean diagnostic = bits != null && on(bits.getEnableDiagnosticReport());
		if (run.nextStrayAt == 0) {
			long initial = tc.getInitialStraySearchTimeSeconds() == null ? 0
					: tc.getInitialStraySearchTimeSeconds().intValue() * 1000L;
			run.nextStrayAt = run.startedAt + Math.max(initial, strayUpdateMs);
		}
		int mountingZone = ti.getMountingZoneID() == null ? 0 : ti.getMountingZoneID().intValue();
		int inView = 0;
		for (StandInTag tag : reader.tags) {
			if (!inField(reader, tag)) {
				continue;
			}
			inView++;
			run.readsSinceDiagnostic++;
			int zone = zoneOf(ti, sectorOf(reader, tag), mountingZone);
			Seen seen = run.tags.get(tag.epc);
			if (seen == null) {
				seen = new Seen();
				run.tags.put(tag.epc, seen);
			}
			seen.lastSeen = now;
			seen.reads++;
			if (zone != 0 && seen.zone == 0) {
				run.entries++;
				if (entry) {
					report.addToCustomList(transitionReport(tag.epc, seen, NEW_TAG, 0, zone));
				}
			} else if (zone != 0 && zone != seen.zone) {
				run.transitions++;
				if (transition) {
					report.addToCustomList(transitionReport(tag.epc, seen, TRANSITION, seen.zone, zone));
				}
			}
			if (zone != 0) {
				seen.zone = zone;
			}
		}
		// tags of interest (seen in a zone) and stray tags (seen in none) are forgotten after their ages
		for (Iterator<Seen> it = run.tags.values().iterator(); it.hasNext();) {
			Seen seen = it.next();
			if (now - seen.lastSeen >= (seen.zone != 0 ? toiAgeMs : strayAgeMs)) {
				it.remove();
				run.exits++;
			}
		}
		if (now >= run.nextStrayAt) {
			run.nextStrayAt = now + strayUpdateMs;
			for (Map.Entry<String, Seen> e : run.tags.entrySet()) {
				if (stray && e.getValue().zone == 0) {
					report.addToCustomList(transitionReport(e.getKey(), e.getValue(), STRAY, 0, 0));
				}
			}
			if (diagnostic) {
				report.addToCustomList(diagnosticReport(run, inView));
			}
		}
	}

	/** The zone that lists the sector; sector 1, under the reader, is the mounting zone unless listed. */
	static int zoneOf(DordavoTISpec ti, int sector, int mountingZone) {
		for (DordavoTransitionZone zone : ti.getDordavoTransitionZoneList()) {
			UnsignedShortArray sectors = zone.getSectorIDs();
			for (int i = 0; sectors != null && i < sectors.size(); i++) {
				if (sectors.get(i).intValue() == sector) {
					return zone.getZoneID().intValue();
				}
			}
		}
		return sector == 1 ? mountingZone : 0;
	}

	/** A transition report; its confidence is the tag's reads in this run, at most 100. */
	private static DordavoExtendedTagInformation transitionReport(String epc, Seen seen, int type, int from, int to) {
		DordavoTransitionReportData data = new DordavoTransitionReportData();
		data.setTimestampUTC(new UnsignedLong_DATETIME(seen.lastSeen * 1000));
		data.setReportType(new UnsignedByte(type));
		data.setFromZoneID(new UnsignedShort(from));
		data.setToZoneID(new UnsignedShort(to));
		data.setConfidence(new UnsignedShort(Math.min(seen.reads, 100)));
		DordavoExtendedTagInformation info = new DordavoExtendedTagInformation();
		info.addToEPCDataList(epcData(epc));
		info.setDordavoTransitionReportData(data);
		return info;
	}

	// ------------------------------------------------------------------ shared

	/**
	 * Diagnostic metrics, in order: tags in view this round, reads since the last diagnostic
	 * report, tags tracked now, tags entered (location) or entered a zone (transition) in this run,
	 * tags gone, zone transitions.
	 */
	private static DordavoDiagnosticReport diagnosticReport(Run run, int inView) {
		UnsignedIntegerArray metrics = new UnsignedIntegerArray();
		for (int m : new int[] { inView, run.readsSinceDiagnostic, run.tags.size(), run.entries, run.exits,
				run.transitions }) {
			metrics.add(new UnsignedInteger(m));
		}
		run.readsSinceDiagnostic = 0;
		DordavoDiagnosticReport diagnostic = new DordavoDiagnosticReport();
		diagnostic.setMetric(metrics);
		return diagnostic;
	}

	private static EPCData epcData(String epc) {
		EPCData data = new EPCData();
		data.setEPC(new BitArray_HEX(epc));
		return data;
	}

	/** The tag's position seen from the reader, in cm along the reader's own x and y axes. */
	static double[] relative(ReaderStandIn reader, StandInTag tag) {
		DordavoPlacementConfiguration p = (DordavoPlacementConfiguration) reader.config.customs
				.get("DordavoPlacementConfiguration");
		double dx = tag.x - (p == null || p.getFacilityXLocationCm() == null ? 0 : p.getFacilityXLocationCm().intValue());
		double dy = tag.y - (p == null || p.getFacilityYLocationCm() == null ? 0 : p.getFacilityYLocationCm().intValue());
		double turn = Math.toRadians(p == null || p.getOrientationDegrees() == null ? 0 : p.getOrientationDegrees().intValue());
		return new double[] { dx * Math.cos(turn) + dy * Math.sin(turn), -dx * Math.sin(turn) + dy * Math.cos(turn) };
	}

	static boolean inField(ReaderStandIn reader, StandInTag tag) {
		double[] r = relative(reader, tag);
		return !tag.killed && Math.hypot(r[0], r[1]) <= FIELD_RADIUS_CM;
	}

	/** Sector 1 under the reader, else 2 to 9 by the tag's angle around the reader. */
	static int sectorOf(ReaderStandIn reader, StandInTag tag) {
		double[] r = relative(reader, tag);
		if (Math.hypot(r[0], r[1]) < CENTER_RADIUS_CM) {
			return 1;
		}
		double angle = (Math.toDegrees(Math.atan2(r[1], r[0])) + 360) % 360;
		return 2 + (int) (angle / 45) % 8;
	}

	/** The sector a polarized antenna faces, as DirectionConfig.antennaToSector computes it. */
	static int antennaSector(int antenna) {
		int beam = antenna % 1000;
		return antenna > 1000 && antenna < 3000 && beam >= 5 && beam <= 52 ? (beam - 5) % 8 + 2 : 1;
	}

	private static boolean polarized(List<Integer> antennas) {
		for (int antenna : antennas) {
			if (antenna > 1000) {
				return true;
			}
		}
		return false;
	}

	private static boolean on(Bit bit) {
		return bit != null && bit.toBoolean();
	}

	/** An interval in seconds, as milliseconds, no shorter than one round. */
	private static long millis(UnsignedShort seconds) {
		return Math.max(ReaderStandIn.ROUND_MS, seconds == null ? 0 : seconds.intValue() * 1000L);
	}
}
