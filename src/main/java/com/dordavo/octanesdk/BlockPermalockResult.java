package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Result status of a block permalock operation.
 */
public enum BlockPermalockResult {

    /**
     * Success is 0 and every other value names a failure; the numbers must not be reordered.
     */
    Success(0), InsufficientPower(1), NonspecificTagError(2), NoResponseFromTag(3), NonspecificReaderError(4), IncorrectPasswordError(5), TagMemoryOverrunError(6);

    private final int value;

    private static Map<Integer, BlockPermalockResult> map = new HashMap<Integer, BlockPermalockResult>();

    static {
        // Filled after all constants exist; a duplicate number would keep only the last constant.
        for (BlockPermalockResult blockPermalockResult : BlockPermalockResult.values()) {
            map.put(blockPermalockResult.value, blockPermalockResult);
        }
    }

    BlockPermalockResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value; returns null for unknown numbers.
     */
    public static BlockPermalockResult valueOf(int blockPermalockResultValue) {
        return map.get(blockPermalockResultValue);
    }
}
