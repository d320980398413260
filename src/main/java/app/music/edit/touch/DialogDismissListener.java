/*
 * Clears MusicEditDialog's progressFragment reference when the fragment this listener is
 * registered on reports its destruction.
 */
package app.music.edit.touch;

import androidx.fragment.app.DialogFragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog;

import app.dialog.BaseDialogFragment;

public class DialogDismissListener implements BaseDialogFragment.DismissListener {
    public final MusicEditDialog dialog;

    public DialogDismissListener(MusicEditDialog musicEditDialog) {
        this.dialog = musicEditDialog;
    }

    @Override // app.dialog.BaseDialogFragment.DismissListener
    public void onFragmentDestroyed(DialogFragment gVar) {
        AppMethodBeat.i(23176);
        // The fragment argument is ignored, and only this one field of the dialog changes.
        this.dialog.progressFragment = null;
        AppMethodBeat.o(23176);
    }
}
