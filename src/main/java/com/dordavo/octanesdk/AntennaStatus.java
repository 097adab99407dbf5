package com.dordavo.octanesdk;

/**
 * Describes the status of an antenna port.
 * 
 */
public class AntennaStatus {

  /**
   * Gets whether an antenna is connected to the port.
   */
  public boolean isConnected() {
    return this.connected;
  }

  protected void setConnected(boolean connected) {
    this.connected = connected;
  }

  /**
   * Defaults to false, so a status not yet filled reads as disconnected.
   */
  private boolean connected;

  /**
   * Gets the antenna port number for which this status applies.
   */
  public short getPortNumber() {
    return this.portNumber;
  }

  protected void setPortNumber(short portNumber) {
    this.portNumber = portNumber;
  }

  /**
   * Matched by AntennaStatusGroup.getAntenna.
   */
  private short portNumber;

}
