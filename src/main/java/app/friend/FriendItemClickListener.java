/*
 * Opens a friend's account page and reports the click when a child view of a row in the
 * recommend-friend dialog is tapped. It reads the dialog's adapter data and uses the dialog's
 * lastShowTime field as a click throttle. It also sets the dialog's followAllClicked flag on every
 * call, including ignored ones.
 */
package app.friend;

import android.os.SystemClock;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.download.task.AppUtils;
import app.follow.StatsReporter;
import app.follow.UserInfo;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class FriendItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final RecommendFriendDialog $itemClickListener;

    public FriendItemClickListener(RecommendFriendDialog recommendFriendDialog) {
        this.$itemClickListener = recommendFriendDialog;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(42717);
        RecommendFriendDialog dialog = this.$itemClickListener;
        dialog.followAllClicked = true;
        BaseQuickAdapter adapter = dialog.adapter;
        List list;
        int size;
        if (adapter != null && (list = adapter.data) != null) {
            size = list.size();
        } else {
            size = 0;
        }
        // Positions outside the adapter's data are dropped without touching lastShowTime. When the
        // adapter or its data is null, every position is dropped.
        if (size > i) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Ignore clicks that follow the previous one within 300 ms.
            if (elapsedRealtime - this.$itemClickListener.lastShowTime > 300) {
                BaseQuickAdapter adapter2 = this.$itemClickListener.adapter;
                if (adapter2 != null) {
                    List list2 = adapter2.data;
                    if (list2 != null) {
                        UserInfo userInfo = (UserInfo) list2.get(i);
                        if (userInfo != null) {
                            AppUtils.navigateToAccountPageWithFriendType(userInfo.userId, userInfo.nickname, userInfo.icon, "feed_friend_list", userInfo.friendType);
                            StatsReporter.INSTANCE.trackFriendClick("feed", "info", "feed", i, String.valueOf(userInfo.friendType));
                        }
                    }
                }
            }
            // The timestamp is saved even for an ignored click. Taps 200 ms apart therefore keep
            // being ignored after the first accepted one.
            this.$itemClickListener.lastShowTime = elapsedRealtime;
        }
        AppMethodBeat.o(42717);
    }
}
