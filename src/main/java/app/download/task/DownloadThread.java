/*
 * Downloads one byte range over HTTP and writes it at the matching offset in the download's
 * temporary file. It resumes from the range start plus the bytes already counted, asks the server
 * for the rest with a Range header, and reports to the DownloadManager through onRangeFinished or
 * onRangeFailed. Each thread opens its own handle on the same file, so ranges must not overlap.
 */
package app.download.task;

import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程
 */
public class DownloadThread implements Runnable {

    public final DownloadManager downloader;

    public final DownloadRange task;

    public DownloadThread(DownloadManager downloader, DownloadRange task) {
        this.downloader = downloader;
        this.task = task;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            long start = task.start;
            long current = start + task.downloadedBytes;
            // A range already covered is reported finished without a request. For example, start
            // 1000 plus 500 downloaded bytes against end 1500 returns here.
            if (current >= task.end) {
                downloader.onRangeFinished();
                return;
            }
            URL url = new URL(task.url);
            connection = (HttpURLConnection) url.openConnection();

            {
                /*
                 * 设置 HTTP 请求的 Range 头部，以指定下载文件的字节范围。
                 */
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                // With current 1500 and end 2999, the header sent is bytes=1500-2999.
                connection.setRequestProperty("Range", "bytes=" + current + "-" + task.end);
            }

            File cacheFile = new File(downloader.downloadInfo.getLocalTempPath());
            randomAccessFile = new RandomAccessFile(cacheFile, "rw");
            // Seeking to current puts this range's bytes at their own offset, so several threads
            // can fill one file.
            randomAccessFile.seek(current);

            int responseCode = connection.getResponseCode();
            // A 200 reply carries the whole file from byte zero. That matches the file only when
            // current is 0, so in any other case it is treated as a failure.
            if (responseCode == HttpURLConnection.HTTP_PARTIAL
                    || (responseCode == HttpURLConnection.HTTP_OK && current == 0)) {
                // 读取流
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[4096];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, length);
                }
                task.finished = true;
                downloader.onRangeFinished();
            } else {
                MLog.e("GMCDownloadThread", "Unexpected response code: " + responseCode);
                downloader.onRangeFailed(ErrorCode.DOWNLOAD_ERROR, task);
            }
        } catch (IOException e) {
            {
                // Connection, read and write failures are reported as IO_ERROR.
                MLog.e("GMCDownloadThread", "IOException: ", e);
                downloader.onRangeFailed(ErrorCode.IO_ERROR, task);
            }
        } catch (Exception e) {
            {
                MLog.e("GMCDownloadThread", "Exception: ", e);
                downloader.onRangeFailed(ErrorCode.DOWNLOAD_ERROR, task);
            }
        } finally {
            // Each resource is closed on its own, so one failing close still lets the others
            // close. Close errors are only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MLog.e("GMCDownloadThread", "close InputStream exception", e);
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    MLog.e("GMCDownloadThread", "close randomFile exception", e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
