package com.dordavo.octanesdk;

/**
 * Callbacks receive the reader that raised the event. The event carries no fields.
 */
public interface ReaderStartListener
{
    /**
     * Implement this to handle a reader start event.
     *
     * @param reader  the reader that started
     * @param event    the details of the start event
     */
    void onReaderStart(DordavoReader reader, ReaderStartEvent event);
}
