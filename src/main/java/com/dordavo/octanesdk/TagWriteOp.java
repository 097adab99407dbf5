package com.dordavo.octanesdk;

/**
 * Writes words to a tag's memory bank.
 */
public class TagWriteOp extends TagOp {

    /**
     * Null unless set; it is then sent as 0.
     */
    private TagData accessPassword;
    /**
     * Writes the EPC bank unless another bank is set.
     */
    private MemoryBank memoryBank = MemoryBank.Epc;
    /**
     * In words, not bits, and a short, so at most 32767.
     */
    private short wordPointer;
    /**
     * Starts as an empty TagData rather than null, so getData is not null unless setData(null) is
     * called.
     */
    private TagData data = new TagData();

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
     * The word at which the write starts.
     */
    public short getWordPointer() {
        return wordPointer;
    }

    public void setWordPointer(short value) {
        wordPointer = value;
    }

    /**
     * The words to write.
     */
    public TagData getData() {
        return data;
    }

    public void setData(TagData value) {
        data = value;
    }
}
