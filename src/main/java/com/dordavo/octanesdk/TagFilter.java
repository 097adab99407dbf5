package com.dordavo.octanesdk;

/**
 * One inventory filter: it compares a tag's memory bank, from the bit pointer on, with the hex
 * tag mask.
 */
public class TagFilter {

    private MemoryBank memoryBank = MemoryBank.Epc;
    /**
     * Counted in bits from the start of the memory bank.
     */
    private int bitPointer;
    /**
     * Four bits per hex digit; "E2" covers 8 bits, so bitCount 4 compares only the "E".
     */
    private String tagMask = "";
    /**
     * 0 uses every bit of the hex mask; a smaller count uses only its first bits.
     */
    private long bitCount;
    /**
     * Match by default; NotMatch selects the tags that do not match.
     */
    private TagFilterOp filterOp = TagFilterOp.Match;

    public MemoryBank getMemoryBank() {
        return memoryBank;
    }

    public void setMemoryBank(MemoryBank memoryBank) {
        this.memoryBank = memoryBank;
    }

    public int getBitPointer() {
        return bitPointer;
    }

    public void setBitPointer(int bitPointer) {
        this.bitPointer = bitPointer;
    }

    public String getTagMask() {
        return tagMask;
    }

    public void setTagMask(String tagMask) {
        this.tagMask = tagMask;
    }

    public long getBitCount() {
        return bitCount;
    }

    public void setBitCount(long bitCount) {
        this.bitCount = bitCount;
    }

    public TagFilterOp getFilterOp() {
        return filterOp;
    }

    public void setFilterOp(TagFilterOp filterOp) {
        this.filterOp = filterOp;
    }
}
