package com.dordavo.octanesdk;

/**
 * Result of a read; data starts as an empty TagData, so it is non-null unless setData(null) is
 * called.
 */
public class TagReadOpResult extends TagOpResult {

    private ReadResultStatus result;

    /**
     * The result status of the read operation.
     */
    public ReadResultStatus getResult() {
        return result;
    }

    protected void setResult(ReadResultStatus value) {
        result = value;
    }

    private TagData data = new TagData();

    /**
     * The data read off the tag.
     */
    public TagData getData() {
        return data;
    }

    protected void setData(TagData value) {
        data = value;
    }
}
