package com.dordavo.octanesdk;

/**
 * Object for configuring specific tag filters.
 */
public class FilterSettings {

    /**
     * Gets the mode of this filter setting.
     */
    public TagFilterMode getMode() {
        return Mode;
    }

    public void setMode(TagFilterMode mode) {
        Mode = mode;
    }

    /**
     * Defaults to None. Both filters below start as empty objects rather than null, so callers can
     * set their fields without creating them first.
     */
    private TagFilterMode Mode = TagFilterMode.None;

    /**
     * If more than one tag filter is required in the operation, this corresponds to the first filter.
     */
    public TagFilter getTagFilter1() {
        return TagFilter1;
    }

    public void setTagFilter1(TagFilter tagFilter1) {
        TagFilter1 = tagFilter1;
    }

    private TagFilter TagFilter1 = new TagFilter();

    /**
     * If more than one tag filter is required in the operation, this corresponds to the second filter.
     */
    public TagFilter getTagFilter2() {
        return TagFilter2;
    }

    public void setTagFilter2(TagFilter tagFilter2) {
        TagFilter2 = tagFilter2;
    }

    private TagFilter TagFilter2 = new TagFilter();
}
