package com.dordavo.octanesdk;

/**
 * Result of a block permalock operation.
 */
public class TagBlockPermalockOpResult extends TagOpResult {

    /**
     * Null until set; compare it with BlockPermalockResult.Success.
     */
    private BlockPermalockResult result;

    /**
     * The result status of the operation.
     */
    public BlockPermalockResult getResult() {
        return result;
    }

    protected void setResult(BlockPermalockResult value) {
        result = value;
    }
}
