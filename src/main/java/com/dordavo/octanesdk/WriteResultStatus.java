package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Numeric codes 0 to 6 name the write outcome; only 0 means success.
 */
public enum WriteResultStatus {

    Success(0),

    /**
     * The attemped write at the indicated address would be beyond the end
     * of tag memory. Perhaps the selected tag is shorter memory than
     * previously thought.
     */
    TagMemoryOverrunError(1),

    /**
     * The indicated memory bank is locked and permalocked.
     */
    TagMemoryLockedError(2),

    /**
     * The reader was unable to deliver sufficient power to the selected tag
     * to be able to write its memory.
     */
    InsufficientPower(3),

    /**
     * Some other tag error has occurred.
     */
    NonspecificTagError(4),

    /**
     * The selected tag was unable to respond.
     */
    NoResponseFromTag(5),

    /**
     * The reader is unsuccessful to the the word write operation at any of the offsets even after retries.
     */
    NonspecificReaderError(6);

    private final int value;

    WriteResultStatus(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    /**
     * Filled once in the static block below, keyed by the numeric code.
     */
    private static Map<Integer, WriteResultStatus> map = new HashMap<Integer, WriteResultStatus>();

    static {
        for (WriteResultStatus writeResultStatus : WriteResultStatus.values()) {
            map.put(writeResultStatus.value, writeResultStatus);
        }
    }

    /**
     * This overload takes an int, so it sits beside the built-in valueOf(String); an unknown code
     * returns null.
     */
    public static WriteResultStatus valueOf(int writeResultStatusValue) {
        return map.get(writeResultStatusValue);
    }
}
