/*
 * Listens to the duet switch in the personality dialog. On each change it launches
 * ChangeDuetStatusCoroutine in the main scope with the item's docId and the new value, along with
 * a DuetStatusCallback that applies the result.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.personality.ChangeDuetStatusCoroutine;
import app.privacy.switches.DuetStatusListener;
import app.privacy.switches.DuetStatusTracker;
import app.util.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.AppDispatchers;

public final class DuetSwitchCallback implements DuetStatusListener {
    public final boolean enabled;
    public final ShareMenuDialog menuDialog;

    public DuetSwitchCallback(ShareMenuDialog shareMenuDialog, boolean enabled) {
        this.menuDialog = shareMenuDialog;
        this.enabled = enabled;
    }

    @Override
    public final void onStatusChanged(boolean checked) {
        // The nested AppMethodBeat i/o pairs (32449, 32409, 41228) bracket this method and its
        // inner steps for tracing, and they close in reverse order.
        AppMethodBeat.i(32449);
        ShareMenuDialog shareMenuDialog = this.menuDialog;
        // The item's duet value when the switch is changed, read again on each change.
        boolean itemDuet = !shareMenuDialog.newsItem2.getTagInfo().getUnEnableDuet();
        AppMethodBeat.i(32409);
        String docId = shareMenuDialog.newsItem2.docId;
        // The new switch value goes in as wasDuet and the item's freshly read duet value as
        // isDuet, which is the order DuetStatusCallback compares them in.
        DuetStatusCallback duetStatusCallback = new DuetStatusCallback(shareMenuDialog, checked, itemDuet);
        DuetStatusTracker duetStatusTracker = DuetStatusTracker.INSTANCE;
        AppMethodBeat.i(41228);
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(duetStatusCallback, "resultCallback");
        // The request runs in a coroutine started in the main scope, and its outcome is handed to
        // duetStatusCallback rather than returned here.
        CoroutineUtils.launch(AppDispatchers.INSTANCE.mainScope(), null, null, new ChangeDuetStatusCoroutine(docId, duetStatusCallback, checked, null), 3);
        AppMethodBeat.o(41228);
        AppMethodBeat.o(32409);
        AppMethodBeat.o(32449);
    }
}
