package app.report.task;

import app.ad.data.ReportData;
import app.ad.util.ReportUtil;

/**
 * Sends one error text of the ad SDK to the FAD statistics (total type 3).
 */
public class ErrorReportRunnable implements Runnable {
    private final String text;

    public ErrorReportRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        ReportData data = new ReportData();
        data.data = text;
        ReportUtil.postTotal(data, null, 3);
    }
}
