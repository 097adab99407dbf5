package com.dordavo.octanesdk;

/**
 * Report passed to ReaderStopListener onReaderStop
 */
public class ReaderStopEvent {
}
