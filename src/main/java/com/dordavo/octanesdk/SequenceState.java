/*
 * Gives the Disabled and Active states the integer codes 0 and 1. valueOf(int) resolves a code
 * through a static map built from values() and returns null for any other code.
 */
package com.dordavo.octanesdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum SequenceState implements Serializable {
    Disabled(0),
    Active(1);

    private final int value;

    SequenceState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, SequenceState> map = new HashMap<Integer, SequenceState>();

    static {
        for (SequenceState sequenceState : SequenceState.values()) {
            map.put(sequenceState.value, sequenceState);
        }
    }

    public static SequenceState valueOf(int sequenceStateValue) {
        return map.get(sequenceStateValue);
    }
}
