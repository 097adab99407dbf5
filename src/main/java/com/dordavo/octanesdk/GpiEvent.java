package com.dordavo.octanesdk;

/**
 * Describes a GPI change event.
 * 
 */
public class GpiEvent {

	/**
	 * Gets port number that triggered the event.
	 */
	public short getPortNumber() {
		return this.portNumber;
	}

	/**
	 * The setters are protected, so only package code or subclasses fill in the event; listeners
	 * just read it.
	 */
	protected void setPortNumber(short portNumber) {
		this.portNumber = portNumber;
	}

	private short portNumber;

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

}
