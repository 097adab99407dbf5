/*
 * Holds a reader timestamp as a count of microseconds. It can be built from an LLRP UTCTimestamp,
 * a Date (milliseconds times 1000) or a raw long, and it turns back into a Date by dividing by
 * 1000.
 */
package com.dordavo.octanesdk;

import java.util.Date;

import org.llrp.ltk.generated.interfaces.Timestamp;
import org.llrp.ltk.generated.parameters.UTCTimestamp;

/**
 * Wrapper for Reader Microsecond Timestamp
 * 
 */
public class DordavoTimestamp {

    public DordavoTimestamp() {
    }

    /**
     * Method to get the date time.
     */
    public Date getLocalDateTime() {
        // Integer division drops the sub-millisecond digits, so 1,500,999 microseconds becomes
        // 1500 ms.
        return new Date(this.utc / 1000);
    }

    public DordavoTimestamp(Timestamp timestampFromLlrp) {
        this.utc = ((UTCTimestamp) timestampFromLlrp).getMicroseconds().toLong();
    }

    public DordavoTimestamp(Date date) {
        this.utc = date.getTime() * 1000;
    }

    public DordavoTimestamp(long utcTimestamp) {
        this.utc = utcTimestamp;
    }

    public String ToString() {
        return String.valueOf(this.utc);
    }

    private long utc;

    protected long getUtcTimestamp() {
        return this.utc;
    }
}
