/*
 * Gives the search modes the integer codes 0 through 3. valueOf(int) looks a code up in a static
 * map filled from values() and returns null for any code outside that range.
 */
package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

public enum SearchMode {
    ReaderSelected(0),
    SingleTarget(1),
    DualTarget(2),
    TagFocus(3);

    private final int value;

    SearchMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static Map<Integer, SearchMode> map = new HashMap<Integer, SearchMode>();

    static {
        for (SearchMode searchMode : SearchMode.values()) {
            map.put(searchMode.value, searchMode);
        }
    }

    public static SearchMode valueOf(int searchModeValue) {
        return map.get(searchModeValue);
    }
}
