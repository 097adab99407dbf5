package com.dordavo.octanesdk;

/**
 * Interface for delegate that will be called when a keepalive is received if keepalives are enabled.
 * 
 */
public interface KeepaliveListener {
    /**
     * Called with the reader whose keepalive arrived and an empty event.
     */
    public void onKeepalive(DordavoReader reader, KeepaliveEvent e);
}
