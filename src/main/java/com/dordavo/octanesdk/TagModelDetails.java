package com.dordavo.octanesdk;

/**
 * What a Gen2 TID's standard layout tells of the tag's chip: the first 32 bits hold the class
 * identifier (E2), the XTID bit, the 9-bit mask designer ID and the 12-bit tag model number.
 */
public class TagModelDetails {

    private boolean xtid;
    private int maskDesignerId;
    private int modelNumber;

    /**
     * @param tidHex the TID as hex, at least its first two words
     */
    public TagModelDetails(String tidHex) {
        // Only the first two words are used. Example: for E2003412 the 32 bits give XTID 0, mask
        // designer 0x003 and model 0x412.
        int tid = (int) TagData.fromHexString(tidHex).toDoubleWord();
        // Bit 23 is the XTID bit. The masks below cut each field out whatever the sign of tid.
        xtid = ((tid >>> 23) & 1) == 1;
        maskDesignerId = (tid >>> 12) & 0x1FF;
        modelNumber = tid & 0xFFF;
    }

    /**
     * Whether the TID carries an extended TID (XTID) header after its first two words.
     */
    public boolean isXtid() {
        return xtid;
    }

    /**
     * The chip maker's mask designer ID.
     */
    public int getMaskDesignerId() {
        return maskDesignerId;
    }

    /**
     * The maker's model number of the chip.
     */
    public int getModelNumber() {
        return modelNumber;
    }
}
