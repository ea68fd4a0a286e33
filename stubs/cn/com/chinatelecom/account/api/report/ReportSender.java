// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api.report): sends usage reports to the
// carrier. Nothing goes to the vendor here; the reports are dropped.
package cn.com.chinatelecom.account.api.report;

import android.content.Context;

import java.util.List;

public class ReportSender {
    public static void sendEntry(Context context, String entry) {
    }

    public static void sendEntries(Context context, List<String> entries) {
    }
}
