/*
 * Collects GpiStatus entries, which are filled through add, and looks one up by port number with a
 * linear scan. The lookup throws OctaneSdkException when no port matches.
 */
package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

public class GpiStatusGroup {
  
  List<GpiStatus> gpiStatuses = new ArrayList<GpiStatus>();
  

  private boolean gpiCollectionCreatedBySerializer = false;  
  
  /**
   * This is the only constructor and it sets the flag to true, so add never rejects an entry on
   * this path.
   */
  GpiStatusGroup() {
    this.gpiCollectionCreatedBySerializer = true;
  }
  
  /**
   * The scan returns the first match, so if two entries share a port number, the later one is
   * never returned.
   */
  public GpiStatus getGpi(short gpiNumber) throws OctaneSdkException {
    for(GpiStatus s : this.gpiStatuses) {
      if(s.getPortNumber() == gpiNumber)
        return s;
    }
    throw new OctaneSdkException("Invalid GPI number specified : " + gpiNumber);
  }
  
  public List<GpiStatus> getGpiList() {
    // Returns the live list, so changes made by callers alter this group.
    return this.gpiStatuses;
  }

  /**
   * This function adds a Object to the GpiStatus collection.
   */
  protected void add(Object status) throws OctaneSdkException {
    // only the serializer code can add GpiStatus objects.
    if(false == this.gpiCollectionCreatedBySerializer) {
      throw new OctaneSdkException("Illegal operation - cannot Add to GpiStatusGroup object!");
    }
    this.gpiStatuses.add((GpiStatus)status);
  }
  
}
