/*
 * Lifecycle observer that asks the held CommentDialog to refresh its deeplink comment each time
 * the observed value changes.
 */
package app.comment.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

import app.deeplink.data.DeeplinkVideoData;
import androidx.lifecycle.Observer;

public final class CommentDialogObserver<T> implements Observer {
    public final CommentDialog dialog;

    public CommentDialogObserver(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(40147);
        // The changed value is cast to DeeplinkVideoData, so emitting any other type throws
        // ClassCastException.
        DeeplinkVideoData deeplinkVideoData2 = (DeeplinkVideoData) obj;
        AppMethodBeat.i(40151);
        this.dialog.updateDeeplinkComment();
        AppMethodBeat.o(40151);
        AppMethodBeat.o(40147);
    }
}
