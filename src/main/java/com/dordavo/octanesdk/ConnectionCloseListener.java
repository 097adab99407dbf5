package com.dordavo.octanesdk;

/**
 * Provides notification of an ordinary connection close event.
 */
public interface ConnectionCloseListener {
    /**
     * Called with the reader whose connection was closed in the ordinary way.
     */
    void onConnectionClose(DordavoReader reader, ConnectionCloseEvent e);

}
