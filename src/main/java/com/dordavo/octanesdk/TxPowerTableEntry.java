/*
 * Pairs one transmit power table index with its power in dBm.
 */
package com.dordavo.octanesdk;

import org.llrp.ltk.types.UnsignedShort;

public class TxPowerTableEntry {

    public UnsignedShort Index;
    public double Dbm;

}
