package com.dordavo.octanesdk;

/**
 * Provides notification of a connection lost event.
 */
public interface ConnectionLostListener {
    /**
     * Receives only the reader; no event object accompanies a lost connection.
     */
    void onConnectionLost(DordavoReader reader);

}
