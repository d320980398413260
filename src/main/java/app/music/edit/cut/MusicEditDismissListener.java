/*
 * Clears the music edit dialog's childDialog reference once the watched fragment is destroyed.
 */
package app.music.edit.cut;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog;

import app.dialog.BaseDialogFragment.DismissListener;
import l.m.a.g;

public class MusicEditDismissListener implements DismissListener {
    public final MusicEditDialog dialog;

    public MusicEditDismissListener(MusicEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFragmentDestroyed(g fragment) {
        AppMethodBeat.i(33238);
        // With the reference cleared, the dialog no longer points at a destroyed fragment.
        dialog.childDialog = null;
        AppMethodBeat.o(33238);
    }
}
