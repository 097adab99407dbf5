package com.dordavo.octanesdk;

/**
 * Carries only the status of the set; the new settings are not echoed back.
 */
public class TagQtSetOpResult extends TagOpResult {

    private QtSetConfigResultStatus result;

    /**
     * The result status of the set config operation executed on the tag.
     */
    public QtSetConfigResultStatus getResult() {
        return result;
    }

    protected void setResult(QtSetConfigResultStatus value) {
        result = value;
    }
}
