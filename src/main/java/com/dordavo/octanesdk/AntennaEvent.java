package com.dordavo.octanesdk;

/**
 * Describes an antenna change event.
 * 
 */
public class AntennaEvent {

	/**
	 * Gets the antenna port number that triggered the event.
	 */
	public short getPortNumber() {
		return this.portNumber;
	}

	/**
	 * The setters are protected, so only this package and subclasses fill in the event.
	 */
	protected void setPortNumber(short portNumber) {
		this.portNumber = portNumber;
	}

	private short portNumber;

	/**
	 * Gets whether the antenna was connected or disconnected.
	 */
	public AntennaEventType getState() {
		return this.state;
	}

	protected void setState(AntennaEventType state) {
		this.state = state;
	}

	private AntennaEventType state;

}
