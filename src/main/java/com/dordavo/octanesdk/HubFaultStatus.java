package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The external Hub fault status of the reader.
 *
 */
public enum HubFaultStatus 
{
    /**
     * The external hub has no listed fault status.
     */
    No_Fault (0),

    /**
     * An RF power on hub fault is happening and is unspecified.
     */
    RF_Power (1),

    /**
     * An RF power on hub fault is happening on hub 1
     */
    RF_Power_On_Hub_1 (2),

    /**
     * An RF power on hub fault is happening on hub 2
     */
    RF_Power_On_Hub_2 (3),

    /**
     * An RF power on hub fault is happening on hub 3
     */
    RF_Power_On_Hub_3 (4),

    /**
     * An RF power on hub fault is happening on hub 4
     */
    RF_Power_On_Hub_4 (5),

    /**
     * The RF Hub has not been fully initialized.
     */
    No_Init (6),

    /**
     * The serial buffer is full.
     */
    Serial_Overflow (7),

    /**
     * Disconnected from the RF Hub.
     */
    Disconnected (8);

    private final int value;

    private HubFaultStatus(int value) 
    {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, HubFaultStatus> map = new HashMap<Integer, HubFaultStatus>();

    static {
        for (HubFaultStatus hubFaultStatus : HubFaultStatus.values()) {
            // Each value must be unique, because a duplicate would replace the earlier constant in
            // the map.
            map.put(hubFaultStatus.value, hubFaultStatus);
        }
    }

    /**
     * For example, 3 gives RF_Power_On_Hub_2, since hub constants sit one above their hub number.
     * A number outside 0 to 8 gives null.
     */
    public static HubFaultStatus valueOf(int hubFaultStatusValue) {
        return map.get(hubFaultStatusValue);
    }
}
