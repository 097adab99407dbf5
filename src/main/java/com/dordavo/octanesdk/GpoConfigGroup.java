package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpoConfigGroup implements Iterable<GpoConfig> {

	private List<GpoConfig> gpoConfigs;
  private boolean gpoCollectionCreatedBySerializer = false;


	// constructor without ports, used by serializer only
	GpoConfigGroup() {
		gpoCollectionCreatedBySerializer = true;
    gpoConfigs = new ArrayList<GpoConfig>();
  }

	// constructor using number of ports on reader
	GpoConfigGroup(int numGpos) {
		gpoCollectionCreatedBySerializer = false;
    gpoConfigs = new ArrayList<GpoConfig>();
		// All new entries have portNumber 0 until set, so getGpo returns the first of them for
		// port 0 and throws for any other port.
		for (int i = 0; i < numGpos; i++) {
			gpoConfigs.add(new GpoConfig());
		}
	}

	protected void add(Object config) throws OctaneSdkException {
    // Adds are rejected unless the group was built by the serializer constructor.
    if (false == gpoCollectionCreatedBySerializer) {
      throw new OctaneSdkException("Illegal operation - cannot Add to GPOConfigGroup object!");
    }
    gpoConfigs.add((GpoConfig)config);
	}

	/**
	 * Gets the configuration of a GPO port.
	 * 
	 * @param portNumber
	 *            The port number of the GPO port for which to get
	 *            the configuration.
	 * @return The GpoConfig object corresponding to the specified port.
	 */
	public GpoConfig getGpo(short portNumber) throws OctaneSdkException {
	  // The lookup is by port number, not by list position.
	  for(GpoConfig gpo : gpoConfigs) {
	    if(gpo.getPortNumber() == portNumber)
	      return gpo;
	  }
    throw new OctaneSdkException("Invalid GPO port number specified.");
	}

	@Override
	public Iterator<GpoConfig> iterator() {
		return gpoConfigs.iterator();
	}

}
