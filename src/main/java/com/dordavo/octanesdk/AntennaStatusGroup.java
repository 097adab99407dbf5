/*
 * Collects per-port antenna statuses, added through add in call order, and looks one up by port
 * number.
 */
package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

public class AntennaStatusGroup {

  List<AntennaStatus> antennaStatuses = new ArrayList<AntennaStatus>();

  AntennaStatusGroup() {
  }

  /**
   * A linear search in which the first status with that port wins; a missing port throws with the
   * number in the message.
   */
  public AntennaStatus getAntenna(short portNumber) throws OctaneSdkException {
    for(AntennaStatus s : this.antennaStatuses) {
      if(s.getPortNumber() == portNumber)
        return s;
    }
    throw new OctaneSdkException("Invalid antenna port number specified : " + portNumber);
  }

  public List<AntennaStatus> getAntennaList() {
    return this.antennaStatuses;
  }

  protected void add(AntennaStatus status) {
    this.antennaStatuses.add(status);
  }
}
