package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Selects tag report generation.
 *
 */
public enum ReportMode {
    
    /**
     * The numbers are lookup keys for valueOf(int). Keep them unique and stable.
     */
    WaitForQuery(0),

    Individual(1),

    BatchAfterStop(2);

    private final int       value;
    private static Map<Integer, ReportMode> map        = new HashMap<Integer, ReportMode>();

    static {
        for (ReportMode reportMode : ReportMode.values()) {
            map.put(reportMode.value, reportMode);
        }
    }

    ReportMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param reportModeValue
     * @return
     */
    public static ReportMode valueOf(int reportModeValue) {
        // Returns null for numbers other than 0 to 2.
        return map.get(reportModeValue);
    }
}
