package com.dordavo.octanesdk;

/**
 * Indicates the field-of-view setting associated with direction finding.
 */
public enum DirectionFieldOfView {
    /**
     * Uses ring 2.
     */
    NARROW,

    /**
     * Uses ring 4.
     */
    WIDE;

    Short[] getRings() {
        if (this == NARROW) {
            // Narrow uses only ring 2.
            return new Short[]{(short) 2}; //NOCHECK: Magic Number
        } else {
            // Wide, and any later constant, uses ring 4.
            return new Short[]{(short) 4}; //NOCHECK: Magic Number
        }
    }

}
