package com.dordavo.octanesdk;

/**
 * Read of a tag's QT configuration; the password is only required when QT is enabled on the tag.
 */
public class TagQtGetOp extends TagOp {

    private TagData accessPassword = new TagData();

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
     * Unlike TagQtSetOp, this getter never returns null, because it starts as an empty TagData and
     * null is ignored.
     */
    public void setAccessPassword(TagData value) {
        // A null value keeps the current password
        if (value != null) {
            this.accessPassword = value;
        }
    }
}
