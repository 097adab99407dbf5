package com.dordavo.octanesdk;

/**
 * Interface for delegate that will be called when an antenna is connected or disconnected.
 * 
 */
public interface AntennaChangeListener {
    /**
     * Called with the reader that raised the event.
     */
    public void onAntennaChanged(DordavoReader reader, AntennaEvent e);
}
