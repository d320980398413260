/*
 * Forwards like events to the UserCenterVideoViewHolder it was built for. When the event's docId
 * matches the holder's current item, it copies the liked flag and like count into that item and
 * redraws the like counter through bindLikeCount. The holder adds this listener when its view
 * attaches and removes it on detach.
 */
package app.feed.viewholder;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.message.model.LikeBean;
import common.core.event.EventBus;

import java.util.Objects;

public final class LikeChangeObserver implements EventBus.ChangeListener {
    public final UserCenterVideoViewHolder holder;

    public LikeChangeObserver(UserCenterVideoViewHolder userCenterVideoViewHolder) {
        this.holder = userCenterVideoViewHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        UserCenterVideoViewHolder userCenterVideoViewHolder = this.holder;
        LikeBean likeBean = (LikeBean) obj;
        Objects.requireNonNull(userCenterVideoViewHolder);
        AppMethodBeat.i(24987);
        // holder.item is read when the event arrives, so a recycled holder only reacts to events
        // for the item it shows at that moment.
        if (TextUtils.equals(likeBean.docId, userCenterVideoViewHolder.item.docId)) {
            ZalsaViaItem zalsaViaItem = userCenterVideoViewHolder.item;
            AppMethodBeat.i(24973);
            if (zalsaViaItem != null) {
                zalsaViaItem.isLiked = likeBean.isLike;
                zalsaViaItem.likeCount = likeBean.likeCount;
                userCenterVideoViewHolder.bindLikeCount(zalsaViaItem);
            }
            AppMethodBeat.o(24973);
        }
        AppMethodBeat.o(24987);
    }
}
