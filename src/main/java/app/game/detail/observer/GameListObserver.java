/*
 * Observer that stores each emitted list as the activity's gameList, replacing the previous one.
 */
package app.game.detail.observer;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.ui.activity.GameDetailActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GameListObserver implements Observer {
    public final GameDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        GameDetailActivity activity = this.activity;
        List list = (List) obj;
        AppMethodBeat.i(59957);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission is stored as null, and the list is kept by reference rather than copied.
        activity.gameList = list;
        AppMethodBeat.o(59957);
    }

    public GameListObserver(GameDetailActivity activity) {
        this.activity = activity;
    }
}
