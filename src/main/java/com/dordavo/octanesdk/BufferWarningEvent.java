package com.dordavo.octanesdk;

/**
 * Describes a report buffer fill warning.
 * 
 */
public class BufferWarningEvent {

	/**
	 * Gets how full the reader's report buffer is, in percent.
	 */
	public int getPercentFull() {
		return this.percentFull;
	}

	protected void setPercentFull(int percentFull) {
		this.percentFull = percentFull;
	}

	/**
	 * Example: 75 means the buffer is three quarters full.
	 */
	private int percentFull;

}
