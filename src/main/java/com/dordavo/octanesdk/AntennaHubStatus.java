package com.dordavo.octanesdk;

/**
 * Describes the status of an external antenna hub.
 * 
 */
public class AntennaHubStatus {

  /**
   * Gets the hub's ID.
   */
  public short getHubId() {
    return this.hubId;
  }

  protected void setHubId(short hubId) {
    this.hubId = hubId;
  }

  /**
   * Matched by AntennaHubStatusGroup.getHub; the fault is null until set.
   */
  private short hubId;

  /**
   * Gets the hub's fault state.
   */
  public HubFaultStatus getFault() {
    return this.fault;
  }

  protected void setFault(HubFaultStatus fault) {
    this.fault = fault;
  }

  private HubFaultStatus fault;

}
