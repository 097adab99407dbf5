package com.dordavo.octanesdk;

/**
 * ReaderStopListener is an interface for callbacks when events occur.
 */
public interface ReaderStopListener
{
    /**
     * Implement this to handle a reader stop event.
     *
     * @param reader  the reader that stopped
     * @param event    the details of the stop event
     */
    void onReaderStop(DordavoReader reader, ReaderStopEvent event);
}
