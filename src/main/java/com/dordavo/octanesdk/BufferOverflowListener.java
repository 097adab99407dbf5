package com.dordavo.octanesdk;

/**
 * Interface for delegate that will be called when the reader's report buffer has overflowed.
 * 
 */
public interface BufferOverflowListener {
    /**
     * Called with the reader that raised the event.
     */
    public void onBufferOverflow(DordavoReader reader, BufferOverflowEvent e);
}
