package com.dordavo.octanesdk;

/**
 * Result of a write; numWordsWritten can be below the requested length when the status is not
 * Success.
 */
public class TagWriteOpResult extends TagOpResult {

    private short numWordsWritten;

    /**
     * The number of words written successfully to tag memory.
     */
    public short getNumWordsWritten() {
        return numWordsWritten;
    }

    protected void setNumWordsWritten(short value) {
        numWordsWritten = value;
    }

    private WriteResultStatus result;

    /**
     * The status of the write operation.
     */
    public WriteResultStatus getResult() {
        return result;
    }

    protected void setResult(WriteResultStatus value) {
        result = value;
    }

    /**
     * True when this result comes from a block write saved-tags report.
     */
    private boolean blockWrite;

    /**
     * The block write saved tags report flag.
    */
    public boolean isBlockWrite() {
        return blockWrite;
    }

    protected void setBlockWrite(boolean value) {
        blockWrite = value;
    }
}
