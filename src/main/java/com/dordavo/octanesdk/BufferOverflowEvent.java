package com.dordavo.octanesdk;

/**
 * Describes a report buffer overflow; it carries no data.
 */
public class BufferOverflowEvent {
}
