package com.dordavo.octanesdk;

/**
 * Report passed to ReaderStartListener onReaderStart
 */
public class ReaderStartEvent {

}
