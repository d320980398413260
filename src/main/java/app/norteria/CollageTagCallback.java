/*
 * Handles a tap on a collage tag: given a topic id and title, it reports a "collage_tag" click,
 * resets the item's interaction state and opens the topic detail channel.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shared.common.app.ui.page.nav.route.NavigationHelper;

/**
 * 拼贴合集点击后的回调
 */
public final class CollageTagCallback implements Function2 {
    public final VideoPagerItemView itemView;

    public CollageTagCallback(VideoPagerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        VideoPagerItemView itemView = this.itemView;
        String topicId = (String) arg1;
        String topicTitle = (String) arg2;
        int i = VideoPagerItemView.DEFAULT_VALUE;
        Unit instance;
        AppMethodBeat.i(23810);
        // A null or empty topic id does nothing, but the callback still returns Unit, so the
        // caller sees no failure.
        if (!TextUtils.isEmpty(topicId)) {
            itemView.reportClickEvent("collage_tag");
            itemView.resetInteractionState();

            // Only topicId and topicTitle are passed; the other arguments are left null or 0.
            NavigationHelper.navigateToTopicDetailChannel(null, topicId, null,
                    topicTitle, 0, null);
        }
        instance = Unit.INSTANCE;
        AppMethodBeat.o(23810);
        return instance;
    }
}
