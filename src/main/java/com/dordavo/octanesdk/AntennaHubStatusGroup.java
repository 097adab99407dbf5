/*
 * Collects hub statuses, added through add in call order, and looks one up by hub ID.
 */
package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

public class AntennaHubStatusGroup {

  List<AntennaHubStatus> hubStatuses = new ArrayList<AntennaHubStatus>();

  AntennaHubStatusGroup() {
  }

  /**
   * A linear search that returns the first match, so a later entry with the same ID is never
   * returned here; an unknown ID throws.
   */
  public AntennaHubStatus getHub(short hubId) throws OctaneSdkException {
    for(AntennaHubStatus s : this.hubStatuses) {
      if(s.getHubId() == hubId)
        return s;
    }
    throw new OctaneSdkException("Invalid antenna hub ID specified : " + hubId);
  }

  public List<AntennaHubStatus> getHubList() {
    // Returns the live list, not a copy.
    return this.hubStatuses;
  }

  protected void add(AntennaHubStatus status) {
    this.hubStatuses.add(status);
  }
}
