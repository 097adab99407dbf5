package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * How much confidence an xArray has in a computed tag location.
 */
public class LocationConfidenceFactors {

    /**
     * Signed short, so a count above 32767 reads as negative.
     */
    private short readCount;
    /**
     * Starts empty and is never replaced, so callers fill and read this same list.
     */
    private List<Integer> data = new ArrayList<Integer>();

    /**
     * The number of reads the location was computed from.
     */
    public short getReadCount() {
        return readCount;
    }

    protected void setReadCount(short readCount) {
        this.readCount = readCount;
    }

    /**
     * The reader's confidence data; returns the live list.
     */
    public List<Integer> getData() {
        return data;
    }
}
