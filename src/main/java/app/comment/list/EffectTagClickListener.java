/*
 * Opens the topic detail channel for a tapped effect tag. It uses the tag's key and name plus the
 * language of the comment item captured at construction.
 */
package app.comment.list;

import app.collage.edit.EffectTagHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.video.norteria.TagsView;
import app.download.task.AppUtils;

public final class EffectTagClickListener implements TagsView.ItemClickListener {
    public final CommentItem item;

    public EffectTagClickListener(CommentItem commentItem) {
        this.item = commentItem;
    }

    @Override
    public void onItemClick(int position, EffectTagHelper.EffectTagInfo effectTagInfo) {
        AppMethodBeat.i(40036);
        k1.w.c.k.e(effectTagInfo, "effectTagInfo");
        // 110 and the two null arguments are passed as fixed values, whatever tag is tapped.
        AppUtils.navigateToTopicDetailChannel(null, effectTagInfo.effectKey, effectTagInfo.effectName, this.item.lang, 110, null);
        AppMethodBeat.o(40036);
    }
}
