package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The external Hub connection status of the reader.
 *
 */
public enum HubConnectedStatus 
{
    /**
     * The status is not known by the reader
     */
    Unknown (0),

    /**
     * The reader is not connected to a RF Hub device.
     */
    Disconnected (1),

    /**
     * The reader is connected to a RF Hub device.
     */
    Connected (2);

    private final int value;

    private HubConnectedStatus(int value) 
    {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, HubConnectedStatus> map = new HashMap<Integer, HubConnectedStatus>();

    static {
        for (HubConnectedStatus hubConnectedStatus : HubConnectedStatus.values()) {
            // Values must stay unique, since the map is keyed by them.
            map.put(hubConnectedStatus.value, hubConnectedStatus);
        }
    }

    /**
     * Maps a numeric status to a constant, e.g. 2 gives Connected. An unlisted number gives null,
     * not Unknown.
     */
    public static HubConnectedStatus valueOf(int hubConnectedStatusValue) {
        return map.get(hubConnectedStatusValue);
    }
}
