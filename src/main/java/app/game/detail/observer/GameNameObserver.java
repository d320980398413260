/*
 * Lifecycle observer for a GameDetailActivity that reloads the activity's sourceUrl whenever a
 * true value is emitted; false emissions do nothing.
 */
package app.game.detail.observer;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.ui.activity.GameDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GameNameObserver<T> implements Observer<Boolean> {
    public final GameDetailActivity activity;

    public GameNameObserver(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public final void onChanged(Boolean value) {
        AppMethodBeat.i(58523);
        Boolean reload = value;
        AppMethodBeat.i(58527);
        // A null emission throws here rather than at unboxing.
        Intrinsics.checkNotNullExpressionValue(reload, "it");
        if (reload.booleanValue()) {
            GameDetailActivity gameDetailActivity = this.activity;
            String str = gameDetailActivity.sourceUrl;
            // If sourceUrl was never set, a true emission is silently ignored.
            if (str != null) {
                gameDetailActivity.loadUrl(str);
            }
        }
        AppMethodBeat.o(58527);
        AppMethodBeat.o(58523);
    }
}
