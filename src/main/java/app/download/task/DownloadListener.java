/*
 * Callback for a download's progress, given as URL, file name and byte offset, and for its
 * failure.
 */
package app.download.task;

import app.model.ErrorCode;

public interface DownloadListener {

    /**
     * 下载更新进度
     *
     * @param fileName 文件名
     */
    void onProgress(String url, String fileName, long offset);

    /**
     * 失败
     */
    void onFailure(String url, ErrorCode errorCode);
}
