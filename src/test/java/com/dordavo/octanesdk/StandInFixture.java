package com.dordavo.octanesdk;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;

import standin.ReaderStandIn;

/**
 * Starts reader stand-ins on free ports and connects DordavoReaders to them; stops both after
 * each test.
 */
public abstract class StandInFixture {

    protected ReaderStandIn standIn;
    /**
     * Only the reader from the latest connect(); every reader opened goes into readers so that
     * stopAll disconnects them all.
     */
    protected DordavoReader reader;
    private final List<DordavoReader> readers = new ArrayList<DordavoReader>();

    /** Starts a stand-in with the given options on a free port. */
    protected ReaderStandIn startStandIn(String... options) throws Exception {
        int port;
        // Port 0 asks the system for any free port. The socket closes before the ReaderStandIn
        // binds, so the port is free only as of this call and the ReaderStandIn must open it
        // itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> args = new ArrayList<String>(Arrays.asList(options));
        args.add("--port");
        args.add(String.valueOf(port));
        standIn = new ReaderStandIn(args.toArray(new String[0]));
        standIn.start();
        return standIn;
    }

    /** Starts a stand-in and connects a reader to it. */
    protected DordavoReader connect(String... options) throws Exception {
        startStandIn(options);
        reader = newReader();
        return reader;
    }

    /** Connects another reader to the running stand-in. */
    protected DordavoReader newReader() throws Exception {
        DordavoReader r = new DordavoReader();
        r.connect("localhost", standIn.getPort());
        // Added only after connect returns, so a reader whose connect threw is never disconnected
        // in stopAll.
        readers.add(r);
        return r;
    }

    /** Collects the tags reported to a reader. */
    protected static BlockingQueue<Tag> collectTags(DordavoReader r) {
        // A blocking queue lets the test wait for tags with the timeout in next while the listener
        // keeps adding them.
        final BlockingQueue<Tag> tags = new LinkedBlockingQueue<Tag>();
        r.setTagReportListener(new TagReportListener() {
            public void onTagReported(DordavoReader reader, TagReport report) {
                tags.addAll(report.getTags());
            }
        });
        return tags;
    }

    /** Records "start" and "stop" as the reader's start and stop listeners fire. */
    protected static void recordStartAndStop(DordavoReader r, final Collection<? super String> events) {
        r.setReaderStartListener(new ReaderStartListener() {
            public void onReaderStart(DordavoReader reader, ReaderStartEvent e) {
                events.add("start");
            }
        });
        r.setReaderStopListener(new ReaderStopListener() {
            public void onReaderStop(DordavoReader reader, ReaderStopEvent e) {
                events.add("stop");
            }
        });
    }

    /** Takes the next item, failing after five seconds. */
    protected static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
        T item = queue.poll(5, TimeUnit.SECONDS);
        // poll returns null on timeout, so a queue passed here must never hold null items.
        if (item == null) {
            throw new AssertionError("nothing arrived");
        }
        return item;
    }

    @After
    public void stopAll() {
        // Readers are disconnected before standIn stops.
        for (DordavoReader r : readers) {
            r.disconnect();
        }
        // Null when a test never started a ReaderStandIn.
        if (standIn != null) {
            standIn.stop();
        }
    }
}
