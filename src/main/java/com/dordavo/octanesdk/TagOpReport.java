package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag operation results of one report from the reader.
 */
public class TagOpReport {

    /**
     * Never null: a report with no results gives an empty list.
     */
    private List<TagOpResult> results = new ArrayList<TagOpResult>();

    /**
     * Returns the live list of results; each is a TagReadOpResult, TagWriteOpResult, etc.
     */
    public List<TagOpResult> getResults() {
        return results;
    }

    /**
     * getResults returns this same list, so results added later show in it.
     */
    protected void addResult(TagOpResult result) {
        results.add(result);
    }
}
