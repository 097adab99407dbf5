package com.dordavo.octanesdk;

/**
 * Interface for delegate that will be called when results of tag operation sequences arrive.
 * 
 */
public interface TagOpCompleteListener {
    /**
     * Called with the reader that raised the event.
     */
    public void onTagOpComplete(DordavoReader reader, TagOpReport report);
}
