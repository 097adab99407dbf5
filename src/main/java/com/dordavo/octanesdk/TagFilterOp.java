package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether a tag filter selects the tags that match it or the tags that do not.
 */
public enum TagFilterOp {

    /**
     * These numbers identify the operation on the wire, so they must not change.
     */
    Match(0), NotMatch(1);

    private final int value;

    private static Map<Integer, TagFilterOp> map = new HashMap<Integer, TagFilterOp>();

    static {
        // Filled after all constants exist; a duplicate number would keep only the last constant.
        for (TagFilterOp tagFilterOp : TagFilterOp.values()) {
            map.put(tagFilterOp.value, tagFilterOp);
        }
    }

    TagFilterOp(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value; returns null for unknown numbers.
     */
    public static TagFilterOp valueOf(int tagFilterOpValue) {
        return map.get(tagFilterOpValue);
    }
}
