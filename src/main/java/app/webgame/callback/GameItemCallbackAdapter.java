/*
 * Adapts a Kotlin one-argument function to the adapter's game click listener and passes each
 * clicked game to it.
 */
package app.webgame.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.cache.model.GameEntity;

import app.game.history.GameCenterAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Passes clicked games on to the wrapped callback.
public final class GameItemCallbackAdapter implements GameCenterAdapter.OnGameClickListener {
    public final Function1 callback;

    public GameItemCallbackAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onGameClick(GameEntity gameEntity) {
        AppMethodBeat.i(41151);
        // The callback's return value is discarded, but it must not be null or this check throws.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(gameEntity), "invoke(...)");
        AppMethodBeat.o(41151);
    }
}
