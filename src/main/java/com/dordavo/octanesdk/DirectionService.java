package com.dordavo.octanesdk;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class operates in two modes, one driven by the TagReportListener method,
 * and a second driven by a thread.
 */
class DirectionService implements TagReportListener, Runnable { //NOCHECK

    private HashMap<String, DirectionReport> tagCache;
    private DirectionReportingService reportingService;
    private DirectionConfig config;
    private Thread sweepingThread;
    private DirectionReportListener reportListener;
    private long lastUpdateTime = new Date().getTime();

    // pause limitation for the sweepCache function
    private static final int CACHE_SWEEP_POLLING_PERIOD_MSECS = 200;

    DirectionService(DirectionConfig config, DirectionReportListener reportListener) {

        this.config = config;
        this.reportListener = reportListener;
        reportingService = new DirectionReportingService(reportListener);
        sweepingThread = new Thread(this);
        tagCache = new HashMap<String, DirectionReport>();
    }

    /**
     * Starts new threads each time, since a stopped thread cannot run again; the constructor's
     * unstarted ones are there for a stop() before any start().
     */
    public void start() {
        reportingService = new DirectionReportingService(reportListener);
        sweepingThread = new Thread(this);
        reportingService.start();
        sweepingThread.start();
    }

    /**
     * Interrupts both threads before joining either, so they shut down together.
     */
    public void stop() {
        reportingService.interrupt();
        sweepingThread.interrupt();
        try {
            reportingService.join();
            sweepingThread.join();
        } catch (InterruptedException ex) {

        }
    }

    /**
     * Handle incoming tag reports.
     */
    @Override
    public void onTagReported(DordavoReader reader, TagReport report) {
        List<Tag> tags = report.getTags();

        for (Tag tag : tags) {

            DirectionReport directionReport =
                    new DirectionReport(reader, tag);
            processIncomingDirectionReport(directionReport);
        }
    }

    // Thread's method run()
    // Continuously sweep/clean the cache and queue any generated outgoing
    // reports
    public void run() {

        // Keeps sweep starts about 200 ms apart by subtracting the time each sweep took.
        long sleepTime = CACHE_SWEEP_POLLING_PERIOD_MSECS;

        while (!Thread.interrupted()) {
            try {
                // keep sweep overhead minimal - do paced sweeps
                Thread.sleep(Math.max(0L, sleepTime));

                long preSweepTime = System.currentTimeMillis();
                sweepCache();
                sleepTime = CACHE_SWEEP_POLLING_PERIOD_MSECS - (System.currentTimeMillis() - preSweepTime);
            } catch (InterruptedException ex) {
                // exit thread
                break;
            }
        }
    }

    // sweep the cache (pruning old tags) and perform UPDATE report scheduling
    private synchronized void sweepCache() {
        long currentTime = new Date().getTime();

        // schedule UPDATE reports as necessary
        boolean sendUpdate = config.isUpdateReportEnabled()
                && ((currentTime - lastUpdateTime) >= (config.getUpdateIntervalSeconds() * 1000));

        if (sendUpdate) {
            lastUpdateTime = currentTime;
        }

        // loop through all TagReports, do aging and enqueue UpdateReports
        Iterator<String> itr = tagCache.keySet().iterator();

        while (itr.hasNext()) {
            final String currentEpc = itr.next();
            final DirectionReport report = tagCache.get(currentEpc);
            assert (report != null);

            final long tagLastSeenTime = report.getLastReadTime().getLocalDateTime().getTime();

            final long tagAge = currentTime - tagLastSeenTime;
            final long tagAgeLimit = (config.getTagAgeIntervalSeconds() * 1000);

            // do aging - enqueue ExitReport as necessary
            if (tagAge >= tagAgeLimit) {

                // Removes through the iterator to avoid ConcurrentModificationException while
                // looping.
                itr.remove();
                // The cached object itself becomes the exit report, since it leaves the cache
                // here.
                report.setReportType(DirectionReportType.EXIT_REPORT);

                if (config.isExitReportEnabled()) {
                    reportingService.queueReport(report);
                }
            } else { // schedule UpdateReport as necessary

                if (sendUpdate) {
                    // clone DirectionReport object for the UpdateReport
                    // since the
                    // original will be queued for future updates
                    DirectionReport updateReport = new DirectionReport(report);
                    updateReport.setReportType(DirectionReportType.UPDATE_REPORT);
                    reportingService.queueReport(updateReport);
                }
            }
        }
    }

    // process a direction report by checking for it's presence in the corresponding collection of tag reports held
    // internally by the direction service
    //
    // if the report is not found, an entry report is sent and the report is added to the internal direction reports
    // collection
    //
    // if the report is found, it's information is updated to reflect the most recent information associated with the
    // tag
    private synchronized void processIncomingDirectionReport(DirectionReport report) {
        // Uses local arrival time rather than the tag's reader timestamp, so aging follows this
        // clock.
        report.setLastReadTime(new DordavoTimestamp(new Date()));
        // Keys the cache by EPC hex so repeated reads of one tag update a single entry.
        final String epcString = report.getEpc().toHexWordString();

        if (tagCache.containsKey(epcString)) {
            // retrieve the existing representation of the tag
            DirectionReport cachedTag = tagCache.get(epcString);
            cachedTag.setLastReadTime(report.getLastReadTime());
            cachedTag.setLastReadSector(report.getLastReadSector());
        } else {
            // first time this tag has been seen so report it, unless the
            // config is such that entry reports are not sent
            if (config.isEntryReportEnabled()) {
                // clone DirectionReport object for the EntryReport since the
                // original will be kept in the cache for future updates
                DirectionReport entryReport = new DirectionReport(report);
                entryReport.setReportType(DirectionReportType.ENTRY_REPORT);
                reportingService.queueReport(entryReport);
            }

            // put the new tag in a report cache
            tagCache.put(epcString, report);
        }
    }

}
