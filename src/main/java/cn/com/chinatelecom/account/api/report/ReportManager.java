/*
 * Collects one report entry per transaction id and sends the finished entries through
 * ReportSender. Callers fill an entry with getEntry, recordResult and update while it sits in the
 * cache. finish moves it into the single `current` slot and defer moves it to the `pending` list.
 * defer also arms a one-off timer that calls flush eight seconds later. sendPending takes
 * `current` plus everything pending under the class lock and sends them as one batch outside it;
 * every static field is shared and changed under that lock.
 */
package cn.com.chinatelecom.account.api.report;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import cn.com.chinatelecom.account.api.report.ReportSender;

public class ReportManager {
    public static final String TAG = "f";
    public static Map<String, ReportEntry> cache = new HashMap();
    public static ReportEntry current = null;

    // 1 while a delayed flush of the pending entries is scheduled
    public static int flushScheduled = 0;
    public static List<ReportEntry> pending = new ArrayList();

    /**
     * Returns the cached entry, or creates and caches one when the id is absent or maps to null.
     * If anything throws, a fresh entry is returned that is not in the cache, so later lookups
     * will not see it.
     */
    public static synchronized ReportEntry getEntry(String transactionId) {
        ReportEntry result = null;
        try {
            if (cache.containsKey(transactionId)) {
                result = cache.get(transactionId);
            }
            if (result == null) {
                result = new ReportEntry(transactionId);
                cache.put(transactionId, result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result = new ReportEntry(transactionId);
        }
        return result;
    }

    public static void flush(Context context) {
        sendPending(context);
    }

    public static void send(Context application, String entry) {
        ReportSender.sendEntry(application, entry);
    }

    /**
     * An id still in the cache gets only the url appended. Otherwise each pending entry with a
     * matching id gets the result JSON, minus its "data" key, followed by the url. A result that
     * is not valid JSON throws and is swallowed, so that entry gets nothing. An id found in
     * neither place is ignored.
     */
    public static synchronized void update(String traid, String result, String url) {
        try {
            if (cache.containsKey(traid)) {
                cache.get(traid).addInfo(url);
            } else if (pending.size() > 0) {
                for (ReportEntry entry : pending) {
                    if (entry.getTransactionId() != null && entry.getTransactionId().equals(traid)) {
                        JSONObject json = new JSONObject(result);
                        json.remove("data");
                        entry.addInfo(json.toString());
                        entry.addInfo(url);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendPending(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Entries are copied to strings while the lock is held so the network send below runs
            // without holding it.
            List<String> send = new ArrayList<>();
            synchronized (ReportManager.class) {
                if (current != null) {
                    send.add(current.toString());
                    current = null;
                }
                for (ReportEntry entry : pending) {
                    send.add(entry.toString());
                }
                // Clearing the flag lets the next defer arm a new timer.
                flushScheduled = 0;
                pending.clear();
            }
            if (send.isEmpty()) {
                return;
            }
            ReportSender.sendEntries(context, send);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier `current` that has not been sent yet is replaced, not queued.
     */
    public static synchronized void finish(String traid) {
        try {
            if (cache.containsKey(traid)) {
                current = cache.get(traid);
                current.markEnd();
                cache.remove(traid);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The code stays -1 when result is empty, is not JSON or has no integer "result". Because
     * getInt runs first, a failure there also leaves msg empty. For example,
     * {"result":0,"msg":"ok"} gives code 0 and message "ok", while {"result":5,"msg":"x"} also
     * stores the url as error detail.
     */
    public static void recordResult(String traid, String result, String url) {
        int resultCode = -1;
        String msg = "";
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                resultCode = json.getInt("result");
                msg = json.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportEntry entry = getEntry(traid).setResultCode(resultCode);
        if (resultCode == 0) {
            entry.setMessage(msg);
        } else {
            entry.setMessage(msg).setErrorDetail(url);
        }
    }

    public static void defer(String traid) {
        try {
            synchronized (ReportManager.class) {
                if (cache.containsKey(traid)) {
                    ReportEntry entry = cache.get(traid);
                    entry.markEnd();
                    pending.add(entry);
                    cache.remove(traid);
                }
                // Only one timer runs at a time. Two defers within eight seconds both add their
                // entries, but only the first schedules, so both go out in the same batch.
                if (flushScheduled == 1 || pending.isEmpty()) {
                    return;
                }
                flushScheduled = 1;
            }
            // send the collected entries after a short delay
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    ReportManager.flush(CtAuth.mContext);
                }
            };
            // A new Timer is created per schedule, and flush runs on that timer's thread with
            // CtAuth.mContext.
            new Timer().schedule(task, 8000L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
