/*
 * Album spinner click listener that ignores the activity it is given and returns false from every
 * click.
 */
package app.video.upload;

import android.view.View;

import e.b0.j0.c.d.popup.AlbumSpinner;

import com.alnevia.video.upload.VideoSelectActivity;

public class NoOpClickListener implements AlbumSpinner.ClickListener {
    public NoOpClickListener(VideoSelectActivity videoSelectActivity) {
    }

    @Override
    public boolean onClick(View view) {
        return false;
    }
}
