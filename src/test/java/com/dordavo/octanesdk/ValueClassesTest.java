/*
 * Checks value classes without a reader: the EPC length held in PC bits, TagData hex and
 * double-word conversions, TID parsing in TagModelDetails, enabling antennas by port ID in
 * AntennaConfigGroup, and GPO lookup after add.
 */
package com.dordavo.octanesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ValueClassesTest {

    @Test
    public void pcBitsGiveAndSetTheEpcLength() {
        // The top five PC bits hold the EPC length in words: 0x3000 shifted right 11 is 6, 0x8000
        // is 16, and setting 8 words gives 8 shifted left 11, which is 0x4000.
        assertEquals(6, PcBits.EpcLengthInWords((short) 0x3000));
        assertEquals(16, PcBits.EpcLengthInWords((short) 0x8000));
        assertEquals((short) 0x4000, PcBits.AdjustPcBits((short) 0x3000, (short) 8));
    }

    @Test
    public void tagDataConvertsHexWordsAndDoubleWords() {
        TagData data = TagData.fromHexString("e280 1160 6000");
        assertEquals("E28011606000", data.toHexString());
        assertEquals("E280 1160 6000", data.toHexWordString());
        assertEquals(0xE2801160L, data.toDoubleWord());
        // A double word always gives eight hex digits, so 0xABCD is padded with leading zeros.
        assertEquals("0000ABCD", TagData.fromDoubleWord(0xABCD).toHexString());
        // The result is a long, so -1 comes back unsigned as 0xFFFFFFFF instead of negative.
        assertEquals(0xFFFFFFFFL, TagData.fromDoubleWord(-1).toDoubleWord());
        assertEquals(0, new TagData().toDoubleWord());
    }

    @Test
    public void tagModelDetailsComeFromTheTid() {
        // E2 class, XTID set, mask designer 0x001, model 0x130
        TagModelDetails details = new TagModelDetails("E2801130200020A1");
        assertTrue(details.isXtid());
        assertEquals(0x001, details.getMaskDesignerId());
        assertEquals(0x130, details.getModelNumber());
        // After the E2 class byte the next 12 bits hold the XTID flag, two more flag bits and the
        // 9-bit mask designer; 0x003 has XTID clear and designer 3.
        assertFalse(new TagModelDetails("E2003412").isXtid());
        assertEquals(0x003, new TagModelDetails("E2003412").getMaskDesignerId());
    }

    @Test
    public void antennaGroupEnablesOnlyTheGivenPolarizedIds() throws Exception {
        AntennaConfigGroup group = new AntennaConfigGroup(4);
        try {
            // Port 1001 does not exist before enablePolarizedAntennas, so the lookup must throw.
            group.getAntenna((short) 1001);
            fail("unknown port accepted");
        } catch (OctaneSdkException expected) {
        }
        group.enablePolarizedAntennas();
        // disableAll runs after the polarized ports are added, so only the two IDs given next are
        // enabled.
        group.disableAll();
        group.enableById(new short[] { 1001, 2052 });
        int enabled = 0;
        for (AntennaConfig antenna : group) {
            if (antenna.isEnabled()) {
                enabled++;
                assertTrue(antenna.getPortNumber() == 1001 || antenna.getPortNumber() == 2052);
            }
        }
        assertEquals(2, enabled);
        // Port 2001 stays disabled but still carries max TX power.
        assertTrue(group.getAntenna((short) 2001).getIsMaxTxPower());
    }

    @Test
    public void gpoGroupOfTheSerializerTakesAdds() throws Exception {
        GpoConfigGroup group = new GpoConfigGroup();
        GpoConfig gpo = new GpoConfig();
        gpo.setPortNumber(2);
        group.add(gpo);
        // add stores the given object itself, so lookup by port returns that same instance.
        assertSame(gpo, group.getGpo((short) 2));
    }
}
