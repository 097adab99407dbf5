package com.dordavo.octanesdk;

/**
 * Holds settings for every xArray mode. Only mode picks which one applies, and the mode is null
 * until set.
 */
public class XArrayConfig {

    /**
     * The operating mode of the xArray sensor.
     */
    private XArrayMode mode;

    public XArrayMode getMode() {
        return mode;
    }

    public void setMode(XArrayMode value) {
        mode = value;
    }
    
    /**
     * The configuration settings for placement mode.
     */
    private PlacementConfig placement = new PlacementConfig();

    public PlacementConfig getPlacement() {
        return placement;
    }

    public void setPlacement(PlacementConfig value) {
        placement = value;
    }

    /**
     * The configuration settings for location mode.
     */
    private LocationConfig location = new LocationConfig();

    public LocationConfig getLocation() {
        return location;
    }

    public void setLocation(LocationConfig value) {
        location = value;
    }

    /**
     * The configuration settings for transition mode.
     */
    private TransitionConfig transition = new TransitionConfig();

    public TransitionConfig getTransition() {
        return transition;
    }

    public void setTransition(TransitionConfig value) {
        transition = value;
    }

    /**
     * The configuration settings for direction mode.
     */
    private DirectionConfig direction = new DirectionConfig();

    public DirectionConfig getDirection() {
        return direction;
    }

    public void setDirection(DirectionConfig value) {
        direction = value;
    }
}
