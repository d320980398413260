/*
 * Feed action callback whose retry sets a shared boolean ref to true, while empty and error do
 * nothing else. When the same ref is handed to DraftDismissHandler, a retry before the dismiss
 * makes that dismiss resume the draft rather than save it.
 */
package app.video.draft;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.draft.data.InCreationDraftData;

import app.feed.callback.FeedActions;
import kotlin.jvm.internal.Ref;

public final class DraftDismissFlagListener implements FeedActions {
    public final Ref.BooleanRef flag;

    public DraftDismissFlagListener(Ref.BooleanRef flagRef, Bitmap bitmap, FragmentActivity fragmentActivity, InCreationDraftData data, String source) {
        this.flag = flagRef;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
        AppMethodBeat.i(33931);
        AppMethodBeat.o(33931);
    }

    @Override
    public void onRetry() {
        // The flag is set but never cleared here, so once a retry has happened it stays true.
        this.flag.element = true;
    }
}
