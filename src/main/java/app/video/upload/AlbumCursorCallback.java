/*
 * Reacts to the album list finishing loading for the video picker. The new cursor is stored in the
 * activity's mediaLoader. On the UI thread, the cursor is moved to the album row saved in
 * albumCollection.currentSelection, and the album spinner's popup selection and title are set to
 * that row. The album's media is then shown through showAlbumFragment. currentSelection and the
 * mediaLoader cursor are shared with AlbumSelectedListener, which writes the selection that a
 * later load returns to. Any exception inside the UI-thread step is logged instead of thrown.
 */
package app.video.upload;

import android.database.Cursor;

import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import com.alnevia.imagepicker.internal.model.AlbumCollection;
import e.b0.j0.c.d.popup.AlbumSpinner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.video.upload.VideoSelectActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public class AlbumCursorCallback implements AlbumCollection.AlbumCallbacks {
    public final VideoSelectActivity activity;

    public AlbumCursorCallback(VideoSelectActivity videoSelectActivity) {
        this.activity = videoSelectActivity;
    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        AppMethodBeat.i(34225);
        // The cursor is handed to swapCursor before the null check, so a null load is passed along
        // too and AlbumSelectedListener later reads whatever mediaLoader then holds.
        this.activity.mediaLoader.swapCursor(cursor);
        if (cursor == null) {
            LogRecorder.d(6, "VideoSelectActivity", "onAlbumLoad cursor == null");
            AppMethodBeat.o(34225);
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(32996);
                try {
                    // A failed availability check skips every UI update without logging anything.
                    if (VideoSelectActivity.isCursorAvailable(AlbumCursorCallback.this.activity, cursor)) {
                        cursor.moveToPosition(AlbumCursorCallback.this.activity.albumCollection.currentSelection);
                        VideoSelectActivity videoSelectActivity = AlbumCursorCallback.this.activity;
                        AlbumSpinner albumSpinner = videoSelectActivity.albumMediaLoader;
                        VideoSelectActivity videoSelectActivity2 = AlbumCursorCallback.this.activity;
                        int index = videoSelectActivity2.albumCollection.currentSelection;
                        // A null spinner throws here, and the catch below logs it as a cursor
                        // error, so the album fragment is not shown for this load.
                        Objects.requireNonNull(albumSpinner);
                        AppMethodBeat.i(52627);
                        Intrinsics.checkNotNullParameter(videoSelectActivity2, "context");
                        androidx.appcompat.widget.ListPopupWindow listPopupWindow = albumSpinner.getPopupWindow();
                        if (listPopupWindow != null) {
                            listPopupWindow.setSelection(index);
                        }
                        albumSpinner.updateTitle(videoSelectActivity2, index, true);
                        AppMethodBeat.o(52627);
                        Album fromCursor = Album.fromCursor(cursor);
                        // Only an album that reports isAll, and only while capture is allowed,
                        // gets the extra capture count.
                        if (fromCursor.isAll() && SelectionSpec.getInstance().allowCapture) {
                            fromCursor.addCaptureCount();
                        }
                        VideoSelectActivity.showAlbumFragment(AlbumCursorCallback.this.activity, fromCursor);
                    }
                } catch (Exception e) {
                    LogRecorder.e(6, "VideoSelectActivity", "cursor error", e);
                }
                AppMethodBeat.o(32996);
            }
        });
        AppMethodBeat.o(34225);
    }

    @Override
    public void onAlbumReset() {
    }
}
