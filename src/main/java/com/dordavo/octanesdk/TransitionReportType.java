/*
 * Maps each transition report type to a fixed integer code and back. The reverse lookup uses a
 * static map that is filled once from values() when the class loads.
 */
package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

public enum TransitionReportType {

    NewTag (0),
    StrayTag (1),
    TagTransition (2);

    private final int value;
    TransitionReportType(int value) {
        this.value = value;
    }
    public int getValue() { return value; }

    private static Map<Integer, TransitionReportType> map = new HashMap<Integer, TransitionReportType>();

    static {
        for (TransitionReportType transitionReportType : TransitionReportType.values()) {
            map.put(transitionReportType.value, transitionReportType);
        }
    }

    /**
     * An unknown code, such as 3, returns null rather than throwing.
     */
    public static TransitionReportType valueOf(int transitionReportTypeValue) {
        return map.get(transitionReportTypeValue);
    }
}
