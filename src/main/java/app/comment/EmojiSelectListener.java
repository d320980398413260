/*
 * Item-click listener for the emoji grid in the comment dialog. The clicked position indexes
 * emojiList, and the emoji found there is inserted into etText at the cursor. The choice is then
 * reported to CommentEventTracker with the comment level. Failures during insertion are logged
 * instead of thrown.
 */
package app.comment;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

import app.comment.track.CommentEventTracker;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class EmojiSelectListener implements BaseQuickAdapter.ItemClickListener {
    /**
     * Must list the emoji in the same order as the adapter's items, because the click position is
     * used directly as the index.
     */
    public final List emojiList;
    public final CommentDialog dialog;

    public EmojiSelectListener(List list, CommentDialog commentDialog) {
        this.emojiList = list;
        this.dialog = commentDialog;
    }

    @Override // app.feed.diff.ItemAdapter.ItemClickListener
    public final void onItemClick(BaseQuickAdapter<?, ?> itemAdapter, View view, int position) {
        List list = this.emojiList;
        CommentDialog commentDialog = this.dialog;
        int placeholderIndex = CommentDialog.PLACEHOLDER_INDEX;
        AppMethodBeat.i(51254);
        Intrinsics.checkNotNullParameter(list, "$emojiList");
        Intrinsics.checkNotNullParameter(commentDialog, "this$0");
        // An out-of-range position throws here, outside the try block, so the logging handler
        // below does not catch it.
        String emoji = (String) list.get(position);
        try {
            EditText editText = commentDialog.etText;
            if (editText != null) {
                Editable text = editText.getText();
                EditText selectionEdit = commentDialog.etText;
                if (selectionEdit != null) {
                    // Insert the emoji at the cursor
                    text.insert(selectionEdit.getSelectionEnd(), emoji);
                    // Reporting happens only after a successful insert, and isSecondLevel picks
                    // the label. Example: with isSecondLevel true, tapping an emoji reports
                    // "secondary"; with false it reports "first".
                    CommentEventTracker.instance.reportEmoji(emoji, commentDialog.isSecondLevel ? "secondary" : "first");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("etText");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("etText");
                throw null;
            }
        } catch (Exception e) {
            // Any exception from the insert or the report, including the uninitialized etText
            // error, is logged and swallowed, so the handler returns normally.
            LogRecorder.e(6, "CommentDialog", "insert emoji Exception", e);
        }
        AppMethodBeat.o(51254);
    }
}
