/*
 * A spinner click listener that ignores its activity argument and returns false from every click
 * without doing anything else.
 */
package app.video.upload;

import android.view.View;

import com.alnevia.imagepicker.internal.ui.widget.AlbumsSpinner;
import com.alnevia.video.upload.VideoSelectActivity;

public class VideoSelectClickListener2 implements AlbumsSpinner.OnSpinnerClickListener {

    public VideoSelectClickListener2(VideoSelectActivity videoSelectActivity) {
    }

    @Override
    public boolean onClick(View view) {
        return false;
    }
}
