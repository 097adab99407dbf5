package com.dordavo.octanesdk;

/**
 * The tag report listener interface.
 * Objects that wish to receive tag reports should instantiate a class that implements
 * this interface and add that instance to the reader object
 * via the reader's addTagReportListener() method.
 * The reader will call the onTagReported method each time a TagReport is received from the reader.
 */
public interface TagReportListener {
    /**
     * Called once for each TagReport the reader receives; the reader passed in is the source.
     */
    public void onTagReported(DordavoReader reader, TagReport report);
}
