/*
 * Checks connecting to a reader, reading its capabilities, and the full settings round trip:
 * apply, query back, then see the effect in reported tags. It also checks that connects and
 * settings the reader cannot take end in OctaneSdkException rather than being accepted. The
 * features expected here, such as the power table ends, antenna count and first frequency, are the
 * values standIn reports. Some cases start standIn with extra options, such as a fixed frequency
 * or another manufacturer or model.
 */
package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

/** Connecting, learning the reader's features, and configuring it, against the stand-in. */
public class ReaderSetupTest extends StandInFixture {

    @Test
    public void connectsAndLearnsTheReader() throws Exception {
        connect();
        assertTrue(reader.isConnected());
        FeatureSet features = reader.queryFeatureSet();
        assertEquals(standIn.getModelNumber(), features.getModelNumber());
        assertTrue(features.getModelName().contains(String.valueOf(standIn.getModelNumber())));
        assertEquals(standIn.getSerialNumber(), features.getSerialNumber());
        assertEquals(standIn.getFirmwareVersion(), features.getFirmwareVersion());
        assertEquals(4, features.getAntennaCount());
        assertEquals(4, features.getGpiCount());
        // The first and last TX power table entries must come back as 10.0 and 30.0 dBm.
        assertEquals(10.0, features.getTxPowers().get(0).Dbm, 0);
        assertEquals(30.0, features.getTxPowers().get(features.getTxPowers().size() - 1).Dbm, 0);
        assertEquals(-80.0, features.getRxSensitivities().get(0).Dbm, 0);
        assertTrue(features.isHoppingRegion());
        assertEquals(902.75, features.getTxFrequencies().get(0), 0);
        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    @Test
    public void refusesWhatItCannotConnectTo() throws Exception {
        try {
            // connect with no address must fail.
            new DordavoReader().connect();
            fail("connect without an address");
        } catch (OctaneSdkException expected) {
        }
        int closedPort;
        // The socket is bound to a free port and closed at once, leaving a port where nothing
        // listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        DordavoReader nobody = new DordavoReader();
        try {
            nobody.connect("localhost", closedPort);
            fail("connected where nothing listens");
        } catch (OctaneSdkException expected) {
            assertFalse(nobody.isConnected());
        }
        // standIn then reports a manufacturer or model that the client must refuse; each such
        // attempt must throw and leave the reader disconnected.
        for (String[] options : new String[][] { { "--manufacturer", "1234" }, { "--model", "1000000" } }) {
            startStandIn(options);
            DordavoReader r = new DordavoReader();
            try {
                r.connect("localhost", standIn.getPort());
                fail("connected to " + options[0] + " " + options[1]);
            } catch (OctaneSdkException expected) {
            }
            assertFalse(r.isConnected());
            // Disconnecting a reader whose connect failed must not throw.
            r.disconnect();
            standIn.stop();
        }
        // Each standIn started in the loop has already been stopped.
        standIn = null;
    }

    @Test
    public void appliesSettingsAndReadsThemBack() throws Exception {
        connect("--fixed-frequency");
        FeatureSet features = reader.queryFeatureSet();
        Settings settings = reader.queryDefaultSettings();
        AntennaConfig antenna = settings.getAntennas().getAntenna((short) 2);
        // Index 20 of the power table is below the maximum, so the reader must report that the
        // antenna is not at max power.
        antenna.setTxPowerinDbm(features.getTxPowers().get(20).Dbm);
        antenna.setRxSensitivityinDbm(features.getRxSensitivities().get(5).Dbm);
        settings.getAntennas().getAntenna((short) 4).setEnabled(false);
        settings.getFilters().setMode(TagFilterMode.OnlyFilter1);
        settings.getFilters().getTagFilter1().setBitPointer(32);
        settings.getFilters().getTagFilter1().setTagMask("E280");
        settings.getReport().setIncludeChannel(true);
        settings.getReport().setIncludeFastId(true);
        settings.getReport().setIncludePcBits(true);
        settings.setSession(1);
        settings.setSearchMode(SearchMode.TagFocus);
        settings.getLowDutyCycle().setIsEnabled(true);
        settings.getLowDutyCycle().setEmptyFieldTimeoutInMs(500);
        settings.getLowDutyCycle().setFieldPingIntervalInMs(200);
        settings.getTxFrequenciesInMhz().add(features.getTxFrequencies().get(2));
        settings.getAutoStop().setMode(AutoStopMode.Duration);
        settings.getAutoStop().setDurationInMs(3000);
        reader.applySettings(settings);

        Settings applied = reader.querySettings();
        AntennaConfig back = applied.getAntennas().getAntenna((short) 2);
        assertEquals(features.getTxPowers().get(20).Dbm, back.getTxPowerinDbm(), 0);
        assertEquals(features.getRxSensitivities().get(5).Dbm, back.getRxSensitivityinDbm(), 0);
        assertFalse(back.getIsMaxTxPower());
        assertFalse(back.getIsMaxRxSensitivity());
        // Antenna 1 was left at its defaults, so it stays at max TX power.
        assertTrue(applied.getAntennas().getAntenna((short) 1).getIsMaxTxPower());
        assertFalse(applied.getAntennas().getAntenna((short) 4).isEnabled());
        assertEquals(TagFilterMode.OnlyFilter1, applied.getFilters().getMode());
        // The hex case of the mask may differ when read back, so both sides are compared in
        // lowercase.
        assertEquals("e280", applied.getFilters().getTagFilter1().getTagMask().toLowerCase());
        assertTrue(applied.getReport().getIncludeFastId());
        assertTrue(applied.getReport().getIncludePcBits());
        assertEquals(1, applied.getSession());
        assertEquals(SearchMode.TagFocus, applied.getSearchMode());
        assertEquals(500, applied.getLowDutyCycle().getEmptyFieldTimeoutInMs());
        assertEquals(AutoStopMode.Duration, applied.getAutoStop().getMode());
        assertEquals(3000, applied.getAutoStop().getDurationInMs());

        BlockingQueue<Tag> tags = collectTags(reader);
        reader.start();
        Tag tag = next(tags);
        reader.stop();
        assertEquals(features.getTxFrequencies().get(2), tag.getChannelInMhz(), 0);
        assertTrue(tag.getEpc().toHexString().startsWith("E280"));
        // FastID makes each tag report carry its TID, which must match the TID standIn holds for
        // that EPC.
        assertEquals(tag.getTid().toHexString(), tidOf(tag.getEpc().toHexString()));
        // The PC bits give the EPC length in words at four hex digits per word, so a 6-word EPC
        // means 24 hex characters.
        assertEquals(PcBits.EpcLengthInWords(tag.getPcBits()) * 4, tag.getEpc().toHexString().length());

        reader.applyDefaultSettings();
        // Applying the defaults must clear the filter that was set earlier.
        assertEquals(TagFilterMode.None, reader.querySettings().getFilters().getMode());
    }

    private String tidOf(String epc) {
        for (standin.StandInTag t : standIn.getTags()) {
            if (t.epc.equals(epc)) {
                return t.tid;
            }
        }
        return null;
    }

    @Test
    public void refusesSettingsTheReaderCannotTake() throws Exception {
        connect();
        FeatureSet features = reader.queryFeatureSet();
        Settings focus = reader.queryDefaultSettings();
        focus.setSearchMode(SearchMode.TagFocus);
        Settings power = reader.queryDefaultSettings();
        // Max power is turned off so that the 10.1 dBm value is actually sent, and the reader is
        // expected to refuse it.
        power.getAntennas().getAntenna((short) 1).setTxPowerinDbm(10.1);
        power.getAntennas().getAntenna((short) 1).setIsMaxTxPower(false);
        Settings frequency = reader.queryDefaultSettings();
        // This reader hops frequencies (isHoppingRegion), so choosing a TX frequency must be
        // refused.
        frequency.getTxFrequenciesInMhz().add(features.getTxFrequencies().get(0));
        Settings optimized = reader.queryDefaultSettings();
        // Three optimized read ops are added, each with an access password set, and this settings
        // object is expected to be refused.
        for (int i = 0; i < 3; i++) {
            TagReadOp op = new TagReadOp();
            op.setAccessPassword(new TagData());
            optimized.getReport().getOptimizedReadOps().add(op);
        }
        Settings bitCount = reader.queryDefaultSettings();
        bitCount.getFilters().setMode(TagFilterMode.OnlyFilter1);
        bitCount.getFilters().getTagFilter1().setTagMask("E280");
        // A bit count of 17 is more than the 16 bits the four-digit hex mask holds.
        bitCount.getFilters().getTagFilter1().setBitCount(17);
        for (Settings refused : new Settings[] { focus, power, frequency, optimized, bitCount }) {
            try {
                reader.applySettings(refused);
                fail("applied settings the reader cannot take");
            } catch (OctaneSdkException expected) {
            }
        }
    }

    @Test
    public void readsBackEveryAutostartMode() throws Exception {
        connect();
        // Every AutoStartMode value goes through one apply and read-back round.
        for (AutoStartMode mode : AutoStartMode.values()) {
            Settings settings = reader.queryDefaultSettings();
            settings.getAutoStart().setMode(mode);
            settings.getAutoStart().setGpiPortNumber(2);
            settings.getAutoStart().setGpiLevel(true);
            settings.getAutoStart().setFirstDelayInMs(100);
            settings.getAutoStart().setPeriodInMs(5000);
            settings.getAutoStop().setMode(AutoStopMode.GpiTrigger);
            settings.getAutoStop().setGpiPortNumber(3);
            settings.getAutoStop().setTimeout(4000);
            reader.applySettings(settings);
            Settings applied = reader.querySettings();
            assertEquals(mode, applied.getAutoStart().getMode());
            // Only the fields of the chosen mode are checked, because the other modes ignore the
            // GPI port and period values.
            if (mode == AutoStartMode.GpiTrigger) {
                assertEquals(2, applied.getAutoStart().getGpiPortNumber());
                assertTrue(applied.getAutoStart().getGpiLevel());
            } else if (mode == AutoStartMode.Periodic) {
                assertEquals(5000, applied.getAutoStart().getPeriodInMs());
                // No UTC timestamp was set, so a Periodic start must read it back as 0.
                assertEquals(0, applied.getAutoStart().getUtcTimestamp());
            }
            assertEquals(AutoStopMode.GpiTrigger, applied.getAutoStop().getMode());
            assertEquals(3, applied.getAutoStop().getGpiPortNumber());
            assertEquals(4000, applied.getAutoStop().getTimeout());
        }
    }

    @Test
    public void savedFeaturesLoadTheSame() throws Exception {
        connect();
        FeatureSet features = reader.queryFeatureSet();
        File file = File.createTempFile("features", ".json");
        file.deleteOnExit();
        features.save(file.getPath());
        FeatureSet loaded = FeatureSet.load(file.getPath());
        assertEquals(features.getModelNumber(), loaded.getModelNumber());
        assertEquals(features.getModelName(), loaded.getModelName());
        assertEquals(features.getSerialNumber(), loaded.getSerialNumber());
        assertEquals(features.getTxPowers().size(), loaded.getTxPowers().size());
        assertEquals(features.getTxPowers().get(7).Dbm, loaded.getTxPowers().get(7).Dbm, 0);
        assertEquals(features.getTxFrequencies(), loaded.getTxFrequencies());
        Set<Double> sensitivities = new HashSet<Double>();
        for (RxSensitivityTableEntry e : loaded.getRxSensitivities()) {
            sensitivities.add(e.Dbm);
        }
        assertEquals(features.getRxSensitivities().size(), sensitivities.size());
        // each load closes its file
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            FeatureSet.load(file.getPath());
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 20);
    }
}
