package com.dordavo.octanesdk;

/**
 * The information associated with a connection close event.
 */
public class ConnectionCloseEvent {


}
