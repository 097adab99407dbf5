package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * This type reports the status of a read operation for a single tag.
 *
 */
public enum ReadResultStatus {

    /**
     * Codes run 0 to 3. Note that NonspecificTagError here is 1, not 2 as in LockResultStatus.
     */
    Success(0), NonspecificTagError(1), NoResponseFromTag(2), NonspecificReaderError(3);

    private final int                             value;

    private static Map<Integer, ReadResultStatus> map = new HashMap<Integer, ReadResultStatus>();
    static {
        for (ReadResultStatus readResultStatusEnum : ReadResultStatus.values()) {
            map.put(readResultStatusEnum.value, readResultStatusEnum);
        }
    }

    ReadResultStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param readResultStatusValue
     * @return
     */
    public static ReadResultStatus valueOf(int readResultStatusValue) {
        // Returns null for unknown numbers.
        return map.get(readResultStatusValue);
    }
}
