package com.dordavo.octanesdk;

/**
 * Interface for delegate that will be called when a GPI event occurs.
 * 
 */
public interface GpiChangeListener {
    /**
     * Called with the reader that raised the change; the event carries the port number and the new
     * state.
     */
    public void onGpiChanged(DordavoReader reader, GpiEvent e);
}
