package com.dordavo.octanesdk;

/**
 * Reads words from a tag's memory bank.
 */
public class TagReadOp extends TagOp {

    /**
     * Null unless set; an AccessSpec sends 0 for null, but an optimized read needs it set.
     */
    private TagData accessPassword;
    /**
     * Reads the EPC bank unless another bank is set.
     */
    private MemoryBank memoryBank = MemoryBank.Epc;
    /**
     * The pointer and count are shorts, so neither can go above 32767. Both are 0 until set.
     */
    private short wordPointer;
    /**
     * This field and the pointer are in words, not bits.
     */
    private short wordCount;

    public TagData getAccessPassword() {
        return accessPassword;
    }

    public void setAccessPassword(TagData value) {
        accessPassword = value;
    }

    public MemoryBank getMemoryBank() {
        return memoryBank;
    }

    public void setMemoryBank(MemoryBank value) {
        memoryBank = value;
    }

    /**
     * The word at which the read starts.
     */
    public short getWordPointer() {
        return wordPointer;
    }

    public void setWordPointer(short value) {
        wordPointer = value;
    }

    /**
     * The number of words to read.
     */
    public short getWordCount() {
        return wordCount;
    }

    public void setWordCount(short value) {
        wordCount = value;
    }
}
