/*
 * One Runnable class serves both outcomes of a mark-as-popular request, chosen by index. Index 0
 * records the docId as "ssss_popular" in PopularVideoManager's shared docIdPopularStates map,
 * shows a success toast and runs the listener's success callback. Index 1 shows a failure toast
 * and runs the failure callback. owner must be a PopularVideoManager.MarkPopularListener, or the
 * cast throws ClassCastException.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MarkPopularRunnable implements Runnable {
    public final int index;

    public final Object owner;

    public MarkPopularRunnable(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.index;
        if (i == 0) {
            AppMethodBeat.i(41574);
            PopularVideoManager popularVideoManager = PopularVideoManager.INSTANCE;
            Map<String, String> map = PopularVideoManager.docIdPopularStates;
            String str = ((PopularVideoManager.MarkPopularListener) this.owner).item.docId;
            Intrinsics.checkNotNullExpressionValue(str, "item.docId");
            // The cache is updated before the callback runs, so isPopular and the next
            // togglePopular already see the video as popular when the caller refreshes.
            map.put(str, "ssss_popular");
            AppUtilsKt.showShortToast("Mark as Popular SUCCESS!");
            Runnable runnable = ((PopularVideoManager.MarkPopularListener) this.owner).successCallback;
            if (runnable != null) {
                runnable.run();
            }
            AppMethodBeat.o(41574);
        } else if (i == 1) {
            AppMethodBeat.i(41670);
            AppUtilsKt.showShortToast("Mark as Popular FAIL!");
            Runnable runnable2 = ((PopularVideoManager.MarkPopularListener) this.owner).failureCallback;
            if (runnable2 != null) {
                runnable2.run();
            }
            AppMethodBeat.o(41670);
        } else {
            // Any index other than 0 or 1 throws a NullPointerException through throw null.
            throw null;
        }
    }
}
