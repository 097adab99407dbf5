/*
 * Checks how DordavoReader reports and reacts to reader-side state. That state is set by text
 * commands to standIn and seen through queryStatus, the event listeners and standIn.status(). Most
 * listeners append a short string to one shared queue, so each test can assert the exact order in
 * which events arrive through next(events). Settings applied through the reader are read back with
 * querySettings to confirm the reader kept them.
 */
package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Status, GPIO, device events, keepalives and connection events, against the stand-in. */
public class ReaderEventsTest extends StandInFixture {

    /**
     * Shared by every listener a test registers; gpi, antenna, buffer and keepalive events are
     * pushed as strings so their order can be compared directly.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

    @Test
    public void statusShowsTheReadersState() throws Exception {
        connect();
        // These commands change standIn's antenna, GPI, temperature, tilt and hub state before the
        // status query, so each assertion below checks a value the reader had to report.
        standIn.command("antenna 3 disconnect");
        standIn.command("gpi 2 1");
        standIn.command("temperature 51");
        standIn.command("tilt 4 -7");
        standIn.command("hub 2 3");
        reader.applyDefaultSettings();
        // Inventory is started only so that getIsSingulating reads true; after stop it must read
        // false.
        reader.start();
        Status status = reader.queryStatus();
        assertTrue(status.getIsSingulating());
        assertTrue(status.getAntennaStatusGroup().getAntenna((short) 1).isConnected());
        assertFalse(status.getAntennaStatusGroup().getAntenna((short) 3).isConnected());
        assertTrue(status.getGpiStatusGroup().getGpi((short) 2).isState());
        assertFalse(status.getGpiStatusGroup().getGpi((short) 1).isState());
        assertEquals(51, status.getTemperatureCelsius());
        assertEquals(4, status.getTiltSensorValue().getxAxis());
        assertEquals(-7, status.getTiltSensorValue().getyAxis());
        // Hub 1 had no command sent to it, so it must still report No_Fault.
        assertEquals(HubFaultStatus.No_Fault, status.getAntennaHubStatusGroup().getHub((short) 1).getFault());
        assertEquals(HubFaultStatus.RF_Power_On_Hub_2, status.getAntennaHubStatusGroup().getHub((short) 2).getFault());
        reader.stop();
        assertFalse(reader.queryStatus().getIsSingulating());
    }

    @Test
    public void gpioAndDeviceEventsReachTheirListeners() throws Exception {
        connect();
        reader.setGpiChangeListener(new GpiChangeListener() {
            public void onGpiChanged(DordavoReader r, GpiEvent e) {
                events.add("gpi " + e.getPortNumber() + " " + e.isState());
            }
        });
        reader.setAntennaChangeListener(new AntennaChangeListener() {
            public void onAntennaChanged(DordavoReader r, AntennaEvent e) {
                events.add("antenna " + e.getPortNumber() + " " + e.getState());
            }
        });
        reader.setBufferWarningListener(new BufferWarningListener() {
            public void onBufferWarning(DordavoReader r, BufferWarningEvent e) {
                events.add("warning " + e.getPercentFull());
            }
        });
        reader.setBufferOverflowListener(new BufferOverflowListener() {
            public void onBufferOverflow(DordavoReader r, BufferOverflowEvent e) {
                events.add("overflow");
            }
        });
        recordStartAndStop(reader, events);
        Settings settings = reader.queryDefaultSettings();
        // Inventory starts when GPI 1 goes high and stops when it goes low, so each GPI event must
        // be followed by a start or stop event.
        settings.getAutoStart().setMode(AutoStartMode.GpiTrigger);
        settings.getAutoStart().setGpiPortNumber(1);
        settings.getAutoStart().setGpiLevel(true);
        settings.getAutoStop().setMode(AutoStopMode.GpiTrigger);
        settings.getAutoStop().setGpiPortNumber(1);
        settings.getAutoStop().setGpiLevel(false);
        settings.getGpos().getGpo((short) 2).setMode(GpoMode.Pulsed);
        settings.getGpos().getGpo((short) 2).setGpoPulseDurationMsec(250);
        settings.getGpis().getGpi((short) 3).setDebounceInMs(40);
        // With GPI 2 disabled, the "gpi 2 1" command below raises no event, which is why the first
        // event expected is on GPI 1.
        settings.getGpis().getGpi((short) 2).setIsEnabled(false);
        reader.applySettings(settings);

        standIn.command("gpi 2 1");
        standIn.command("gpi 1 1");
        assertEquals("gpi 1 true", next(events));
        assertEquals("start", next(events));
        standIn.command("gpi 1 0");
        assertEquals("gpi 1 false", next(events));
        assertEquals("stop", next(events));
        standIn.command("antenna 4 disconnect");
        assertEquals("antenna 4 AntennaDisconnected", next(events));
        standIn.command("buffer-warning 75");
        assertEquals("warning 75", next(events));
        standIn.command("buffer-overflow");
        assertEquals("overflow", next(events));

        reader.setGpo(3, true);
        // Only port 3 was set high, so it is the third of the four GPO states in the status text.
        assertTrue(standIn.status().endsWith("gpo 0 0 1 0"));
        Settings applied = reader.querySettings();
        assertEquals(GpoMode.Pulsed, applied.getGpos().getGpo((short) 2).getMode());
        assertEquals(250, applied.getGpos().getGpo((short) 2).getGpoPulseDurationMsec());
        assertEquals(40, applied.getGpis().getGpi((short) 3).getDebounceInMs());
        assertFalse(applied.getGpis().getGpi((short) 2).getIsEnabled());
    }

    @Test
    public void savedSettingsSurviveAFactoryReset() throws Exception {
        connect();
        Settings saved = reader.queryDefaultSettings();
        saved.getGpos().getGpo((short) 1).setMode(GpoMode.ReaderInventoryStatus);
        reader.applySettings(saved);
        // Saving is what keeps GPO 1's mode in place through the applyDefaultSettings call below.
        reader.saveSettings();
        // applySettings resets to the factory configuration first, and a Normal GPO is not sent
        reader.applyDefaultSettings();
        assertEquals(GpoMode.ReaderInventoryStatus, reader.querySettings().getGpos().getGpo((short) 1).getMode());
    }

    @Test
    public void beaconLightsForItsDuration() throws Exception {
        connect();
        // The 1500 ms sleep outlasts the 1000 ms duration, so the beacon must have turned itself
        // off.
        reader.turnBeaconOn(1000);
        assertTrue(standIn.status().contains("beacon on"));
        Thread.sleep(1500);
        assertTrue(standIn.status().contains("beacon off"));
        reader.turnBeaconOn(60000);
        // turnBeaconOff must end a 60-second beacon at once, without waiting for its duration to
        // run out.
        reader.turnBeaconOff();
        assertTrue(standIn.status().contains("beacon off"));
    }

    @Test
    public void keepalivesAreAcknowledgedAndTheirLossNoticed() throws Exception {
        connect();
        reader.setKeepaliveListener(new KeepaliveListener() {
            public void onKeepalive(DordavoReader r, KeepaliveEvent e) {
                events.add("keepalive");
            }
        });
        reader.setConnectionLostListener(new ConnectionLostListener() {
            public void onConnectionLost(DordavoReader r) {
                events.add("lost");
            }
        });
        Settings settings = reader.queryDefaultSettings();
        settings.getKeepalives().setEnabled(true);
        settings.getKeepalives().setPeriodInMs(400);
        settings.getKeepalives().setEnableLinkMonitorMode(true);
        settings.getKeepalives().setLinkDownThreshold(3);
        reader.applySettings(settings);
        assertEquals("keepalive", next(events));
        assertEquals("keepalive", next(events));
        // Gives the acknowledgement of the latest keepalive time to reach standIn before its
        // counters are read.
        Thread.sleep(100);
        // The back-reference \1 requires the acknowledged count to equal the sent count.
        assertTrue(standIn.status(), standIn.status().matches(".*keepalives (\\d+) sent \\1 acknowledged.*"));
        Settings applied = reader.querySettings();
        assertTrue(applied.getKeepalives().getEnabled());
        assertEquals(400, applied.getKeepalives().getPeriodInMs());
        assertTrue(applied.getKeepalives().getEnableLinkMonitorMode());
        assertEquals(3, applied.getKeepalives().getLinkDownThreshold());
        // settings applied again leave one watchdog, of the new period
        settings.getKeepalives().setPeriodInMs(600);
        reader.applySettings(settings);
        Thread.sleep(1500);
        // No "lost" event may arrive while keepalives keep coming under the new 600 ms period.
        assertFalse(events.contains("lost"));

        standIn.command("keepalives stop");
        // Earlier keepalive entries are cleared so that next() returns the loss notice itself.
        events.clear();
        assertEquals("lost", next(events));
        // a deliberate disconnect is not a lost connection
        standIn.command("keepalives resume");
        assertEquals("keepalive", next(events));
        reader.disconnect();
        events.clear();
        Thread.sleep(1200);
        // After the deliberate disconnect, neither keepalives nor a "lost" notice may arrive.
        assertTrue(events.toString(), events.isEmpty());
    }

    @Test
    public void heldReportsWaitForResume() throws Exception {
        connect();
        Settings settings = reader.queryDefaultSettings();
        settings.setHoldReportsOnDisconnect(true);
        reader.applySettings(settings);
        reader.start();
        // With holding enabled, disconnecting while inventory runs leaves the reports waiting for
        // the next connection.
        reader.disconnect();
        Thread.sleep(500);
        DordavoReader again = newReader();
        BlockingQueue<Tag> tags = collectTags(again);
        // Until resumeEventsAndReports is called, the new connection must receive no tags.
        assertEquals(null, tags.poll(500, TimeUnit.MILLISECONDS));
        again.resumeEventsAndReports();
        assertTrue(next(tags).getEpc().toHexString().length() > 0);
        assertTrue(again.querySettings().getHoldReportsOnDisconnect());
    }

    @Test
    public void connectionAttemptsAndClosesAreAnnounced() throws Exception {
        connect();
        reader.setConnectionAttemptListener(new ConnectionAttemptListener() {
            public void onConnectionAttempt(DordavoReader r, ConnectionAttemptEvent e) {
                events.add("attempt");
            }
        });
        reader.setConnectionCloseListener(new ConnectionCloseListener() {
            public void onConnectionClose(DordavoReader r, ConnectionCloseEvent e) {
                events.add("close");
            }
        });
        // A second client must be refused while the first stays connected.
        try {
            newReader();
            fail("a second client was let in");
        } catch (OctaneSdkException expected) {
        }
        // The refused attempt is announced to the reader that is already connected.
        assertEquals("attempt", next(events));
        standIn.command("close");
        assertEquals("close", next(events));
    }
}
