/*
 * Builds Settings, changes report, filter and antenna fields, saves them to a temporary JSON file
 * and loads them back through Settings.load. It then checks that each change survives and that
 * values never touched, such as FastId off, antenna 1 enabled and session 2, keep their defaults.
 */
package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SettingsFileTest {

    @Test
    public void savedSettingsLoadWithTheirChanges() throws Exception {
        Settings settings = new Settings(4, 2, 2);
        settings.getReport().setIncludeAntennaPortNumber(true);
        settings.getReport().setIncludePeakRssi(true);
        settings.getReport().setMode(ReportMode.BatchAfterStop);
        settings.getFilters().setMode(TagFilterMode.OnlyFilter1);
        settings.getFilters().getTagFilter1().setTagMask("E280");
        settings.getFilters().getTagFilter1().setFilterOp(TagFilterOp.NotMatch);
        settings.getAntennas().getAntenna((short) 3).setTxPowerinDbm(25.5);
        // Max TX power is switched off together with the 25.5 dBm value, and both are checked
        // after loading, so the explicit power is what gets stored.
        settings.getAntennas().getAntenna((short) 3).setIsMaxTxPower(false);
        settings.getAntennas().getAntenna((short) 4).setEnabled(false);

        File file = File.createTempFile("settings", ".json");
        // deleteOnExit removes the file only when the JVM ends, not when this test finishes.
        file.deleteOnExit();
        settings.save(file.getPath());
        Settings loaded = Settings.load(file.getPath());

        assertTrue(loaded.getReport().getIncludeAntennaPortNumber());
        assertTrue(loaded.getReport().getIncludePeakRssi());
        // Values that were never set are checked too, so a load that restored only the edited
        // fields and left others unset would fail here.
        assertFalse(loaded.getReport().getIncludeFastId());
        assertEquals(ReportMode.BatchAfterStop, loaded.getReport().getMode());
        assertEquals(TagFilterMode.OnlyFilter1, loaded.getFilters().getMode());
        assertEquals("E280", loaded.getFilters().getTagFilter1().getTagMask());
        assertEquals(TagFilterOp.NotMatch, loaded.getFilters().getTagFilter1().getFilterOp());
        AntennaConfig antenna3 = loaded.getAntennas().getAntenna((short) 3);
        assertFalse(antenna3.getIsMaxTxPower());
        // A delta of 0 demands that 25.5 comes back exactly after the trip through the file.
        assertEquals(25.5, antenna3.getTxPowerinDbm(), 0);
        assertFalse(loaded.getAntennas().getAntenna((short) 4).isEnabled());
        // Port 4 was disabled and port 1 untouched, so enabled flags must load per antenna, not as
        // one shared value.
        assertTrue(loaded.getAntennas().getAntenna((short) 1).isEnabled());
        assertEquals(2, loaded.getSession());
    }
}
