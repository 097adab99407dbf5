package com.dordavo.octanesdk;

/**
 * DordavoRfidReader-specific settings for a GPO port.
 */
public class GpoConfig {

  /**
   * Gets GPO port number for which settings will apply.
   */
  public int getPortNumber() {
    return this.portNumber;
  }

  public void setPortNumber(int portNumber) {
    this.portNumber = portNumber;
  }

  private int portNumber;

  /**
   * Gets the mode of operation for the GPO port.
   */
  public GpoMode getMode() {
    return this.mode;
  }

  public void setMode(GpoMode mode) {
    this.mode = mode;
  }

  /**
   * Mode defaults to Normal and pulse duration to 0 ms. portNumber starts at 0 until set.
   */
  private GpoMode mode = GpoMode.Normal;

  /**
   * Gets the GPO pulse duration in milliseconds.
   */
  public long getGpoPulseDurationMsec() {
    return this.gpoPulseDurationMsec;
  }

  public void setGpoPulseDurationMsec(long gpoPulseDurationMsec) {
    this.gpoPulseDurationMsec = gpoPulseDurationMsec;
  }

  private long gpoPulseDurationMsec = 0;
}
