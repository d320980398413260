/*
 * When the music operation dialog is destroyed, tells the fragment's editor callback that music
 * selection was dismissed.
 */
package app.ui.music;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicOperationSelectFragment;

import app.dialog.DismissListener;
import app.video.upload.EditorCallback;

public final class MusicSheetListener implements DismissListener {

    public final MusicOperationSelectFragment fragment;

    public MusicSheetListener(MusicOperationSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentDestroyed(l.m.a.g dialog) {
        AppMethodBeat.i(43650);
        // The callback is read when the dialog is destroyed and may be null, in which case no one
        // is notified.
        EditorCallback callback = fragment.editorCallback;
        if (callback != null) {
            callback.onMusicSelectDismissed();
        }
        AppMethodBeat.o(43650);
    }
}
