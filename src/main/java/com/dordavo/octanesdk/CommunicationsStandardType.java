package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The regulatory standard the reader operates under. The values are LLRP's communications
 * standards.
 */
public enum CommunicationsStandardType {

    /**
     * Numbered 0 to 9 in declaration order; fromIntValue maps a number back to its constant.
     */
    Unspecified(0), US_FCC_Part_15(1), ETSI_302_208(2), ETSI_300_220(3), Australia_LIPD_1W(4),
    Australia_LIPD_4W(5), Japan_ARIB_STD_T89(6), Hong_Kong_OFTA_1049(7), Taiwan_DGT_LP0002(8),
    Korea_MIC_Article_5_2(9);

    private final int value;

    private static Map<Integer, CommunicationsStandardType> map = new HashMap<Integer, CommunicationsStandardType>();

    static {
        // Filled after all constants exist; a duplicate number would keep only the last constant.
        for (CommunicationsStandardType communicationsStandardType : CommunicationsStandardType.values()) {
            map.put(communicationsStandardType.value, communicationsStandardType);
        }
    }

    CommunicationsStandardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps an LLRP communications standard number to the enum value; returns null for unknown
     * numbers.
     */
    public static CommunicationsStandardType fromIntValue(int communicationsStandardValue) {
        // Named fromIntValue, not valueOf, so Enum's valueOf(String) lookup by name is not
        // overloaded.
        return map.get(communicationsStandardValue);
    }
}
