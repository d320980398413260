/*
 * Keeps the discover header's recommended-user row in step with follow changes posted through
 * EventBus. onChanged receives a UserInfo and copies its followStatus onto each recommended user
 * with the same userId. Once a match ends up at status 1, it schedules a change on the header's
 * recommendUserAdapter through MainHandler. If any adapter row is still at status 0, that user is
 * removed after 800 ms; if none is, a toast is shown and the row is re-ranked after 2000 ms. The
 * observer keeps no state of its own: everything it reads and writes lives on the
 * DiscoverHeaderControl given to the constructor.
 */
package app.discover.topic;

import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.DiscoverHeaderControl;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import app.follow.UserInfo;
import app.topic.discover.listeners.RecommendRankRefreshRunnable;
import app.topic.discover.listeners.RecommendRemoveRunnable;
import app.topic.discover.listeners.RecommendUserAdapter;
import app.discover.follow.TopicRecommendUserAdapter;
import app.util.CoroutineUtils;
import app.util.MainHandler;
import common.core.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowStatusObserver implements common.core.event.EventBus.ChangeListener {
    /**
     * Header whose recommended-user list and adapter are read, and changed, on every event.
     */
    public final DiscoverHeaderControl headerControl;

    @Override
    public final void onChanged(Object obj) {
        // Each exit path below closes the trace with the same id, 40456, that is opened here.
        AppMethodBeat.i(40456);
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        UserInfo userInfo = (UserInfo) obj;
        Intrinsics.checkNotNullParameter(discoverHeaderControl, "this$0");
        List<TopicRecommendUserInfo> list = discoverHeaderControl.getRecommendUsers();
        // A null list, a null event or an empty list ends the call with nothing changed.
        if (list != null) {
            if (userInfo == null) {
                AppMethodBeat.o(40456);
                return;
            } else if (list.isEmpty()) {
                AppMethodBeat.o(40456);
                return;
            } else {
                for (TopicRecommendUserInfo topicRecommendUserInfo : list) {
                    // Matching uses TextUtils.equals, so two null user ids also count as a match.
                    if (TextUtils.equals(topicRecommendUserInfo.getUserId(), userInfo.userId)) {
                        topicRecommendUserInfo.setFollowStatus(userInfo.followStatus);
                        // Only a switch to status 1 goes on to touch the adapter; any other status
                        // is stored and the scan moves on to the next user.
                        if (topicRecommendUserInfo.getFollowStatus() == 1) {
                            TopicRecommendUserAdapter recommendUserAdapter = discoverHeaderControl.recommendUserAdapter;
                            if (recommendUserAdapter != null) {
                                boolean isEmpty;
                                TopicRecommendUserAdapter recommendUserAdapter2;
                                // An adapter with no rows has nothing to remove or refresh, so the
                                // call stops here.
                                if (recommendUserAdapter.data.isEmpty()) {
                                    AppMethodBeat.o(40456);
                                    return;
                                }
                                recommendUserAdapter2 = discoverHeaderControl.recommendUserAdapter;
                                if (recommendUserAdapter2 != null) {
                                    Iterable iterable = recommendUserAdapter2.data;
                                    Intrinsics.checkNotNullExpressionValue(iterable, "recommendUserAdapter.data");
                                    List arrayList = new ArrayList();
                                    // Collects the adapter rows whose followStatus is still 0. For
                                    // example, rows with statuses 1, 0, 1 give a one-row list, so
                                    // the delayed remove branch is taken.
                                    for (Object next : iterable) {
                                        if (((TopicRecommendUserInfo) next).getFollowStatus() == 0) {
                                            isEmpty = true;
                                        } else {
                                            isEmpty = false;
                                        }
                                        if (isEmpty) {
                                            arrayList.add(next);
                                        }
                                    }
                                    recommendUserAdapter = discoverHeaderControl.recommendUserAdapter;
                                    if (recommendUserAdapter != null) {
                                        boolean isEmpty2 = arrayList.isEmpty();
                                        AppMethodBeat.i(39988);
                                        Intrinsics.checkNotNullParameter(topicRecommendUserInfo, "item");
                                        // With no row left at status 0, the user sees the
                                        // have_followed_all toast and the row is re-ranked after
                                        // 2000 ms; otherwise only the matched user is removed,
                                        // after 800 ms.
                                        if (isEmpty2) {
                                            CoroutineUtils.showToast(recommendUserAdapter.context.getResources().getString(R.string.have_followed_all));
                                            MainHandler.postDelayed2(new RecommendRankRefreshRunnable(recommendUserAdapter, topicRecommendUserInfo), 2000);
                                        } else {
                                            MainHandler.postDelayed2(new RecommendRemoveRunnable(recommendUserAdapter, topicRecommendUserInfo), 800);
                                        }
                                        AppMethodBeat.o(39988);
                                        AppMethodBeat.o(40456);
                                        // Returns after the first matched user whose status
                                        // becomes 1, so later entries in the list are not scanned.
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("recommendUserAdapter");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("recommendUserAdapter");
                                throw null;
                            }
                            // Kotlin raises UninitializedPropertyAccessException here when
                            // recommendUserAdapter is read while still null.
                            Intrinsics.throwUninitializedPropertyAccessException("recommendUserAdapter");
                            throw null;
                        }
                    }
                }
                // Reached when no entry matched, or when none that matched ended at status 1.
                AppMethodBeat.o(40456);
                return;
            }
        }
        AppMethodBeat.o(40456);
    }

    public FollowStatusObserver(DiscoverHeaderControl discoverHeaderControl) {
        this.headerControl = discoverHeaderControl;
    }
}
