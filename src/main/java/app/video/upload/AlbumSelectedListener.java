/*
 * Handles the user picking an album in the spinner. The chosen position is saved as
 * albumCollection.currentSelection and the shared mediaLoader cursor is moved to it. An Album is
 * read from that row and shown through showAlbumFragment, and the pick is reported as a
 * select-video click. Saving the position lets AlbumCursorCallback return to the same album when
 * the cursor is loaded again.
 */
package app.video.upload;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.alnevia.imagepicker.internal.entity.SelectionSpec;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.video.upload.VideoSelectActivity;

import miui.common.log.LogRecorder;

public class AlbumSelectedListener implements AdapterView.OnItemSelectedListener {
    public final VideoSelectActivity activity;

    public AlbumSelectedListener(VideoSelectActivity videoSelectActivity) {
        this.activity = videoSelectActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        AppMethodBeat.i(33010);
        try {
            Cursor cursor = this.activity.mediaLoader.getCursor();
            // With no usable cursor the pick is ignored, but the list-view tracking below still
            // runs.
            if (VideoSelectActivity.isCursorAvailable(this.activity, cursor)) {
                VideoSelectActivity videoSelectActivity = this.activity;
                videoSelectActivity.albumCollection.currentSelection = position;
                videoSelectActivity.mediaLoader.getCursor().moveToPosition(position);
                Album fromCursor = Album.fromCursor(this.activity.mediaLoader.getCursor());
                if (fromCursor.isAll() && SelectionSpec.getInstance().allowCapture) {
                    fromCursor.addCaptureCount();
                }
                VideoSelectActivity.showAlbumFragment(this.activity, fromCursor);
                EventTracker.reportClickSelectVideo(SelectionSpec.getInstance().source, "album");
            }
        } catch (Exception e) {
            LogRecorder.e(6, "VideoSelectActivity", "cursor error", e);
        }
        // This runs outside the try, so the selection is tracked even when reading the album
        // fails.
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        AppMethodBeat.o(33010);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
