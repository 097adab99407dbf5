/*
 * Assigns None and ExecutionCount the integer codes 0 and 1 and maps codes back through a static
 * map filled from values(). valueOf(int) returns null for an unknown code rather than throwing,
 * unlike the name-based valueOf(String).
 */
package com.dordavo.octanesdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum SequenceTriggerType implements Serializable {
    None(0),
    ExecutionCount(1);

    private final int value;

        SequenceTriggerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, SequenceTriggerType> map = new HashMap<Integer, SequenceTriggerType>();

    static {
        for (SequenceTriggerType sequenceTriggerType : SequenceTriggerType.values()) {
            map.put(sequenceTriggerType.value, sequenceTriggerType);
        }
    }

    public static SequenceTriggerType valueOf(int sequenceTriggerTypeValue) {
        return map.get(sequenceTriggerTypeValue);
    }
}
