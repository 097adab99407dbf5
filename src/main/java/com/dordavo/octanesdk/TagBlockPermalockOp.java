package com.dordavo.octanesdk;

/**
 * Permanently locks blocks of a tag's user memory.
 */
public class TagBlockPermalockOp extends TagOp {

    /**
     * Null unless set; it is then sent as 0.
     */
    private TagData accessPassword;

    /**
     * One bit per block, starting at block 0: a set bit permalocks the block.
     */
    private TagData blockMask = new TagData();

    public TagData getAccessPassword() {
        return accessPassword;
    }

    public void setAccessPassword(TagData value) {
        accessPassword = value;
    }

    /**
     * Example: mask 8000 sets only the first bit, so only block 0 is permalocked; C000 locks
     * blocks 0 and 1.
     */
    public TagData getBlockMask() {
        return blockMask;
    }

    public void setBlockMask(TagData value) {
        blockMask = value;
    }
}
