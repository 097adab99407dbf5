/*
 * Holds one transition zone, made of a zone id and the sector ids it covers, as listed in
 * TransitionConfig.
 */
package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

public class TransitionZone {

    private List<Short> sectorIds;

    public List<Short> getSectorIds() {
        return sectorIds;
    }

    public void setSectorIds(List<Short> value) {
        sectorIds = value;
    }

    /**
     * A new zone starts with an empty, growable sector list.
     */
    public TransitionZone() {
        sectorIds = new ArrayList<Short>();
    }

    private short zoneId;

    public short getZoneId() {
        return zoneId;
    }

    public void setZoneId(short value) {
        zoneId = value;
    }
}
