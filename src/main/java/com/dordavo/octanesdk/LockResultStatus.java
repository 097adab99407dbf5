package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * This type reports the status of a single lock operation for a single tag.
 *
 */
public enum LockResultStatus {

    /**
     * These numbers differ from KillResultStatus, which has an extra code at 1. Decode each status
     * with its own enum.
     */
    Success(0), InsufficientPower(1), NonspecificTagError(2), NoResponseFromTag(3), NonspecificReaderError(4);

    private final int value;

    /**
     * Keyed by each constant's number. Two constants with the same number would leave only the
     * last one reachable.
     */
    private static Map<Integer, LockResultStatus> map = new HashMap<Integer, LockResultStatus>();

    static {
        for (LockResultStatus lockResultStatusEnum : LockResultStatus.values()) {
            map.put(lockResultStatusEnum.value, lockResultStatusEnum);
        }
    }

    LockResultStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Use this to map from an integer value to the enum value.
     * @param lockResultStatusValue
     * @return LockResultStatus
     */
    public static LockResultStatus valueOf(int lockResultStatusValue) {
        // Returns null for unmapped numbers, so callers must check for null before use.
        return map.get(lockResultStatusValue);
    }
}
