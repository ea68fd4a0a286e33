// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api.report): one sign-in attempt's record
// for the SDK's usage report, kept as JSON text.
package cn.com.chinatelecom.account.api.report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportEntry {
    private final String transactionId;
    private final long start = System.currentTimeMillis();
    private final JSONArray info = new JSONArray();
    private long end;
    private int resultCode;
    private String message;
    private String errorDetail;

    public ReportEntry(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void addInfo(String s) {
        info.put(s);
    }

    public void markEnd() {
        end = System.currentTimeMillis();
    }

    public ReportEntry setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public ReportEntry setMessage(String message) {
        this.message = message;
        return this;
    }

    public ReportEntry setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
        return this;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("traceId", transactionId).put("start", start).put("end", end)
                    .put("code", resultCode).put("msg", message).put("detail", errorDetail).put("info", info).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
