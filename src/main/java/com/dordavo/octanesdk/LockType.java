package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * LockType specifies the type of lock to apply to a tag memory bank.
 *
 */
public enum LockType  {

    /**
     * None, at 0, is a distinct constant, not an absence. valueOf(0) returns None, not null.
     */
    None(0),
    Unlocked(1),
    Locked(2),
    PermaUnlocked(3),
    PermaLocked(4);

    private final int       value;
    private static Map<Integer, LockType> map        = new HashMap<Integer, LockType>();

    static {
        for (LockType lockType : LockType.values()) {
            map.put(lockType.value, lockType);
        }
    }

    LockType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Use this to map from an integer value to the enum value.
     * @param lockTypeValue
     * @return
     */
    public static LockType valueOf(int lockTypeValue) {
        // Returns null for numbers outside 0 to 4.
        return map.get(lockTypeValue);
    }
}
