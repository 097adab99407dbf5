package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Use to select persistence level options for the QT command. Tags will either
 * persist assignments across power cycles, or not. The SetConfig use of this
 * type as argument must not have the Unknown value. Unknown is used only for
 * Get operations.
 *
 */
public enum QtPersistence {

    /**
     * Per the class comment, SetConfig must not receive Unknown. Nothing in this enum enforces
     * that.
     */
    Unknown(0), Temporary(1), Permanent(2);

    private final int       value;

    private static Map<Integer, QtPersistence> map = new HashMap<Integer, QtPersistence>();

    static {
        for (QtPersistence qtPersistence : QtPersistence.values()) {
            map.put(qtPersistence.value, qtPersistence);
        }
    }

    QtPersistence(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Use this to map from an integer value to the enum value.
     * @param qtPersistenceValue
     * @return QtPersistence
     */
    public static QtPersistence valueOf(int qtPersistenceValue) {
        // Returns null for numbers other than 0 to 2.
        return map.get(qtPersistenceValue);
    }
}
