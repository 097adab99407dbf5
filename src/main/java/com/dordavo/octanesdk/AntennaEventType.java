package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Antenna event type. The values are LLRP's antenna event types.
 */
public enum AntennaEventType {

    /**
     * These numbers identify the event on the wire, so they must not change.
     */
    AntennaDisconnected(0), AntennaConnected(1);

    private final int value;

    private static Map<Integer, AntennaEventType> map = new HashMap<Integer, AntennaEventType>();

    static {
        // Filled after all constants exist; a duplicate number would keep only the last constant.
        for (AntennaEventType antennaEventType : AntennaEventType.values()) {
            map.put(antennaEventType.value, antennaEventType);
        }
    }

    AntennaEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value; returns null for unknown numbers.
     */
    public static AntennaEventType valueOf(int antennaEventTypeValue) {
        return map.get(antennaEventTypeValue);
    }
}
