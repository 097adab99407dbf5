package com.dordavo.octanesdk;

/**
 * Result of a kill operation.
 */
public class TagKillOpResult extends TagOpResult {

    private KillResultStatus result;

    /**
     * The result status of the operation.
     */
    public KillResultStatus getResult() {
        return result;
    }

    /**
     * Protected, so only this package and subclasses set the result; callers only read it.
     */
    protected void setResult(KillResultStatus value) {
        result = value;
    }
}
