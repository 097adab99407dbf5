package com.dordavo.octanesdk;

/**
 * Interface for delegate that will be called when the reader's report buffer is filling up.
 * 
 */
public interface BufferWarningListener {
    /**
     * Called with the reader that raised the event.
     */
    public void onBufferWarning(DordavoReader reader, BufferWarningEvent e);
}
