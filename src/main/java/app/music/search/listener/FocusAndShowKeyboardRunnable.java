/*
 * Gives focus to the search field and opens the soft keyboard, as a Runnable that can be run
 * later. The search field it focuses comes from the fragment at run time. The keyboard is opened
 * for the EditText captured when the task was built.
 */
package app.music.search.listener;

import android.content.Context;
import android.widget.EditText;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FocusAndShowKeyboardRunnable implements Runnable {
    public final Context context;
    public final EditText editText;
    public final MusicSearchFragment fragment;

    public FocusAndShowKeyboardRunnable(MusicSearchFragment fragment, Context context, EditText editText) {
        this.fragment = fragment;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void run() {
        MusicSearchFragment.Companion companion = MusicSearchFragment.Companion;
        AppMethodBeat.i(43809);
        // Each captured value is checked for null first; a null one throws and nothing below runs.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(editText, "$it");
        EditText searchEdit = fragment.searchEdit;
        if (searchEdit != null) {
            // Focus is skipped if the fragment has no search field yet, but the keyboard is still
            // requested for the captured EditText.
            searchEdit.requestFocus();
        }
        app.util2.CommonUtils.showKeyboard(context, editText);
        AppMethodBeat.o(43809);
    }
}
