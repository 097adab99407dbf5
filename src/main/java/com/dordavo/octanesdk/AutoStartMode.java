package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * How the reader starts inventory on its own. The values are LLRP's ROSpec start trigger types.
 */
public enum AutoStartMode {

    /**
     * These numbers identify the trigger on the wire, so they must not change.
     */
    None(0), Immediate(1), Periodic(2), GpiTrigger(3);

    private final int value;

    private static Map<Integer, AutoStartMode> map = new HashMap<Integer, AutoStartMode>();

    static {
        // Filled after all constants exist; a duplicate number would keep only the last constant.
        for (AutoStartMode autoStartMode : AutoStartMode.values()) {
            map.put(autoStartMode.value, autoStartMode);
        }
    }

    AutoStartMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value; returns null for unknown numbers.
     */
    public static AutoStartMode valueOf(int autoStartModeValue) {
        return map.get(autoStartModeValue);
    }
}
