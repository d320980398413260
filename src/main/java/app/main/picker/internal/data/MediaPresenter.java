/*
 * A picker grid first calls loadCursor to bind the presenter to an activity, loader id, callback
 * and media type, then calls loadAlbum for each album it shows. loadAlbum restarts the loader, the
 * loader manager calls onCreateLoader to build a media-store query from the stored type and the
 * album, and the finished or reset cursor goes to the callback. The type and id are read at query
 * time, so they must be set before loadAlbum.
 */
package app.main.picker.internal.data;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.alnevia.imagepicker.internal.entity.Album;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the media of one album from the media store through the activity's loader manager and
 * hands the cursor to its callback. Type 1001 loads images, 1002 videos, any other type both.
 */
public class MediaPresenter implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int TYPE_IMAGE = 1001;
    public static final int TYPE_VIDEO = 1002;
    private static final String ARGS_ALBUM = "args_album";
    private static final String ARGS_ENABLE_CAPTURE = "args_enable_capture";

    /** Each grid takes its own loader id from this counter. */
    public static int nextRequestId = 2;

    public interface CursorCallback {
        void onCursorLoaded(Cursor cursor);

        void onCursorReset();
    }

    public WeakReference<FragmentActivity> activityRef;
    public LoaderManager loaderManager;
    public CursorCallback callback;
    public int loaderId;
    public int mediaType = -1;

    /**
     * Only stores its arguments and queries nothing until loadAlbum. The activity is held weakly,
     * so the presenter does not keep it alive.
     */
    public void loadCursor(FragmentActivity activity, int id, CursorCallback cursorCallback, int type) {
        activityRef = new WeakReference<>(activity);
        loaderManager = LoaderManager.getInstance(activity);
        callback = cursorCallback;
        loaderId = id;
        mediaType = type;
    }

    public void loadAlbum(Album album, boolean enableCapture) {
        // Before loadCursor there is no loader manager, so the call does nothing.
        if (loaderManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, album);
        args.putBoolean(ARGS_ENABLE_CAPTURE, enableCapture);
        // Restarting drops any earlier load under the same id, so switching albums reruns the
        // query instead of reusing the old cursor.
        loaderManager.restartLoader(loaderId, args, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        FragmentActivity activity = activityRef != null ? activityRef.get() : null;
        Album album = args != null ? (Album) args.getParcelable(ARGS_ALBUM) : null;
        List<String> selectionArgs = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        // Example: type 1001 with an album whose id is "7" gives "media_type=? AND _size>0 AND
        // bucket_id=?" with the arguments "1" and "7".
        if (mediaType == TYPE_IMAGE) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        } else if (mediaType == TYPE_VIDEO) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        } else {
            selection.append("(").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=? OR ")
                    .append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?)");
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        selection.append(" AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        // A null album or the all-media album leaves out the bucket filter, so media from every
        // album is listed.
        if (album != null && !album.isAll()) {
            selection.append(" AND bucket_id=?");
            selectionArgs.add(album.getId());
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, "duration"};
        // Rows come newest-modified first.
        return new CursorLoader(activity, uri, projection, selection.toString(),
                selectionArgs.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Without a callback, nothing is told of the result.
        if (callback != null) {
            callback.onCursorLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callback != null) {
            callback.onCursorReset();
        }
    }
}
