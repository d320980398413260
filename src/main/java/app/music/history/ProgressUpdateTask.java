/*
 * Pushes one download progress value into the activity's download dialog, filling both the percent
 * label and the circular progress view. It touches views, so it has to run on the thread that owns
 * them. When the dialog is absent, or either view is null, that part is skipped without error.
 */
package app.music.history;

import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadProcessWithCancelFragment;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;
import com.alnevia.view.CircleProgressView;

public final class ProgressUpdateTask implements Runnable {

    public final MusicSelectActivity activity;
    public final int progress;

    public ProgressUpdateTask(MusicSelectActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43483);
        DownloadProcessWithCancelFragment fragment = activity.getDownloadDialog();
        if (fragment != null) {
            AppMethodBeat.i(39387);
            AppMethodBeat.i(39392);
            TextView progressText = fragment.percentText;
            if (progressText != null) {
                // A progress of 42 shows as "42%"; no range check is made, so the value is shown
                // exactly as given.
                progressText.setText(String.valueOf(progress + "%"));
            }
            CircleProgressView progressView = fragment.progressView;
            if (progressView != null) {
                // The circle gets the same raw number as the label.
                progressView.setCurrent(progress);
            }
            AppMethodBeat.o(39392);
            AppMethodBeat.o(39387);
        }
        AppMethodBeat.o(43483);
    }
}
