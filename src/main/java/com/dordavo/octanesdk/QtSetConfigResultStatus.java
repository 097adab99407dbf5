package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Status of a set configuration operation for a single tag.
 *
 */
public enum QtSetConfigResultStatus {

    /**
     * IncorrectPasswordError is 5 here, but 4 in QtGetConfigResultStatus.
     */
    Success(0), InsufficientPower(1), NonspecificTagError(2), NoResponseFromTag(3), NonspecificReaderError(4), IncorrectPasswordError(5);

    private final int       value;

    private static Map<Integer, QtSetConfigResultStatus> map = new HashMap<Integer, QtSetConfigResultStatus>();
    static {
        for (QtSetConfigResultStatus qtSetConfigResultStatus : QtSetConfigResultStatus.values()) {
            map.put(qtSetConfigResultStatus.value, qtSetConfigResultStatus);
        }
    }

    QtSetConfigResultStatus(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param qtSetConfigResultStatusValue
     * @return
     */
    public static QtSetConfigResultStatus valueOf(int qtSetConfigResultStatusValue) {
        // Returns null when no constant has the given number.
        return map.get(qtSetConfigResultStatusValue);
    }
}
