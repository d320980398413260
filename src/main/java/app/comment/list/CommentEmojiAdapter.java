/*
 * List adapter that shows each emoji string in the tv_emoji text view of the comment emoji item
 * layout.
 */
package app.comment.list;

import android.content.Context;

import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public final class CommentEmojiAdapter extends BaseQuickAdapter {
    public CommentEmojiAdapter(Context context) {
        super(context, R.layout.item_layout_comment_emoji, null);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(40030);
        String emoji = (String) obj;
        AppMethodBeat.i(40027);
        // A null holder is skipped rather than dereferenced. Items must be Strings, or the cast
        // above throws ClassCastException.
        if (baseQuickViewHolder != null) {
            baseQuickViewHolder.setText2(R.id.tv_emoji, emoji);
        }
        AppMethodBeat.o(40027);
        AppMethodBeat.o(40030);
    }
}
