package com.dordavo.octanesdk;

/**
 * Describes the status of a GPI port.
 * 
 */
public class GpiStatus {

  /**
   * Gets the state of the GPI port.
   */
  public boolean isState() {
    return this.state;
  }

  protected void setState(boolean state) {
    this.state = state;
  }

  private boolean state;

  /**
   * Gets the GPI port number for which this status applies.
   */
  public short getPortNumber() {
    return this.portNumber;
  }

  protected void setPortNumber(short portNumber) {
    this.portNumber = portNumber;
  }

  /**
   * A short, matching the short argument of GpiStatusGroup.getGpi, which compares against it.
   */
  private short portNumber;

}
