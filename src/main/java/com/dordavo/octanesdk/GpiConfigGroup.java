package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpiConfigGroup implements Iterable<GpiConfig> {

	// this is the list of all configured gpis for all ports on
	// the reader.
	private List<GpiConfig> gpiConfigs;

	/**
	 * Only the no-argument serializer constructor sets this, and add refuses to run without it.
	 */
	private boolean gpiCollectionCreatedBySerializer = false;

	// constructor used by serializer only
	GpiConfigGroup() {
    gpiConfigs = new ArrayList<GpiConfig>();
		gpiCollectionCreatedBySerializer = true;
	}

	// internal constructor using number of ports on reader
	GpiConfigGroup(int numGpis) {
    gpiConfigs = new ArrayList<GpiConfig>();
		gpiCollectionCreatedBySerializer = false;

		// New entries have portNumber 0 and isEnabled null, so getGpi cannot tell them apart until
		// the ports are numbered.
		for (int i = 0; i < numGpis; i++) {
			gpiConfigs.add(new GpiConfig());
		}
	}

	/**
	 * The index is the position in the list, not the port number; use getGpi to look up by port.
	 */
	public GpiConfig get(int i) {
		return gpiConfigs.get(i);
	}

	public void set(int i, GpiConfig newValue) {
		gpiConfigs.set(i, newValue);
	}

	/**
	 * This function adds a GpiConfig object to the gpi collection.
	 */
	public void add(Object config) throws OctaneSdkException {
		// only the serializer code can add gpi configs.
		if (false == gpiCollectionCreatedBySerializer) {
			throw new OctaneSdkException(
					"Illegal operation - cannot Add to GPIConfigGroup object!");
		}
		// Throws ClassCastException for anything that is not a GpiConfig.
		gpiConfigs.add((GpiConfig) config);
	}

	/**
	 * This method enables all GpiConfig objects in this collection.
	 */
	public void enableAll() {
		for (int i = 0; i < gpiConfigs.size(); i++) {
			gpiConfigs.get(i).setIsEnabled(true);
		}
	}

	/**
	 * This method disables all GpiConfig objects in this collection.
	 */
	public void disableAll() {
		for (int i = 0; i < gpiConfigs.size(); i++) {
			gpiConfigs.get(i).setIsEnabled(false);
		}
	}

	/**
	 * Gets the configuration of a GPI port.
	 * 
	 * @param portNumber
	 *            The port number of the GPI port for which to get
	 *            the configuration.
	 * @return The GpiConfig object corresponding to the specified port.
	 */
	protected GpiConfig getGpi(short portNumber) throws OctaneSdkException {
		// Returns the first entry whose port number matches.
		for (GpiConfig gpi : gpiConfigs) {
			if (gpi.getPortNumber() == portNumber)
				return gpi;
		}
		throw new OctaneSdkException("Invalid GPI port number specified.");
	}

  @Override
  public Iterator<GpiConfig> iterator() {
    return gpiConfigs.iterator();
  }
}
