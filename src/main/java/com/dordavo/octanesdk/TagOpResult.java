package com.dordavo.octanesdk;

/**
 * Base for per-operation results; setters are protected so only this package or subclasses fill in
 * tag, op id and sequence id.
 */
public class TagOpResult {

    /**
     * Starts as an empty Tag, so getTag() is non-null until setTag(null) is called.
     */
    private Tag tag = new Tag();

    /**
     * The tag on which this operation was performed.
     */
    public Tag getTag() {
        return tag;
    }

    protected void setTag(Tag value) {
        tag = value;
    }

    private short opId;

    /**
     * The Id of the operation as set in the TagOp.
     */
    public short getOpId() {
        return opId;
    }

    protected void setOpId(short value) {
        opId = value;
    }

    private int sequenceId;

    /**
     * The Id of the operation sequence as set in the TagOpSequence.
     */
    public int getSequenceId() {
        return sequenceId;
    }

    protected void setSequenceId(int value) {
        sequenceId = value;
    }
}
