package com.dordavo.octanesdk;

/**
 * Write of a tag's QT configuration. Each field starts null, and a null profile or range leaves
 * that setting unchanged on the tag.
 */
public class TagQtSetOp extends TagOp {

    /**
     * No default here, so the password is null until set; QT-enabled tags need it.
     */
    private TagData accessPassword;

    /**
     * An optional password to use to access the QT configuration.
     * If QT is disabled on the tag, this parameter can be omitted.
     * If QT is enabled on the tag, then this parameter is required.
     *
     * The size of this tag data must be 32-bits.
     */
    public TagData getAccessPassword() {
        return accessPassword;
    }

    /**
     * Accepts null, which clears the password; this differs from TagQtGetOp.setAccessPassword.
     */
    public void setAccessPassword(TagData value) {
        this.accessPassword = value;
    }

    private QtPersistence persistence;

    /**
     * The setting to persist for this tag in its QT user memory.
     */
    public QtPersistence getPersistence() {
        return persistence;
    }

    /**
     * Starts null; the choice of persistence is left entirely to the caller.
     */
    public void setPersistence(QtPersistence value) {
        this.persistence = value;
    }

    private QtDataProfile dataProfile;

    /**
     * The new data profile setting to set on the tag.
     * This value is nullable and will skip updating the data profile when set to null.
     */
    public QtDataProfile getDataProfile() {
        return dataProfile;
    }

    public void setDataProfile(QtDataProfile value) {
        this.dataProfile = value;
    }

    private QtAccessRange accessRange;

    /**
     * The new access range setting to set on the tag, only applicable to Monza X tags.
     * This value is nullable and will skip updating the access range when
     * set to null or the tag is a Monza 5 tag.
     */
    public QtAccessRange getAccessRange() {
        return accessRange;
    }

    /**
     * Null, or a Monza 5 tag, skips the access-range update.
     */
    public void setAccessRange(QtAccessRange value) {
        this.accessRange = value;
    }
}
