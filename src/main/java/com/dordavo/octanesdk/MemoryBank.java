package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Tag memory bank
 *
 */
public enum MemoryBank {

    /**
     * Here Epc is 1, which differs from LockMemoryBank, where Epc is 2.
     */
    Reserved(0), Epc(1), Tid(2), User(3);

    private static Map<Integer, MemoryBank> map = new HashMap<Integer, MemoryBank>();
    private final int                       value;

    static {
        for (MemoryBank memoryBank : MemoryBank.values()) {
            map.put(memoryBank.value, memoryBank);
        }
    }

    MemoryBank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Use this to map from an integer value to the enum value.
     * @param memoryBankValue
     * @return
     */
    public static MemoryBank valueOf(int memoryBankValue) {
        // Returns null for numbers above 3 or below 0.
        return map.get(memoryBankValue);
    }
}
