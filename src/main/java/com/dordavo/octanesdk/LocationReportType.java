package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 *  The report type  reported with a location report.
 */
public enum LocationReportType {
    /**
     * The numbers are lookup keys for valueOf(int). Changing one changes how incoming values are
     * decoded.
     */
    Entry(0),
    Update(1),
    Exit(2);

    private final int       value;
    private static Map<Integer, LocationReportType> map        = new HashMap<Integer, LocationReportType>();

    static {
        for (LocationReportType locationReportType : LocationReportType.values()) {
            map.put(locationReportType.value, locationReportType);
        }
    }

    LocationReportType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param locationReportTypeValue
     * @return
     */
    public static LocationReportType valueOf(int locationReportTypeValue) {
        // Returns null for unknown numbers such as 3.
        return map.get(locationReportTypeValue);
    }
}
