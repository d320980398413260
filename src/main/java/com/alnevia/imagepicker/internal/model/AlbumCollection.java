/*
 * Loads the album list through the activity's LoaderManager and hands the resulting cursor, or its
 * reset, to one AlbumCallbacks. init must run before loadAlbums, which does nothing while
 * loaderManager is null. restoreState and saveState carry currentSelection across recreation.
 * After destroy, the loader is gone and late results reach no callback.
 */
package com.alnevia.imagepicker.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.alnevia.imagepicker.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the device's albums (media-store buckets of images and videos) for the album list, with
 * an "all media" album first, and remembers which album is selected.
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * initLoader and destroyLoader both use this id, so they act on the same loader.
     */
    public static final int LOADER_ID = 1;
    public static final String STATE_CURRENT_SELECTION = "state_current_selection";

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }

    public LoaderManager loaderManager;
    public AlbumCallbacks callbacks;
    /**
     * Row index into the album cursor. It starts at 0, the all-media row.
     */
    public int currentSelection;
    private Context context;

    public void init(FragmentActivity activity, AlbumCallbacks albumCallbacks) {
        // The loader gets the application context, so it holds no reference to the activity.
        context = activity.getApplicationContext();
        loaderManager = LoaderManager.getInstance(activity);
        callbacks = albumCallbacks;
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle without the key gives 0, the all-media row.
            currentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection);
    }

    public void loadAlbums() {
        if (loaderManager != null) {
            // initLoader reuses a loader that already exists under this id and delivers its last
            // data, so a second call does not query again.
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    public void destroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        // Nulled so that a load finishing after destroy calls nothing.
        callbacks = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AlbumLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.onAlbumLoad(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onAlbumReset();
        }
    }

    /**
     * Groups the images and videos by bucket, newest first, into one row per album; _id numbers the
     * rows, as a list adapter over the cursor needs.
     */
    static final class AlbumLoader extends CursorLoader {
        /**
         * The order here matches the row arrays built below: id, bucket id, name, cover uri,
         * count.
         */
        private static final String[] COLUMNS = {MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name", Album.COLUMN_URI, Album.COLUMN_COUNT};

        AlbumLoader(Context context) {
            // Columns 0 to 3 of this projection are read by position in loadInBackground. The two
            // placeholders bind the image and video types. SIZE>0 skips empty files. Sorting
            // newest first makes each bucket's first file its newest, which becomes its cover.
            super(context, MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name",
                            MediaStore.Files.FileColumns.MEDIA_TYPE},
                    "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE
                            + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0",
                    new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)},
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        }

        @Override
        public Cursor loadInBackground() {
            Cursor files = super.loadInBackground();
            MatrixCursor albums = new MatrixCursor(COLUMNS);
            Map<String, Object[]> buckets = new LinkedHashMap<>();
            int total = 0;
            String allCover = null;
            if (files != null) {
                try {
                    while (files.moveToNext()) {
                        long id = files.getLong(0);
                        String bucketId = files.getString(1);
                        String bucketName = files.getString(2);
                        int mediaType = files.getInt(3);
                        // Any type other than video gets an image content uri.
                        Uri base = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        String cover = ContentUris.withAppendedId(base, id).toString();
                        if (allCover == null) {
                            allCover = cover;
                        }
                        total++;
                        Object[] row = buckets.get(bucketId);
                        if (row == null) {
                            // Ids run from 1 in the order buckets are first seen, and
                            // LinkedHashMap keeps that order. For example, files in buckets A, B,
                            // A give A (id 1, count 2), B (id 2, count 1) and a total of 3.
                            buckets.put(bucketId, new Object[]{(long) buckets.size() + 1, bucketId, bucketName, cover, 1L});
                        } else {
                            // The map holds this same array, so the count is raised in place.
                            row[4] = (Long) row[4] + 1;
                        }
                    }
                } finally {
                    // The query cursor is closed even if reading throws. The MatrixCursor returned
                    // keeps its own rows.
                    files.close();
                }
            }
            // The all-media row is added even with no files: id 0, a null cover, count 0.
            albums.addRow(new Object[]{0L, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, (long) total});
            for (Object[] row : buckets.values()) {
                albums.addRow(row);
            }
            return albums;
        }
    }
}
