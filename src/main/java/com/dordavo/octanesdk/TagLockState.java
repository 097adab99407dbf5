package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Lock action for one memory area. The values are LLRP's C1G2 lock privileges; None sends no lock payload for the area.
 */
public enum TagLockState {

    Lock(0), Permalock(1), Permaunlock(2), Unlock(3), None(4);

    private final int value;

    /**
     * Filled once by the static block from every constant, so valueOf(int) knows exactly these
     * five numbers.
     */
    private static Map<Integer, TagLockState> map = new HashMap<Integer, TagLockState>();

    static {
        for (TagLockState tagLockState : TagLockState.values()) {
            // The numbers are distinct, so no constant replaces another in the map.
            map.put(tagLockState.value, tagLockState);
        }
    }

    TagLockState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value; returns null for unknown numbers.
     */
    public static TagLockState valueOf(int tagLockStateValue) {
        // Overloads by int. The enum's own valueOf(String) still looks a constant up by its name.
        return map.get(tagLockStateValue);
    }
}
