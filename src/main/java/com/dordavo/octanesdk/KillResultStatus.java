package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Status of a kill operation for a single tag.
 *
 */
public enum KillResultStatus {

    /**
     * Each number is the lookup key for valueOf(int), so numbers must stay unique.
     */
    Success(0), ZeroKillPasswordError(1), InsufficientPower(2), NonspecificTagError(3), NoResponseFromTag(4), NonspecificReaderError(5);

    private final int       value;
    /**
     * Filled once in the static block below, after all constants exist. It is only read after
     * that.
     */
    private static Map<Integer, KillResultStatus> map = new HashMap<Integer, KillResultStatus>();

    static {
        for (KillResultStatus killResultStatus : KillResultStatus.values()) {
            map.put(killResultStatus.value, killResultStatus);
        }
    }

    KillResultStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param killResultStatusValue
     * @return
     */
    public static KillResultStatus valueOf(int killResultStatusValue) {
        // Returns null for a number with no constant, rather than throwing.
        return map.get(killResultStatusValue);
    }
}
