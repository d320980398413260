/*
 * One Runnable class covers both results of a remove-from-popular request, chosen by index. Index
 * 0 resets the docId's entry in PopularVideoManager.docIdPopularStates to "", shows a success
 * toast and runs the listener's success callback. Index 1 shows a failure toast and runs the
 * failure callback. owner must be a PopularVideoManager.RemovePopularListener, or the cast throws
 * ClassCastException.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RemovePopularRunnable implements Runnable {
    public final int index;

    public final Object owner;

    public RemovePopularRunnable(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.index;
        if (i == 0) {
            AppMethodBeat.i(41666);
            PopularVideoManager popularVideoManager = PopularVideoManager.INSTANCE;
            Map<String, String> map = PopularVideoManager.docIdPopularStates;
            String str = ((PopularVideoManager.RemovePopularListener) this.owner).item.docId;
            Intrinsics.checkNotNullExpressionValue(str, "item.docId");
            // The entry is set to "" rather than removed, so togglePopular will not seed it again
            // from the item's tags and the next dialog offers marking.
            map.put(str, "");
            AppUtilsKt.showShortToast("Remove from Popular SUCCESS!");
            Runnable runnable = ((PopularVideoManager.RemovePopularListener) this.owner).successCallback;
            if (runnable != null) {
                runnable.run();
            }
            AppMethodBeat.o(41666);
        } else if (i == 1) {
            AppMethodBeat.i(41609);
            AppUtilsKt.showShortToast("Remove from Popular FAIL!");
            Runnable runnable2 = ((PopularVideoManager.RemovePopularListener) this.owner).failureCallback;
            if (runnable2 != null) {
                runnable2.run();
            }
            AppMethodBeat.o(41609);
        } else {
            // Any index other than 0 or 1 throws a NullPointerException through throw null.
            throw null;
        }
    }
}
