package com.dordavo.octanesdk;

/**
 * Result of a lock operation.
 */
public class TagLockOpResult extends TagOpResult {

    private LockResultStatus result;

    /**
     * The result status of the operation.
     */
    public LockResultStatus getResult() {
        return result;
    }

    /**
     * Protected, so only this package and subclasses set the result; callers only read it.
     */
    protected void setResult(LockResultStatus value) {
        result = value;
    }
}
