package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Which tag filters are in use, and how two filters combine.
 */
public enum TagFilterMode {

    /**
     * OnlyFilter2 uses filter 2 alone; the last two modes combine both filters.
     */
    None(0), OnlyFilter1(1), OnlyFilter2(2), Filter1AndFilter2(3), Filter1OrFilter2(4);

    private final int value;

    private static Map<Integer, TagFilterMode> map = new HashMap<Integer, TagFilterMode>();

    static {
        // Filled after all constants exist; a duplicate number would keep only the last constant.
        for (TagFilterMode tagFilterMode : TagFilterMode.values()) {
            map.put(tagFilterMode.value, tagFilterMode);
        }
    }

    TagFilterMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value; returns null for unknown numbers.
     */
    public static TagFilterMode valueOf(int tagFilterModeValue) {
        return map.get(tagFilterModeValue);
    }
}
