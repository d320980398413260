/*
 * Plain data holder for one file's name, path, size, timestamps, access flags and duration.
 */
package com.minezo.player.video.scan;

/**
 * 文件的详细信息
 */

public class FileInfo {
    public String fileName;
    public String filePath;
    public long fileSize;
    public boolean isDirectory;
    public long modifiedDate;
    public boolean canRead;
    public boolean canWrite;
    public long duration;
}
