/*
 * Lists the xArray operating modes that XArrayConfig.setMode chooses between.
 */
package com.dordavo.octanesdk;

public enum XArrayMode {
    WideAreaMonitor,
    Transition,
    Location,
    Direction
}
