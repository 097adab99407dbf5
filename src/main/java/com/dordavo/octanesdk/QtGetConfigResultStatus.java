package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Status of a get configuration operation for a single tag. In case of any error
 * termination the values for the other QtGetConfigResult parameters are
 * unpredictable.
 *
 */
public enum QtGetConfigResultStatus {

    /**
     * The error numbers differ from QtSetConfigResultStatus, which has InsufficientPower at 1. The
     * two enums do not share codes.
     */
    Success(0), NonspecificTagError(1), NoResponseFromTag(2), NonspecificReaderError(3), IncorrectPasswordError(4);

    private final int       value;

    private static Map<Integer, QtGetConfigResultStatus> map = new HashMap<Integer, QtGetConfigResultStatus>();

    static {
        for (QtGetConfigResultStatus qtGetConfigResultStatus : QtGetConfigResultStatus.values()) {
            map.put(qtGetConfigResultStatus.value, qtGetConfigResultStatus);
        }
    }

    QtGetConfigResultStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Use this to map from an integer value to the enum value.
     * @param qtGetConfigResultStatusValue
     * @return QtGetConfigResultStatus
     */
    public static QtGetConfigResultStatus valueOf(int qtGetConfigResultStatusValue) {
        // Returns null for an unrecognised status number, and callers must handle that case.
        return map.get(qtGetConfigResultStatusValue);
    }
}
