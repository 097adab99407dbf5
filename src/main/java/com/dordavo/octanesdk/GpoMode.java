package com.dordavo.octanesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration for Dordavo-specific GPO operating modes.
 */
public enum GpoMode {

  /**
   * GPO will track state defined by other settings, e.g. ROSpecStartTrigger or
   * ROSpecStopTrigger
   */
  Normal(0),

  /**
   * GPO pulses when a tag is seen
   */
  Pulsed(1),

  /**
   * GPO state corresponds to the operational state of the reader
   */
  ReaderOperationalStatus(2),

  /**
   * GPO state corresponds to the status of the LLRP connection between the
   * reader and the client application
   */
  LLRPConnectionStatus(3),

  /**
   * GPO state corresponds to the inventory status of the reader.
   */
  ReaderInventoryStatus(4),

  /**
   * GPO state corresponds to the network connection of the reader.
   */
  NetworkConnectionStatus(5),

  /**
   * GPO state corresponds to the tag inventory of the reader.
   */
  ReaderInventoryTagsStatus(6);

  private final int value;

  private GpoMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Declared before the static block so the map exists when the block fills it. Values must stay
   * unique, or a later constant replaces an earlier one.
   */
  private static Map<Integer, GpoMode> map = new HashMap<Integer, GpoMode>();

  static {
    for (GpoMode gpoMode : GpoMode.values()) {
      map.put(gpoMode.value, gpoMode);
    }
  }

  /**
   * Overloads the built-in valueOf(String) and returns null for a number that has no constant.
   */
  public static GpoMode valueOf(int gpoModeValue) {
    return map.get(gpoModeValue);
  }
}
