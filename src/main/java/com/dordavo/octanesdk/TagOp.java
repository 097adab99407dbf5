package com.dordavo.octanesdk;

/**
 * Base of the operations of a TagOpSequence. Each op gets a fresh Id, which its result reports as
 * its op ID.
 */
public class TagOp {

    /**
     * Shared by every instance, so each new op takes the next id across the whole process.
     */
    private static short lastId = 0;

    /**
     * The Id of this operation; it becomes the LLRP OpSpec ID. Ids run 1 to Short.MAX_VALUE and
     * then wrap back to 1.
     */
    public short Id;

    public TagOp() {
        // Locking on the class keeps two ops built at once from taking the same id.
        synchronized (TagOp.class) {
            // Checking MAX_VALUE before adding means 32767 is followed by 1, never by a negative
            // value or 0.
            lastId = (lastId == Short.MAX_VALUE) ? 1 : (short) (lastId + 1);
            Id = lastId;
        }
    }
}
