package com.dordavo.octanesdk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * An event queue for holding and delivering DirectionReport events.
 */
class DirectionReportingService extends Thread {

    private BlockingQueue<DirectionReport> reportQueue = new LinkedBlockingQueue<DirectionReport>();
    private final DirectionReportListener reportSink;

    /**
     * CTOR.
     *
     * @param reportSink the SDK user's reportSink.
     */
    public DirectionReportingService(DirectionReportListener reportSink) {
        this.reportSink = reportSink;
    }

    /**
     * Override runnable.run - this is the thread's workload function.
     */
    @Override
    public void run() {
        // Stops on interrupt, whether the flag is seen here or take() throws.
        while (!Thread.interrupted()) {
            try {
                DirectionReport report = reportQueue.take();
                // A listener's exception goes to the default uncaught-exception handler, if one is
                // installed, and delivery goes on with the next report.
                reportSink.onDirectionReported(report.getDordavoReader(), report);
            } catch (InterruptedException ex) {
                // exit thread
                break;
            } catch (RuntimeException ex) {
                Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
                if (h != null) {
                    h.uncaughtException(this, ex);
                }
            }
        }
    }

    /**
     * Place a DirectionReport to be delivered later.
     *
     * @param report the event
     */
    public void queueReport(DirectionReport report) {
        // Queue is unbounded, so add never blocks or fails for capacity.
        reportQueue.add(report);
    }

}
