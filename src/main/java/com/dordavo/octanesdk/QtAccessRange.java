package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Access range
 *
 */
public enum QtAccessRange {

    /**
     * Unknown is 0, so valueOf(0) returns Unknown, not null.
     */
    Unknown(0), NormalRange(1), ShortRange(2);

    private final int       value;

    private static Map<Integer, QtAccessRange> map = new HashMap<Integer, QtAccessRange>();

    static {
        for (QtAccessRange qtAccessRange : QtAccessRange.values()) {
            map.put(qtAccessRange.value, qtAccessRange);
        }
    }

    QtAccessRange(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Use this to map from an integer value to the enum value.
     * @param qtAccessRangeValue
     * @return QtAccessRange
     */
    public static QtAccessRange valueOf(int qtAccessRangeValue) {
        // Returns null for unmapped numbers, unlike the Unknown constant.
        return map.get(qtAccessRangeValue);
    }
}
