package com.dordavo.octanesdk;

/**
 * Provides the addresses of each area of tag memory.
 */
public class WordPointers {

    /**
     * Kill password
     */
    public static final short KillPassword = 0x0;

    /**
     * Access password
     */
    public static final short AccessPassword = 0x2;

    /**
     * CRC. See ISO 18000 6C tag specification for details.
     */
    public static final short Crc = 0x0;

    /**
     * Protocol control (PC) bits. See ISO 18000 6C tag specification for details.
     */
    public static final short PcBits = 0x1;

    /**
     * The Electronic Product Code.
     * This does not specify the EPC ID number itself, just the location on the tag.
     */
    public static final short Epc = 0x2;
}
