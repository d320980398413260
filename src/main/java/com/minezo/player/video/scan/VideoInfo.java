/*
 * Describes one local or shared video and builds it from a file path, from caller-supplied
 * metadata, from a MediaStore query or from another app's URI. Each parse method that returns
 * gives back a VideoInfo, never null; when input is rejected or a step fails, it returns whatever
 * fields were filled so far, often an all-default object with a null filePath. isValid is the
 * check after parsing: it needs a name, a path, a duration and size in range, and a readable
 * target. filePath holds either a file system path or a content URI string, and isValid branches
 * on which.
 */
package com.minezo.player.video.scan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.IoUtils;
import app.media.metadata.VideoInfoExtractor;
import app.util2.CommonUtils;
import app.util4.UriKt;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地视频文件信息
 */

public class VideoInfo extends FileInfo implements Parcelable {

    /**
     * 可播放视频的最大文件大小
     */
    public static final long MAX_FILE_SIZE = 300 * 1024 * 1024;
    /**
     * 视频分辨率：宽度
     */
    public int width;
    /**
     * 视频分辨率：高度
     */
    public int height;
    /**
     * 播放速度
     */
    public float speed = 1f;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format that the Parcel constructor reads: the eight shared file
     * fields first, then width, height and speed. A mismatch would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(61623);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
        dest.writeLong(this.modifiedDate);
        dest.writeByte(this.canRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canWrite ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.speed);
        AppMethodBeat.o(61623);
    }

    public VideoInfo() {
    }

    /**
     * Mirrors writeToParcel, so speed survives the round trip instead of resetting to its 1f
     * default.
     */
    public VideoInfo(Parcel in) {
        AppMethodBeat.i(61618);
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.isDirectory = in.readByte() != 0;
        this.modifiedDate = in.readLong();
        this.canRead = in.readByte() != 0;
        this.canWrite = in.readByte() != 0;
        this.duration = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.speed = in.readFloat();
        AppMethodBeat.o(61618);
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(61544);
            AppMethodBeat.i(61531);
            VideoInfo videoInfo = new VideoInfo(source);
            AppMethodBeat.o(61531);
            AppMethodBeat.o(61544);
            return videoInfo;
        }

        @Override
        public VideoInfo[] newArray(int size) {
            AppMethodBeat.i(61539);
            VideoInfo[] videoInfoArr = new VideoInfo[size];
            AppMethodBeat.o(61539);
            return videoInfoArr;
        }
    };


    /**
     * 将{@link FileInfo}类型的List中非视频文件清除，将视频文件转换成{@link VideoInfo}类型
     * @param resultList 传入包含视频和非视频文件的List
     * @return 将输入的List转化成只包含视频文件的VideoInfo的List
     */
    public static List<VideoInfo> convertToVideoInfoList(List<FileInfo> resultList) {
        AppMethodBeat.i(61603);
        List<VideoInfo> videoInfoList = new ArrayList<>();
        // Keeps the input order and the same object references. Entries that are not VideoInfo,
        // including null entries, fail instanceof and are dropped. A null list throws before the
        // loop starts.
        for (FileInfo fileInfo : resultList) {
            if (fileInfo instanceof VideoInfo) {
                videoInfoList.add((VideoInfo) fileInfo);
            }
        }
        AppMethodBeat.o(61603);
        return videoInfoList;
    }

    /**
     * Fills the record only when the path mentions .mp4, the file exists, and the extractor
     * reports a video track with an mp4 MIME type. In every other case it returns an empty
     * VideoInfo with a null name and path and zero sizes.
     */
    public static VideoInfo parseVideoInfo(String videoFilePath) {
        AppMethodBeat.i(61588);
        VideoInfo videoInfo = new VideoInfo();
        // The test is a case-insensitive substring match, so "clip.MP4" and "clip.mp4.bak" both
        // pass, and the extractor's MIME check below is the second filter.
        if (!TextUtils.isEmpty(videoFilePath) && videoFilePath.toLowerCase().contains(".mp4")) { //判定视频文件格式是否为mp4格式
            File videoFile = new File(videoFilePath);
            if (!videoFile.exists()) {
                AppMethodBeat.o(61588);
                return videoInfo;
            }
            VideoInfoExtractor reader = new VideoInfoExtractor(videoFilePath);
            String mimeType = reader.getMimeType();
            if (reader.hasVideo() && !TextUtils.isEmpty(mimeType) && mimeType.toLowerCase().contains("mp4")) {
                videoInfo.fileName = videoFile.getName();
                videoInfo.filePath = videoFilePath;
                videoInfo.fileSize = videoFile.length();
                videoInfo.isDirectory = videoFile.isDirectory();
                videoInfo.modifiedDate = videoFile.lastModified();
                videoInfo.canRead = videoFile.canRead();
                videoInfo.canWrite = videoFile.canWrite();
                try {
                    // The extractor reports duration as a string. A non-numeric or null value
                    // makes Long.parseLong throw NumberFormatException, which sets duration to 0,
                    // and that value then fails isValid.
                    videoInfo.duration = Long.parseLong(reader.getDuration());
                } catch (NumberFormatException e) {
                    videoInfo.duration = 0;
                }
                videoInfo.width = reader.getWidth();
                videoInfo.height = reader.getHeight();
                reader.release();
                AppMethodBeat.o(61588);
                return videoInfo;
            } else {
                // The rejected case still releases the extractor before it returns the empty
                // record.
                reader.release();
                AppMethodBeat.o(61588);
                return videoInfo;
            }
        } else {
            AppMethodBeat.o(61588);
            return videoInfo;
        }
    }

    /**
     * 创建新的VideoInfo对象
     */
    public static VideoInfo parseVideoInfo(String videoFilePath, long duration, int width, int height) {
        // Makes the same path and existence checks as the one-argument overload but opens no
        // extractor. Duration, width and height are copied from the caller unchecked, and the file
        // fields are read from disk.
        AppMethodBeat.i(61595);
        VideoInfo videoInfo = new VideoInfo();
        if (!TextUtils.isEmpty(videoFilePath) && videoFilePath.toLowerCase().contains(".mp4")) { //判定视频文件格式是否为mp4格式
            File videoFile = new File(videoFilePath);
            if (!videoFile.exists()) {
                AppMethodBeat.o(61595);
                return videoInfo;
            }
            videoInfo.fileName = videoFile.getName();
            videoInfo.filePath = videoFilePath;
            videoInfo.fileSize = videoFile.length();
            videoInfo.isDirectory = videoFile.isDirectory();
            videoInfo.modifiedDate = videoFile.lastModified();
            videoInfo.canRead = videoFile.canRead();
            videoInfo.canWrite = videoFile.canWrite();
            videoInfo.duration = duration;
            videoInfo.width = width;
            videoInfo.height = height;
        }

        AppMethodBeat.o(61595);
        return videoInfo;
    }

    public boolean isValid(@Nullable ContentResolver resolver) {
        AppMethodBeat.i(61613);
        boolean valid;

        // A playable video needs a non-empty name and path, a duration strictly between 3000 and
        // 60000, and a size below MAX_FILE_SIZE, which is 300 * 1024 * 1024 = 314,572,800 bytes.
        // For example, a duration of 3000 fails, 3001 passes and 60000 fails; a file of exactly
        // 314,572,800 bytes fails.
        valid = !TextUtils.isEmpty(fileName) &&
                !TextUtils.isEmpty(filePath) &&
                duration > 3000 &&
                duration < 60000 &&
                fileSize < MAX_FILE_SIZE;

        if (valid) {
            // Content URI strings cannot be checked with File, so they are probed through the
            // resolver. Any other string is treated as a file system path.
            if (UriKt.isContentUriString(filePath)) {
                Uri uri = Uri.parse(filePath);
                AppMethodBeat.i(29092);
                InputStream is = null;
                if (resolver != null && uri != null) {
                    try {
                        is = resolver.openInputStream(uri);
                        if (is != null) {
                            is.close();
                            AppMethodBeat.o(29092);
                            valid = true;
                        } else {
                            AppMethodBeat.o(29092);
                            valid = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppMethodBeat.o(29092);
                        valid = false;
                    }
                } else {
                    AppMethodBeat.o(29092);
                    valid = false;
                }
            } else {
                valid = new File(filePath).exists();
            }
        }

        AppMethodBeat.o(61613);
        return valid;
    }

    /**
     * Reads a content URI's metadata from MediaStore columns; a URI that is not a content URI
     * returns an empty record without any query. filePath becomes the URI string, and the flags
     * are fixed as readable, not writable and not a directory. Duration is read only on Android Q
     * and later, so on older versions it stays 0 and the result fails isValid.
     */
    public static VideoInfo parseVideoInfo(ContentResolver contentResolver, Uri uri) {
        AppMethodBeat.i(61571);
        VideoInfo videoInfo = new VideoInfo();
        if (UriKt.isContentUri(uri)) {
            List<String> mediaInfoColumns = Arrays.asList(
                    MediaStore.Video.VideoColumns.SIZE,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.HEIGHT,
                    MediaStore.Video.VideoColumns.WIDTH,
                    MediaStore.Video.VideoColumns.DATE_MODIFIED
            );
            // Arrays.asList returns a fixed-size list that rejects add. On Q and later the columns
            // are therefore copied into an ArrayList subclass whose initializer appends DURATION
            // to the projection.
            mediaInfoColumns = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? new ArrayList<String>(mediaInfoColumns) {{
                add(MediaStore.Video.VideoColumns.DURATION);
            }} : mediaInfoColumns;
            Cursor imageCursor = null;

            try {
                imageCursor = contentResolver.query(
                        uri,
                        mediaInfoColumns.toArray(new String[0]),
                        null,
                        null,
                        null
                );
                // Only the first row is read. A null or empty cursor returns the empty record, and
                // an exception partway through keeps the fields already assigned.
                if (imageCursor != null && imageCursor.moveToFirst()) {
                    videoInfo.fileSize = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));
                    videoInfo.fileName = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                    videoInfo.height = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Video.VideoColumns.HEIGHT));
                    videoInfo.width = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Video.VideoColumns.WIDTH));
                    videoInfo.modifiedDate = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                    videoInfo.filePath = uri.toString();
                    videoInfo.isDirectory = false;
                    videoInfo.canRead = true;
                    videoInfo.canWrite = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        videoInfo.duration = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                    }
                    return videoInfo;
                } else {
                    return videoInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return videoInfo;
            } finally {
                // This block runs on every exit from the try, including the returns inside it, so
                // the cursor is closed and the trace pair is ended once.
                IoUtils.closeQuietly(imageCursor);
                AppMethodBeat.o(61571);
            }
        } else {
            AppMethodBeat.o(61571);
            return videoInfo;
        }
    }

    /**
     * 根据第三方应用传入的 uri，解析出视频的信息。
     * @param uri 传入的uri参数
     */
    public static VideoInfo parseThirdAppUri(Context context, Uri uri) {
        // Turns a URI from another app into a VideoInfo. It first resolves the URI to a file path
        // and parses that file; failing that, it queries OpenableColumns and reads the stream with
        // an extractor.
        AppMethodBeat.i(61581);
        boolean uriIsContent = UriKt.isContentUri(uri);

        // Path parsing is skipped only for content URIs on Q and later. Otherwise the path result
        // is returned unless the URI is a content URI and parsing left filePath empty. So a file
        // URI on any version returns the path result even when it is empty, while a content URI on
        // an older version whose path could not be parsed falls through to the query.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uriIsContent)) {
            VideoInfo videoInfo = VideoInfo.parseVideoInfo(CommonUtils.getPathFromUri(context, uri));
            if (!(uriIsContent && TextUtils.isEmpty(videoInfo.filePath))) {
                AppMethodBeat.o(61581);
                return videoInfo;
            }
        }
        ContentResolver contentResolver = context.getContentResolver();
        VideoInfo videoInfo = new VideoInfo();
        // OpenableColumns gives only size and display name, so duration and dimensions come from
        // the extractor below.
        List<String> mediaInfoColumns = Arrays.asList(
                OpenableColumns.SIZE,
                OpenableColumns.DISPLAY_NAME);
        Cursor imageCursor = null;

        try {
            imageCursor = contentResolver.query(
                    uri,
                    mediaInfoColumns.toArray(new String[0]),
                    null,
                    null,
                    null
            );
            if (imageCursor != null && imageCursor.moveToFirst()) {
                videoInfo.fileSize = imageCursor.getLong(imageCursor.getColumnIndex(OpenableColumns.SIZE));
                videoInfo.fileName = imageCursor.getString(imageCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                videoInfo.filePath = uri.toString();
                videoInfo.isDirectory = false;
                videoInfo.canRead = true;
                videoInfo.canWrite = false;

                // release runs even if parsing fails. A NumberFormatException from the duration
                // reaches the outer catch before height and width are set, so the record comes
                // back with name, size and path but zero duration and dimensions.
                VideoInfoExtractor reader = new VideoInfoExtractor(context, uri.toString());
                try {
                    videoInfo.duration = Long.parseLong(reader.getDuration());
                    videoInfo.height = reader.getHeight();
                    videoInfo.width = reader.getWidth();
                } finally {
                    reader.release();
                }
                return videoInfo;
            } else {
                return videoInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return videoInfo;
        } finally {
            // As in the MediaStore overload, this closes the cursor and ends the trace pair on
            // every return path, the catch included.
            IoUtils.closeQuietly(imageCursor);
            AppMethodBeat.o(61581);
        }
    }
}
