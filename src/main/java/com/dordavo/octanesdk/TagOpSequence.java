package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults to a single execution, active, with block write off and a fresh id from autoAssignId().
 */
public class TagOpSequence {

    public TagOpSequence() {
        setDefaults();
    }

    private void setDefaults() {
        autoAssignId();
        sequenceStopTrigger = SequenceTriggerType.ExecutionCount;
        executionCount = 1;
        blockWriteEnabled = false;
        state = SequenceState.Active;
    }

    /**
     * Shared by every instance, so each new sequence takes the next id across the whole process.
     */
    private static int lastId = 0;

    /**
     * Ids run 1, 2, ... up to Integer.MAX_VALUE and then wrap back to 1, so 0 and negatives are
     * never auto-assigned.
     */
    private void autoAssignId() {
        // This locks the class, as lastId is static, so sequences built at once take distinct ids.
        synchronized(TagOpSequence.class) {
            if(lastId == Integer.MAX_VALUE) {
                lastId = 1;
            } else {
                lastId =  lastId + 1;
            }
            id = lastId;
        }
    }

    /**
     * The stop trigger for this sequence.
     */
    private SequenceTriggerType sequenceStopTrigger;
    public SequenceTriggerType getSequenceStopTrigger() {
        return sequenceStopTrigger;
    }
    public void setSequenceStopTrigger(SequenceTriggerType value) {
        sequenceStopTrigger = value;
    }

    /**
     * The Id of this sequence distinguishing it from other sequences.
     * When operation start on or stop on a particular sequence we need to
     * identify the sequence.
     */
    private int id;
    public int getId() { return id; }
    /**
     * A manual id bypasses lastId, so it may equal an auto-assigned id of another sequence.
     */
    public void setId(int value) {  id = value; }

    /**
     * The antenna upon which to execute this sequence.
     * Or put another way, in which antenna field should this sequence execute.
     */
    private short antennaId;
    public short getAntennaId() {
        return antennaId;
    }
    public void setAntennaId(short value) {
        antennaId = value;
    }

    /**
     * The state of this tag operation sequence.
     */
    private SequenceState state;
    public SequenceState getState() {
        return state;
    }
    public void setState(SequenceState value) {
        state = value;
    }

    /**
     * Number of times to execute this sequence, if the stop trigger type is
     * set to ExecutionCount.
     *
     * In other words, this setting is ignored unless the stop trigger
     * is set to ExecutionCount.
     */
    private short executionCount;
    public short getExecutionCount() {
        return executionCount;
    }
    /**
     * Only takes effect when the stop trigger is ExecutionCount; the default is 1.
     */
    public void setExecutionCount(short executionCount) {
        this.executionCount = executionCount;
    }

    /**
     * The search criteria to select the tag(s) in the field of view.
     * The targeted tag(s) are the subjects of the operations in the
     * operation list.
     */
    private TargetTag targetTag = new TargetTag();
    public TargetTag getTargetTag() {
        return targetTag;
    }
    public void setTargetTag(TargetTag value) {
        targetTag = value;
    }

    /**
     * The list of operations to execute on the selected tag(s).
     */
    private List<TagOp> Ops = new ArrayList<TagOp>();
    public List<TagOp> getOps() {
        // Returns the live list, so adding to it changes this sequence's operations directly.
        return Ops;
    }
    public void setOps(List<TagOp> value) {
        Ops = value;
    }

    /**
     * Whether to enable block write for this sequence.
     */
    private boolean blockWriteEnabled;
    public boolean isBlockWriteEnabled() { return blockWriteEnabled; }
    public void setBlockWriteEnabled(boolean value) { blockWriteEnabled = value; }

    /**
     * Word count setting used only when BlockWriteEnabled setting is set
     * to true.  Determines how many block writes need to performed for
     * the data beginning at the offset, its length and block write size.
     */
    private short blockWriteWordCount = 0;
    /**
     * Defaults to 0; it only matters while blockWriteEnabled is true.
     */
    public short getBlockWriteWordCount() { return blockWriteWordCount; }
    public void setBlockWriteWordCount(short value) { blockWriteWordCount = value; }

    /**
     * The number of retry attempts to write block if the state was not acquired
     * during the stipulated period of time.
     */
    private short blockWriteRetryCount = 0;
    public short getBlockWriteRetryCount() { return blockWriteRetryCount; }
    public void setBlockWriteRetryCount(short value) { blockWriteRetryCount = value; }
}
