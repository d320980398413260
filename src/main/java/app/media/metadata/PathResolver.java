/*
 * Reads one page of the device's media from MediaStore and turns its rows into FileInfo entries. A
 * caller first calls query with a Type, a MediaQuery whose sortKey gives the order, a selection
 * such as one of the constants here, and an offset and limit. It then passes the returned cursor
 * to readMusicFiles for Music or to readFiles otherwise. Both read methods share fill for the
 * columns every type has. The Context is the only state kept. query can return null, so the caller
 * checks before reading.
 */
package app.media.metadata;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.minezo.player.video.scan.FileInfo;
import com.minezo.player.video.scan.LocalMusicInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's media files from MediaStore one page at a time (offset and limit), and turns
 * the rows into FileInfo entries; music rows become LocalMusicInfo with artist and album.
 */
public class PathResolver {
    /**
     * The Type picks both the content URI and the projection, so one Type must be used for query
     * and for reading its cursor.
     */
    public enum Type {
        Music, Video, Other
    }

    /** Non-empty files. */
    public static final String DEFAULT_SELECTION = MediaStore.MediaColumns.SIZE + " > 0";
    /** Non-empty video files. */
    public static final String VIDEO_SELECTION = MediaStore.MediaColumns.SIZE + " > 0";
    /** Non-empty audio files that MediaStore marks as music. */
    public static final String MUSIC_SELECTION = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.MediaColumns.SIZE + " > 0";

    private final Context context;

    public PathResolver(Context context) {
        this.context = context;
    }

    /**
     * Other queries the external volume's Files table, which lists files of every media kind
     * rather than one media table.
     */
    private static Uri uriOf(Type type) {
        switch (type) {
            case Music:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            case Video:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            default:
                return MediaStore.Files.getContentUri("external");
        }
    }

    /**
     * Only the Music projection adds duration, artist and album. readMusicFiles reads them with
     * getColumnIndexOrThrow, so a cursor from another Type makes it throw
     * IllegalArgumentException.
     */
    private static String[] projectionOf(Type type) {
        if (type == Type.Music) {
            return new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.ARTIST,
                    MediaStore.Audio.AudioColumns.ALBUM};
        }
        return new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED};
    }

    /**
     * One page of rows of the type, in the query's order; null when MediaStore gives none.
     */
    public Cursor query(Type type, MediaQuery mediaQuery, String selection, int offset, int limit) {
        ContentResolver resolver = context.getContentResolver();
        // From API 26 the paging goes in Bundle query arguments. Before that, LIMIT and OFFSET are
        // appended to the sort order text. For example, offset 40, limit 20 and SORT_DATE give
        // "date_modified DESC LIMIT 20 OFFSET 40".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, mediaQuery.orderBy());
            args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            return resolver.query(uriOf(type), projectionOf(type), args, null);
        }
        return resolver.query(uriOf(type), projectionOf(type), selection, null,
                mediaQuery.orderBy() + " LIMIT " + limit + " OFFSET " + offset);
    }

    /** The music rows of the cursor, each with its artist (extraText1) and album (extraText2). */
    public List<FileInfo> readMusicFiles(Type type, Cursor cursor, MediaQuery mediaQuery) {
        List<FileInfo> result = new ArrayList<>();
        // Reading starts from the cursor's current position, so a cursor already moved yields only
        // its remaining rows. The cursor is left open; closing it is up to the caller.
        while (cursor.moveToNext()) {
            LocalMusicInfo info = new LocalMusicInfo();
            fill(info, cursor);
            // MediaStore stores the duration in milliseconds.
            info.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));
            info.extraText1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
            info.extraText2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM));
            result.add(info);
        }
        return result;
    }

    /** The rows of the cursor as plain files. */
    public List<FileInfo> readFiles(Type type, Cursor cursor) {
        List<FileInfo> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            FileInfo info = new FileInfo();
            fill(info, cursor);
            result.add(info);
        }
        return result;
    }

    private static void fill(FileInfo info, Cursor cursor) {
        info.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        info.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
        info.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
        // MediaStore keeps seconds; FileInfo keeps milliseconds.
        info.modifiedDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000L;
        // MediaStore rows are files, never folders.
        info.isDirectory = false;
        // With no DATA path, canRead and canWrite keep FileInfo's defaults. Otherwise they reflect
        // this app's file access at the moment of reading.
        if (info.filePath != null) {
            File file = new File(info.filePath);
            info.canRead = file.canRead();
            info.canWrite = file.canWrite();
        }
    }
}
