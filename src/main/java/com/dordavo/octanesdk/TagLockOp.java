/*
 * Describes one lock request: an optional access password plus a lock action for each of five
 * memory areas (kill password, access password, EPC, TID, user). Each action starts at None, which
 * leaves that area unchanged, and getLockCount reports how many areas will actually be locked or
 * unlocked.
 */
package com.dordavo.octanesdk;

/**
 * Locks or unlocks a tag's memory areas; an area left at None is not changed.
 */
public class TagLockOp extends TagOp {

    /**
     * Null unless set; it is then sent as 0.
     */
    private TagData accessPassword;
    /**
     * All five lock types start at None, so a new op counts 0 in getLockCount until a setter
     * changes one.
     */
    private TagLockState killPasswordLockType = TagLockState.None;
    private TagLockState accessPasswordLockType = TagLockState.None;
    private TagLockState epcLockType = TagLockState.None;
    private TagLockState tidLockType = TagLockState.None;
    private TagLockState userLockType = TagLockState.None;

    public TagData getAccessPassword() {
        return accessPassword;
    }

    /**
     * Null is accepted here, and the field comment says it is then sent as 0; TagData is stored as
     * given.
     */
    public void setAccessPassword(TagData value) {
        accessPassword = value;
    }

    public TagLockState getKillPasswordLockType() {
        return killPasswordLockType;
    }

    public void setKillPasswordLockType(TagLockState value) {
        killPasswordLockType = value;
    }

    public TagLockState getAccessPasswordLockType() {
        return accessPasswordLockType;
    }

    public void setAccessPasswordLockType(TagLockState value) {
        accessPasswordLockType = value;
    }

    public TagLockState getEpcLockType() {
        return epcLockType;
    }

    public void setEpcLockType(TagLockState value) {
        epcLockType = value;
    }

    public TagLockState getTidLockType() {
        return tidLockType;
    }

    public void setTidLockType(TagLockState value) {
        tidLockType = value;
    }

    public TagLockState getUserLockType() {
        return userLockType;
    }

    public void setUserLockType(TagLockState value) {
        userLockType = value;
    }

    /**
     * The number of memory areas whose lock state is not None.
     */
    public int getLockCount() {
        int count = 0;
        // Gathers the five states into a fresh array so a single loop can test them all. For
        // example, EPC set to Lock and User to Permalock, with the other three left at None, gives
        // 2.
        for (TagLockState state : new TagLockState[] { killPasswordLockType, accessPasswordLockType,
                epcLockType, tidLockType, userLockType }) {
            if (state != TagLockState.None) {
                count++;
            }
        }
        return count;
    }
}
