package com.dordavo.octanesdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * LockMemoryBank specifies the tag memory bank to which a lock operation
 * applies.
 *
 */
public enum LockMemoryBank
        implements Serializable {

    /**
     * The number order here differs from MemoryBank, where Epc is 1. Do not mix the two enums'
     * getValue results.
     */
    KillPassword(0), AccessPassword(1), Epc(2), Tid(3), User(4);

    private final int value;
    /**
     * Filled by the static block. The instance value field is final and is never changed after
     * construction.
     */
    private static Map<Integer, LockMemoryBank> map = new HashMap<Integer, LockMemoryBank>();

    static {
        for (LockMemoryBank lockMemoryBank : LockMemoryBank.values()) {
            map.put(lockMemoryBank.value, lockMemoryBank);
        }
    }

    LockMemoryBank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Use this to map from an integer value to the enum value.
     *
     * @param lockMemoryBankValue
     * @return
     */
    public static LockMemoryBank valueOf(int lockMemoryBankValue) {
        // Returns null when the number matches no bank.
        return map.get(lockMemoryBankValue);
    }
}
