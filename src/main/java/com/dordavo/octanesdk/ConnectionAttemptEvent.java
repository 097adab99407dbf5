package com.dordavo.octanesdk;

/**
 * The information associated with an automatic connection retry attempt.
 */
public class ConnectionAttemptEvent {


}
