package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Use to select data profiles for the QT command. Private data profiles are
 * typically accessible only by specifying the correct access password. Public
 * data profiles are typically accessible even without specifying the correct
 * access password.
 *
 */
public enum QtDataProfile {

    /**
     * Unknown is number 0. Code that sets a configuration should not pass it, though nothing here
     * prevents it.
     */
    Unknown(0), Private(1), Public(2);

    private final int value;

    private static Map<Integer, QtDataProfile> map = new HashMap<Integer, QtDataProfile>();

    static {
        for (QtDataProfile qtDataProfile : QtDataProfile.values()) {
            map.put(qtDataProfile.value, qtDataProfile);
        }
    }

    QtDataProfile(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param qtDataProfileValue
     * @return
     */
    public static QtDataProfile valueOf(int qtDataProfileValue) {
        // Unmapped numbers return null, which is separate from the Unknown constant.
        return map.get(qtDataProfileValue);
    }
}
