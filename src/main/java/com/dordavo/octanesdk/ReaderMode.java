package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Controls the behavior of several interrelated reader functions but can be
 * used as a stand-alone configuration.
 *
 */
public enum ReaderMode {

    /**
     * The numbers are not contiguous. The auto-set modes use 1000 and 1002, so valueOf(1001)
     * returns null.
     */
    MaxThroughput(0), Hybrid(1), DenseReaderM4(2), DenseReaderM8(3), MaxMiller(4), DenseReaderM4Two(5),AutoSetDenseReader(1000), AutoSetDenseReaderDeepScan(1002);

    private final int       value;

    private static Map<Integer, ReaderMode> map = new HashMap<Integer, ReaderMode>();
    static {
        for (ReaderMode readerMode : ReaderMode.values()) {
            map.put(readerMode.value, readerMode);
        }
    }

    ReaderMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param readerModeValue
     * @return
     */
    public static ReaderMode valueOf(int readerModeValue) {
        // Returns null for any gap number, such as 6 or 1001.
        return map.get(readerModeValue);
    }
}
