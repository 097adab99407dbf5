package com.dordavo.octanesdk;

/**
 * Selects the tags a TagOpSequence runs on: those whose memory bank, from the bit pointer on,
 * matches the hex data under the hex mask.
 */
public class TargetTag {

    private MemoryBank memoryBank = MemoryBank.Epc;
    /**
     * Counts bits from the start of the bank, not words.
     */
    private short bitPointer;
    /**
     * Starts as an empty string, not null.
     */
    private String data = "";
    /**
     * Null means every bit of the data must match.
     */
    private String mask;

    public MemoryBank getMemoryBank() {
        return memoryBank;
    }

    public void setMemoryBank(MemoryBank value) {
        memoryBank = value;
    }

    public short getBitPointer() {
        return bitPointer;
    }

    public void setBitPointer(short value) {
        bitPointer = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String value) {
        mask = value;
    }
}
