/*
 * Scroll listener for the recommend dialog's list that logs an impression once per user. When
 * scrolling comes to rest, it reads a start and an end position from the list's
 * LinearLayoutManager and walks every index between them. Each item whose ppid is not yet in the
 * dialog's userIdSet is reported to StatsReporter with its friendType and position, and its ppid
 * is added to the set. The set lives on the dialog, so it decides what has already been counted.
 */
package app.friend;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import java.util.List;
import java.util.Objects;

import app.follow.StatsReporter;
import app.follow.UserInfo;
import com.alnevia.view.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public final RecommendFriendDialog dialog;

    public RecommendScrollListener(RecommendFriendDialog recommendFriendDialog) {
        this.dialog = recommendFriendDialog;
    }

    // Once scrolling stops, reports each visible item that has not been reported yet.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        AppMethodBeat.i(42675);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 0 is RecyclerView.SCROLL_STATE_IDLE. Dragging and settling states are ignored, so an
        // impression is only reported once the list has stopped.
        if (i == 0) {
            RecommendFriendDialog recommendFriendDialog = this.dialog;
            RecommendFriendDialog.Companion companion = RecommendFriendDialog.Companion;
            AppMethodBeat.i(42752);
            Objects.requireNonNull(recommendFriendDialog);
            AppMethodBeat.i(42708);
            RecyclerView recommendRecyclerView = recommendFriendDialog.recyclerView;
            RecyclerView.LayoutManager layoutManager = recommendRecyclerView != null ? recommendRecyclerView.getLayoutManager() : null;
            LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            // If the list or a LinearLayoutManager is missing, both bounds fall back to 0, and the
            // loop then examines only index 0.
            int position = manager != null ? manager.x1() : 0;
            RecyclerView recommendRecyclerView2 = recommendFriendDialog.recyclerView;
            RecyclerView.LayoutManager layoutManager2 = recommendRecyclerView2 != null ? recommendRecyclerView2.getLayoutManager() : null;
            LinearLayoutManager manager2 = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
            int lastPosition = manager2 != null ? manager2.A1() : 0;
            // The range is inclusive at both ends. If the start is past the end, nothing is
            // reported.
            if (position <= lastPosition) {
                while (true) {
                    BaseQuickAdapter adapter = recommendFriendDialog.adapter;
                    List data;
                    UserInfo userInfo;
                    if (adapter != null && (data = adapter.data) != null) {
                        // The item is looked up by position in the adapter's data. A missing
                        // adapter or data list yields null, and that position is skipped.
                        userInfo = (UserInfo) k1.s.f_2.m(data, position);
                    } else {
                        userInfo = null;
                    }
                    // For example, if the range is 2..5 and the users at 2 and 3 were reported
                    // after an earlier stop, only 4 and 5 are reported now. A scroll back over
                    // them later reports nothing new.
                    if (userInfo != null && !recommendFriendDialog.userIdSet.contains(userInfo.ppid)) {
                        StatsReporter.INSTANCE.trackFriendItemImp(String.valueOf(userInfo.friendType), position);
                        recommendFriendDialog.userIdSet.add(userInfo.ppid);
                    }
                    // The loop breaks before incrementing, so lastPosition itself is processed.
                    if (position == lastPosition) {
                        break;
                    }
                    position++;
                }
            }
            AppMethodBeat.o(42708);
            AppMethodBeat.o(42752);
        }
        AppMethodBeat.o(42675);
    }
}
