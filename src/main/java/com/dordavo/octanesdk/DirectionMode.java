package com.dordavo.octanesdk;

import org.llrp.ltk.generated.custom.enumerations.DordavoRegulatoryRegion;

/**
 * Represents a local mode associated with direction finding.
 */
public enum DirectionMode {
    /**
     * Reader is in Max Throughput mode.
     */
    HighPerformance,

    /**
     * Reader is in Max Miller mode, or Dense Reader M4 Two mode in some
     * regulatory regions, to enhance sensitivity.
     */
    HighSensitivity;

    /**
     * HighPerformance always maps to MaxThroughput whatever the region.
     */
    ReaderMode getReaderMode(DordavoRegulatoryRegion region) {
        ReaderMode mode = ReaderMode.MaxThroughput;

        if (this == HighSensitivity) {
            // The listed regions use DenseReaderM4Two for HighSensitivity; every other region uses
            // MaxMiller.
            switch (region.intValue()) {
                case 1:
                case 2:
                case 7:
                case 8:
                case 10:
                case 17:
                case 25:
                    mode = ReaderMode.DenseReaderM4Two;
                    break;
                default:
                    mode = ReaderMode.MaxMiller;
                    break;
            }
        }

        return mode;
    }
}
