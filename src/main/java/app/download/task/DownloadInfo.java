/*
 * Holds one download's URL, cache key and root directory. The constructor derives the final and
 * temporary file paths from them once. Callers set the content length and previous URL later. It
 * is Serializable, so this state can be stored with the object.
 */
package app.download.task;

import app.util2.CommonUtils;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    /**
     * URL地址
     */
    private String downloadUrl;

    /**
     * 文件名称
     */
    private String fileName = "";

    /**
     * 最终保存文件物理地址
     */
    private String localPath = "";

    /**
     * 临时文件物理地址
     */
    private String localTempPath = "";

    /**
     * 根目录
     */
    private String rootDir;

    /**
     * 内容文件大小
     */
    private long contentLength = 0;

    /**
     * 上次下载地址
     */
    private String lastDownloadUrl;

    /**
     * 缓存对应key
     */
    private String cacheKey;

    /**
     * The fields must be assigned before fileInit runs, because fileInit reads downloadUrl,
     * rootDir and cacheKey.
     */
    public DownloadInfo(String rootDir, String downloadUrl, String cacheKey) {
        this.downloadUrl = downloadUrl;
        this.rootDir = rootDir;
        this.cacheKey = cacheKey;
        fileInit();
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setLastDownloadUrl(String lastDownloadUrl) {
        this.lastDownloadUrl = lastDownloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLastDownloadUrl() {
        return lastDownloadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalTempPath() {
        return localTempPath;
    }

    @Override
    public String toString() {
        return "mDownloadUrl = " + downloadUrl + "," +
                "mFileName = " + fileName + "," +
                "mLocalPath = " + localPath + "," +
                "mLocalTempPath = " + localTempPath + "," +
                "mRootDir = " + rootDir + "," +
                "mLastDownloadUrl = " + lastDownloadUrl + "," +
                "mContentLength = " + contentLength;
    }

    private void fileInit() {

        // The temporary path is the digest plus .tmp, with no extension. The final path is the
        // digest plus the extension from AppUtils. For rootDir /data/dl, extension .mp4 and digest
        // d, the paths are /data/dl/d.tmp and /data/dl/d.mp4.
        final String fileName = CommonUtils.digest(downloadUrl);
        this.fileName = fileName + AppUtils.getFileExtension(downloadUrl, cacheKey);
        this.localTempPath = rootDir + "/" + fileName + ".tmp";
        this.localPath = rootDir + "/" + this.fileName;
    }
}
