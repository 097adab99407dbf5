package com.dordavo.octanesdk;

/**
 * Result of a QT get; dataProfile and accessRange stay null unless they are set after a successful
 * read.
 */
public class TagQtGetOpResult extends TagOpResult {

    private QtGetConfigResultStatus result;

    /**
     * The result status of the get config operation executed on the tag.
     */
    public QtGetConfigResultStatus getResult() {
        return result;
    }

    protected void setResult(QtGetConfigResultStatus value) {
        result = value;
    }

    private QtDataProfile dataProfile;

    /**
     * The data profile setting on the tag.
     * This value is nullable and will return null if the QT get configuration operation failed.
     */
    public QtDataProfile getDataProfile() {
        return dataProfile;
    }

    /**
     * Public, unlike setResult, so callers outside the package can also overwrite the profile.
     */
    public void setDataProfile(QtDataProfile value) {
        this.dataProfile = value;
    }

    private QtAccessRange accessRange;

    /**
     * The access range setting on the tag, only applicable to Monza X tags.
     * This value is nullable and will return null if the QT get configuration operation failed or
     * the tag is a Monza 5 tag.
     */
    public QtAccessRange getAccessRange() {
        return accessRange;
    }

    /**
     * Left null for a failed read or a Monza 5 tag, so check for null before use.
     */
    public void setAccessRange(QtAccessRange value) {
        this.accessRange = value;
    }
}
