/*
 * Observer that, whenever true is emitted, shows a GameLoadOverTimeDialog for the activity. The
 * dialog is given the intent's name extra and uses a LanguageGridAdapter built on the activity as
 * its confirm listener. False values do nothing.
 */
package app.game.detail.observer;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.ui.activity.GameDetailActivity;
import com.alnevia.game.ui.view.GameLoadOverTimeDialog;

import kotlin.jvm.internal.Intrinsics;

public final class GameLoadTimeoutObserver implements Observer {
    public final GameDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        GameDetailActivity activity = this.activity;
        Boolean bool = (Boolean) obj;
        int flag = GameDetailActivity.defaultFlag;
        AppMethodBeat.i(59952);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission throws here instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            Intent intent;
            GameLoadOverTimeDialog dialog = new GameLoadOverTimeDialog(activity,
                    (intent = activity.getIntent()) != null ? intent.getStringExtra("name") : null);
            LanguageGridAdapter listener = new LanguageGridAdapter(activity);
            AppMethodBeat.i(59914);
            Intrinsics.checkNotNullParameter(listener, "onConfirmListener");
            // The listener is set before show, so it is already in place when the dialog appears.
            dialog.confirmListener = listener;
            AppMethodBeat.o(59914);
            dialog.show();
        }
        AppMethodBeat.o(59952);
    }

    public GameLoadTimeoutObserver(GameDetailActivity activity) {
        this.activity = activity;
    }
}
