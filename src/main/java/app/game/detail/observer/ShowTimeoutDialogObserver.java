/*
 * Reacts to a Boolean timeout signal for a GameDetailActivity. On true it builds a
 * GameLoadOverTimeDialog labelled with the launch intent's "name" extra, stores a
 * FinishActivityAction as the dialog's retryAction and shows it, so running that action closes the
 * activity. False emissions are ignored, and each true emission creates and shows a new dialog.
 */
package app.game.detail.observer;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.ui.activity.GameDetailActivity;
import com.alnevia.game.ui.view.GameLoadOverTimeDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShowTimeoutDialogObserver<T> implements Observer<Boolean> {
    public final GameDetailActivity activity;

    public ShowTimeoutDialogObserver(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public final void onChanged(Boolean value) {
        AppMethodBeat.i(58536);
        Boolean timedOut = value;
        AppMethodBeat.i(58542);
        // A null emission throws instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(timedOut, "it");
        if (timedOut.booleanValue()) {
            GameDetailActivity gameDetailActivity = this.activity;
            Intent intent = gameDetailActivity.getIntent();
            // With no launch intent, the dialog receives a null name rather than failing.
            GameLoadOverTimeDialog gameLoadOverTimeDialog = new GameLoadOverTimeDialog(gameDetailActivity, intent != null ? intent.getStringExtra("name") : null);
            FinishActivityAction finishActivityAction = new FinishActivityAction(this);
            AppMethodBeat.i(58552);
            Intrinsics.checkNotNullParameter(finishActivityAction, "onConfirmListener");
            gameLoadOverTimeDialog.retryAction = finishActivityAction;
            AppMethodBeat.o(58552);
            // The action is attached before showing, so the dialog is never visible without it.
            gameLoadOverTimeDialog.show();
        }
        AppMethodBeat.o(58542);
        AppMethodBeat.o(58536);
    }
}
