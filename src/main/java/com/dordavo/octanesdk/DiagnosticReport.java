package com.dordavo.octanesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the diagnostic metrics reported by a reader.
 */
public class DiagnosticReport {

    private List<Integer> metrics;

    /**
     * Starts with an empty list, so addMetric works without a prior setMetrics call.
     */
    DiagnosticReport() {

        metrics = new ArrayList<Integer>();
    }

    /**
     * The collection of diagnostic metrics.
     *
     * @return the metrics
     */
    public List<Integer> getMetrics() {
        // Returns the live list, not a copy; changes by the caller show up in this report.
        return metrics;
    }

    /**
     * Set the collection of diagnostic metrics.
     *
     * @param newMetrics the updated collection of diagnostic metrics
     */
    protected void setMetrics(List<Integer> newMetrics) {
        // Stores the given list itself; a null here makes later addMetric calls throw.
        metrics = newMetrics;
    }

    /**
     * Append a new metric to the end of the collection.
     *
     * @param metric the new metric
     */
    protected void addMetric(Integer metric) {
        metrics.add(metric);
    }

}
