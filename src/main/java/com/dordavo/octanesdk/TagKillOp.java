package com.dordavo.octanesdk;

/**
 * Kills a tag, so it never answers again.
 */
public class TagKillOp extends TagOp {

    /**
     * Must be set: the tag's 32-bit kill password.
     */
    private TagData killPassword;

    public TagData getKillPassword() {
        return killPassword;
    }

    /**
     * Null by default; TagData.fromDoubleWord builds a password from an int.
     */
    public void setKillPassword(TagData value) {
        killPassword = value;
    }
}
