package com.dordavo.octanesdk;

/**
 * The transition report listener interface.
 * Objects that wish to receive transition reports should instantiate a class that implements
 * this interface and add that instance to the reader object
 * via the reader's Transition API.
 * The reader will call the onTransitionReported method each time a TransitionReport is received from the reader.
 */
public interface TransitionReportListener {
    /**
     * Called once for each TransitionReport received; the reader passed in is the source.
     */
    public void onTransitionReported(DordavoReader reader, TransitionReport report);
}
