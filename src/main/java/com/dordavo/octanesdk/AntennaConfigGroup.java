package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AntennaConfigGroup implements Iterable<AntennaConfig> {

	// this is the list of all configured antennas on the reader.
	private List<AntennaConfig> antennaConfigs;

	// constructor used by serializer only
	AntennaConfigGroup() {
		antennaConfigs = new ArrayList<AntennaConfig>();
	}

	// internal constructor using number of antenna ports on reader, numbered from 1
	AntennaConfigGroup(long numAntennas) {
		antennaConfigs = new ArrayList<AntennaConfig>();
		// Ports run from 1 to numAntennas inclusive, and 0 or less gives an empty group. Example:
		// 4 gives ports 1 to 4, all disabled, with both max flags false.
		for (int i = 1; i <= numAntennas; i++) {
			AntennaConfig antenna = new AntennaConfig();
			antenna.setPortNumber((short) i);
			antennaConfigs.add(antenna);
		}
	}

	/**
	 * Gets the configuration of an antenna port.
	 * 
	 * @param portNumber
	 *            The antenna port number (or polarized antenna ID).
	 * @return The AntennaConfig object corresponding to the specified port.
	 */
	public AntennaConfig getAntenna(short portNumber) throws OctaneSdkException {
		// The first antenna with the port wins, so a duplicate port number hides the later entry.
		for (AntennaConfig antenna : antennaConfigs) {
			if (antenna.getPortNumber() == portNumber)
				return antenna;
		}
		throw new OctaneSdkException("Invalid antenna port number specified.");
	}

	/**
	 * This method disables all AntennaConfig objects in this collection.
	 */
	public void disableAll() {
		for (AntennaConfig antenna : antennaConfigs) {
			antenna.setEnabled(false);
		}
	}

	/**
	 * Enables the antennas with the given port numbers; an unknown one throws.
	 */
	public void enableById(short[] portNumbers) throws OctaneSdkException {
		// Antennas before an unknown port stay enabled when it throws; an empty array changes
		// nothing.
		for (short portNumber : portNumbers) {
			getAntenna(portNumber).setEnabled(true);
		}
	}

	/**
	 * Adds the xArray's polarized antennas, horizontal 1001-1052 and vertical 2001-2052 (the IDs
	 * DirectionConfig computes), enabled at maximum power and sensitivity, to those not yet in the
	 * group.
	 */
	public void enablePolarizedAntennas() {
		// Offset 1000 gives 1001-1052 and offset 2000 gives 2001-2052, 104 IDs in all.
		for (int offset = 1000; offset <= 2000; offset += 1000) {
			for (int i = 1; i <= 52; i++) {
				try {
					// An antenna already in the group is only enabled; its power and sensitivity
					// stay as they are.
					getAntenna((short) (offset + i)).setEnabled(true);
				} catch (OctaneSdkException notPresent) {
					AntennaConfig antenna = new AntennaConfig();
					antenna.setPortNumber((short) (offset + i));
					antenna.setEnabled(true);
					antenna.setIsMaxTxPower(true);
					antenna.setIsMaxRxSensitivity(true);
					antennaConfigs.add(antenna);
				}
			}
		}
	}

	/**
	 * Sets maximum transmit power on every antenna of the group.
	 */
	public void setIsMaxTxPower(boolean isMaxTxPower) {
		for (AntennaConfig antenna : antennaConfigs) {
			antenna.setIsMaxTxPower(isMaxTxPower);
		}
	}

	/**
	 * Sets the transmit power of every antenna of the group; an antenna set to maximum power
	 * keeps it.
	 */
	public void setTxPowerinDbm(double txPowerinDbm) {
		for (AntennaConfig antenna : antennaConfigs) {
			// Saved because setTxPowerinDbm clears the flag, then restored afterwards.
			boolean isMaxTxPower = antenna.getIsMaxTxPower();
			antenna.setTxPowerinDbm(txPowerinDbm);
			antenna.setIsMaxTxPower(isMaxTxPower);
		}
	}

	@Override
	public Iterator<AntennaConfig> iterator() {
		// This is the list's own iterator, so its remove() alters the group.
		return antennaConfigs.iterator();
	}
}
