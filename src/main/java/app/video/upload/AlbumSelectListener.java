/*
 * Reacts to an album being picked in the video picker's album dropdown. When the adapter cursor is
 * valid, it records the position, reads the Album at that row, shows that album's fragment and
 * reports the choice. Exceptions inside the try are logged and not rethrown, and the Sensors
 * list-view tracking call runs whether or not the cursor step succeeded.
 */
package app.video.upload;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import app.media.picker.config.SelectionSpec;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.video.upload.VideoSelectActivity;

import miui.common.log.LogRecorder;

public class AlbumSelectListener implements AdapterView.OnItemSelectedListener {
    public final VideoSelectActivity activity;

    public AlbumSelectListener(VideoSelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppMethodBeat.i(22987);
        try {
            Cursor cursor = this.activity.albumAdapter.getCursor();
            if (VideoSelectActivity.isCursorValid(this.activity, cursor)) {
                this.activity.albumCollection.selectedPosition = position;
                // Album.fromCursor receives the cursor only after it has been moved to the
                // selected position.
                this.activity.albumAdapter.getCursor().moveToPosition(position);
                Album album = Album.fromCursor(this.activity.albumAdapter.getCursor());
                // addCaptureCount is called only for the album that isAll, and only when capture
                // is on in the shared SelectionSpec.
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount();
                }
                VideoSelectActivity.showAlbumFragment(this.activity, album);
                EventReporter.reportClickSelectVideo(SelectionSpec.getInstance().source, "album");
            }
        } catch (Exception e) {
            LogRecorder.e(6, "VideoSelectActivity", "cursor error", e);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        AppMethodBeat.o(22987);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
