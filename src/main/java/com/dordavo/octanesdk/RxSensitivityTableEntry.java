/*
 * Pairs a receive-sensitivity table index with its level in dBm.
 */
package com.dordavo.octanesdk;

import org.llrp.ltk.types.UnsignedShort;

public class RxSensitivityTableEntry {
    public UnsignedShort Index;
    public double Dbm;
}
