/*
 * Observer that reloads the activity's current page URL each time true is emitted; false values
 * are ignored.
 */
package app.game.detail.observer;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.ui.activity.GameDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GameLoadingObserver implements Observer {
    public final GameDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        GameDetailActivity activity = this.activity;
        Boolean bool = (Boolean) obj;
        int flag = GameDetailActivity.defaultFlag;
        AppMethodBeat.i(59959);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission throws here rather than being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            String str = activity.url;
            // When no URL has been set yet, nothing is loaded and nothing is retried.
            if (str != null) {
                activity.loadPageUrl(str);
            }
        }
        AppMethodBeat.o(59959);
    }

    public GameLoadingObserver(GameDetailActivity activity) {
        this.activity = activity;
    }
}
