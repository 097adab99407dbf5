package com.dordavo.octanesdk.examples;

import com.dordavo.octanesdk.DordavoReader;
import com.dordavo.octanesdk.Settings;
import com.dordavo.octanesdk.Tag;
import com.dordavo.octanesdk.TagReport;
import com.dordavo.octanesdk.TagReportListener;

/**
 * Example: connects to the reader at the given address (and optional port), reports each tag it
 * reads for a few seconds, then stops and disconnects.
 */
public class ReadTags {

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.out.println("usage: ReadTags ADDRESS [PORT]");
            return;
        }
        DordavoReader reader = new DordavoReader();
        // 5084 is LLRP's registered port. A PORT that is not a number throws NumberFormatException
        // before any connect.
        reader.connect(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 5084);
        System.out.println("connected to " + reader.queryFeatureSet().getModelName());

        // Starting from the reader's defaults means only the three report fields below differ from
        // them.
        Settings settings = reader.queryDefaultSettings();
        settings.getReport().setIncludeAntennaPortNumber(true);
        settings.getReport().setIncludePeakRssi(true);
        settings.getReport().setIncludeSeenCount(true);
        reader.applySettings(settings);

        // The listener is set before start, so reports from the first reads reach it.
        reader.setTagReportListener(new TagReportListener() {
            public void onTagReported(DordavoReader r, TagReport report) {
                for (Tag tag : report.getTags()) {
                    System.out.println("EPC " + tag.getEpc().toHexWordString() + "  antenna "
                            + tag.getAntennaPortNumber() + "  RSSI " + tag.getPeakRssiInDbm() + " dBm  seen "
                            + tag.getTagSeenCount());
                }
            }
        });
        reader.start();
        // The reader inventories for 3000 ms. Tags are reported on the listener's thread
        // meanwhile.
        Thread.sleep(3000);
        // Stop comes before disconnect, so the reader is not left inventorying.
        reader.stop();
        reader.disconnect();
        // ltkjava's network layer keeps a thread alive for a minute after the disconnect.
        System.exit(0);
    }
}
