/*
 * Clears the chooser activity's downloadFragment reference when the dialog is dismissed; the
 * dialog argument itself is not used.
 */
package app.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;

import app.dialog.DismissListener;

public final class ValnoLioDismissListener implements DismissListener {
    public final VideoValnoLioChoseActivity activity;

    public ValnoLioDismissListener(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.activity = videoValnoLioChoseActivity;
    }

    @Override
    public final void onDismiss(c1.m.a.g dialog) {
        AppMethodBeat.i(37915);
        this.activity.downloadFragment = null;
        AppMethodBeat.o(37915);
    }
}
