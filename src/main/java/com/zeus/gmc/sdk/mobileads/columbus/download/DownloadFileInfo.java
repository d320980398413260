/*
 * Describes one file to download. From a source URL, a root directory and a suffix, it builds a
 * file name, a final local path and a temporary path once, at construction. The download URL and
 * content length are filled in later through setters.
 */
package com.zeus.gmc.sdk.mobileads.columbus.download;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class DownloadFileInfo implements Serializable {
    private String localPath;
    private String localTempPath;
    private String url;
    private String rootDir;
    /**
     * Stays null until setDownloadUrl is called, and is kept apart from url, which alone fixes the
     * paths.
     */
    private String downloadUrl;
    /**
     * Starts at 0 and changes only through setContentLength.
     */
    private long contentLength;
    private String suffix;
    private String fileName;

    public DownloadFileInfo(String rootDir, String url, String suffix) {
        AppMethodBeat.i(15206);
        this.fileName = "";
        this.localPath = "";
        this.localTempPath = "";
        this.contentLength = 0;
        this.url = url;
        this.rootDir = rootDir;
        this.suffix = suffix;
        // Runs last, so url, rootDir and suffix are already assigned. None of them has a setter,
        // so the paths cannot go stale.
        initPaths();
        AppMethodBeat.o(15206);
    }

    // Derives the file name and the final and temporary paths under the root directory.
    private void initPaths() {
        AppMethodBeat.i(15210);
        String name = BlacklistItem.buildBaseName(url);
        fileName = name + BlacklistItem.buildSuffix(url, suffix);
        // The temp path uses the base name without the suffix part. If the base name is "abc", the
        // suffix part is ".apk" and rootDir is "/d", the temp file is "/d/abc.tmp" and the final
        // file is "/d/abc.apk".
        localTempPath = rootDir + "/" + name + ".tmp";
        localPath = rootDir + '/' + fileName;
        AppMethodBeat.o(15210);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getLocalTempPath() {
        return this.localTempPath;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(15232);
        String s = "mDownloadUrl = " + downloadUrl + ","
                + "mFileName = " + fileName + ","
                + "mLocalPath = " + localPath + ","
                + "mLocalTempPath = " + localTempPath + ","
                + "mRootDir = " + rootDir + ","
                + "mLastDownloadUrl = " + downloadUrl + ","
                + "mContentLength = " + contentLength;
        AppMethodBeat.o(15232);
        return s;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

}
