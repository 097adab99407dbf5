/*
 * Pairs each transition zone range with an integer code.
 */
package com.dordavo.octanesdk;

public enum TransitionZoneRange {
    Standard(0), Large(1);

    private int value;

    TransitionZoneRange(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Scans the constants in order, and an unmatched code such as 2 returns null.
     */
    static TransitionZoneRange fromIntValue(int value) {
        for (TransitionZoneRange x : values()) {
            if (x.intValue() == value) {
                return x;
            }
        }
        return null;
    }
}
