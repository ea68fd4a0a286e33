/*
 * Downloads gift files over HTTP to local paths, one thread per file. Each file is written to a
 * "_temp" file that is renamed into place after the copy. startDownload fetches a single file if
 * it is absent and tracks nothing further. downloadMissing walks downloadList, counting files
 * already present and starting a DownloadTask for each missing one. Each such task bumps
 * mFinishedCount when it ends; when the count reaches the list size, a message with what 1 goes to
 * mHandler, which calls mCallback.onComplete. That path needs the Callback constructor, since only
 * it creates mHandler.
 */
package app.gift5;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.util.Logger2;
import app.util.Callback;

public class GiftDownloader {
    public static final String TAG = "DownloadGift";
    public Callback mCallback;  //下载完成后的回调接口
    public Handler mHandler;    //下载完成后回调Handler
    /**
     * Shared by downloadMissing and the list tasks and changed only under the lock on this object;
     * nothing here resets it between calls.
     */
    public Integer mFinishedCount = 0;
    /**
     * Filled by the caller before downloadMissing; its size is the target that mFinishedCount must
     * reach.
     */
    public ArrayList<FileDownloadInfo> downloadList = new ArrayList<FileDownloadInfo>();

    /**
     * 下载礼物到本地
     *
     * @param giftFullPath 本地存放目录
     * @param giftFullUrl  下载地址前缀
     * @param fileName     文件名
     */
    public void startDownload(String giftFullPath, String  giftFullUrl, String fileName) {
        // Path and URL are plain concatenations, so giftFullPath needs its trailing separator and
        // giftFullUrl its trailing slash.
        String giftFullName = giftFullPath + fileName;
        String url = giftFullUrl + fileName;
        Logger2.debug(TAG, "giftFullName>>" + giftFullName);
        Logger2.debug(TAG, "giftFullUrl>>" + url);
        if (!giftFullName.equals("") && !url.equals("")) {
            // A file already on disk is not fetched again. This single-file path uses mode 0, so
            // it never touches mFinishedCount or the callback.
            if (!fileExists(giftFullName)) {
                DownloadTask downloadTask = new DownloadTask(giftFullName,
                        url);
                Thread downloadThread = new Thread(downloadTask);
                downloadThread.start();
            }
        }
    }

    public GiftDownloader() {
    }

    public GiftDownloader(Callback callback) {
        this.mCallback = callback;
        // A Handler built with no Looper argument binds to the Looper of the constructing thread,
        // so onComplete runs on that thread.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        mCallback.onComplete();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 检测所有文件，补齐缺失的礼物文件
     */
    public synchronized void downloadMissing() {
        for (int i = 0; i < downloadList.size(); i++) {
            if (fileExists(downloadList.get(i).getPath())) {
                //如果文件已存在，表示该索引该项已下载成功，做已完成统计
                downloadList.get(i).setState(1);
                mFinishedCount++;
            } else {
                //如果文件不存在，表示该索引该项还未下载成功，开始下载
                DownloadTask downloadTask = new DownloadTask(
                        downloadList.get(i));
                Thread downloadThread = new Thread(downloadTask);
                downloadThread.start();
            }
        }
        // Covers the case where every file already exists and no task will send the message. For
        // example, with 3 entries and 1 present, the count is 1 here; the two tasks then bring it
        // to 3, and the last one sends the message.
        if (mFinishedCount == downloadList.size()) {
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    private boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    /**
     * 下载线程
     */
    public class DownloadTask implements Runnable {

        /**
         * 文件下载信息
         */
        public FileDownloadInfo fileInfo;          //ArrayList取出的礼物信息组
        public String filePath;                    //礼物存放路径
        public String fileUrl;                     //下载连接地址
        public int downloadMode = 0;

        public DownloadTask(FileDownloadInfo fileInfo) {
            this.fileInfo = fileInfo;
            // Mode 1 ties the task to a list entry, so it updates that entry's state and the
            // shared count.
            filePath = fileInfo.getPath();
            fileUrl = fileInfo.getUrl();
            downloadMode = 1;
        }

        public DownloadTask(String path, String url) {
            this.filePath = path;
            this.fileUrl = url;
            downloadMode = 0;
        }

        @Override
        public void run() {

            try {
                // 根据URL的连接地址建立请求
                String relativeUrl = fileUrl;
                URL url = new URL(relativeUrl);
                Log.d(TAG, "run: "+relativeUrl);
                //打开链接
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Sends the default agent string taken from the http.agent system property.
                conn.setRequestProperty("User-Agent", System.getProperty("http.agent"));
                conn.setDoInput(true);
                conn.connect();

                // 建立连接后，获得输入流
                InputStream inStream = conn.getInputStream();

                //首先存在临时文件temp里面，等下载完毕再重命名
                File temp = new File(filePath + "_temp");
                File keep = new File(filePath);
                // The target file is deleted before the copy starts, so while a download runs the
                // final path is absent and fileExists reports it missing.
                if (temp.exists()) {
                    //如果临时文件已存在，则删除
                    temp.delete();
                }
                if (keep.exists()) {
                    //如果原文件已存在，则删除
                    keep.delete();
                }

                temp.createNewFile();
                // Both streams close and the connection is released whether the copy ends or fails.
                try (inStream; FileOutputStream fileOut = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[1024];
                    int byteslen = 0;
                    while ((byteslen = inStream.read(buffer)) != -1) {
                        fileOut.write(buffer, 0, byteslen);
                        fileOut.flush();
                    }
                } finally {
                    conn.disconnect();
                }
                //输入流全部写入文件后，重命名temp文件，去掉temp正式成为原文件名
                temp.renameTo(keep);
                if (downloadMode == 1) {
                    // An entry is marked done only when the copy and rename step ran without an
                    // exception.
                    fileInfo.setState(1);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on failure too, so a failed file still counts toward completion while its
                // state stays unchanged; the callback can then fire without every file present.
                if (downloadMode == 1) {
                    // Counted under the lock that downloadMissing holds while it counts, so the
                    // count that reaches the list size sends the one completion message.
                    synchronized (GiftDownloader.this) {
                        mFinishedCount++;
                        if (mFinishedCount == downloadList.size()) {
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }
        }
    }
}
