package com.dordavo.octanesdk;

/**
 * Interface for delegate that will be called when a keepalive is not received for some amount of time.
 * 
 */
public interface KeepaliveTimeoutListener {
    /**
     * Takes no arguments, so any reader context must be held by the implementation.
     */
    public void onKeepaliveTimeout();
}
