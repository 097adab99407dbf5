package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of one report from the reader.
 */
public class TagReport {

    /**
     * Never null. getTags returns this same list, so tags added later show in it.
     */
    private List<Tag> tags = new ArrayList<Tag>();

    /**
     * Returns the live list of tags.
     */
    public List<Tag> getTags() {
        return tags;
    }

    protected void addTag(Tag tag) {
        tags.add(tag);
    }
}
