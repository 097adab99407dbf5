package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * How the reader stops inventory on its own. The values are LLRP's ROSpec stop trigger types.
 */
public enum AutoStopMode {

    /**
     * These numbers identify the trigger on the wire, so they must not change.
     */
    None(0), Duration(1), GpiTrigger(2);

    private final int value;

    private static Map<Integer, AutoStopMode> map = new HashMap<Integer, AutoStopMode>();

    static {
        // Filled after all constants exist; a duplicate number would keep only the last constant.
        for (AutoStopMode autoStopMode : AutoStopMode.values()) {
            map.put(autoStopMode.value, autoStopMode);
        }
    }

    AutoStopMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value; returns null for unknown numbers.
     */
    public static AutoStopMode valueOf(int autoStopModeValue) {
        return map.get(autoStopModeValue);
    }
}
