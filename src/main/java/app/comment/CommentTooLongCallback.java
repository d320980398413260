/*
 * Callback from MaxLengthInputFilter that tells the user with a toast that the comment text has
 * reached its length limit.
 */
package app.comment;

import androidx.fragment.app.Fragment;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

import app.caption.edit.MaxLengthInputFilter;
import app.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CommentTooLongCallback implements MaxLengthInputFilter.MaxLengthListener {
    public final CommentDialog dialog;

    public CommentTooLongCallback(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override
    public final void onMaxLengthReached() {
        Fragment fragment = this.dialog;
        int placeholderIndex = CommentDialog.PLACEHOLDER_INDEX;
        AppMethodBeat.i(51241);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The toast is skipped once the dialog is detached from its activity (getActivity returns
        // null), so no message appears after the dialog has gone.
        if (fragment.getActivity() != null) {
            CoroutineUtils.showToastRes(R.string.comment_input_too_more);
        }
        AppMethodBeat.o(51241);
    }
}
