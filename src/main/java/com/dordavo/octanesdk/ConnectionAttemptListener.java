package com.dordavo.octanesdk;

/**
 * Sink for connection retry attempt events.
 */
public interface ConnectionAttemptListener {
    /**
     * Called with the reader that is making the retry attempt and the event describing it.
     */
    void onConnectionAttempt(DordavoReader reader, ConnectionAttemptEvent e);

}
