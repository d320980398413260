/*
 * Keeps the discover header's recommended users in step with follow changes posted on the
 * EventBus. Each UserInfo event is matched by userId against control.recommendUsers, and its
 * follow status is copied onto the entry. When the new status is 1, the recommend adapter's data
 * is scanned for entries still at status 0. If none remain, the have_followed_all toast is shown
 * and a TopicRecommendRunnable of kind 0 is posted after 2000 ms; otherwise one of kind 1 is
 * posted after 800 ms.
 */
package app.discover;

import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.DiscoverHeaderControl;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import app.discover.follow.TopicRecommendUserAdapter;
import app.follow.UserInfo;
import app.util.AppUtilsKt;
import app.util.MainHandler;
import common.core.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.TopicRecommendRunnable;

public final class RecommendFollowObserver<T> implements EventBus.ChangeListener {
    public final DiscoverHeaderControl control;

    public RecommendFollowObserver(DiscoverHeaderControl discoverHeaderControl) {
        this.control = discoverHeaderControl;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(30238);
        // Any event object that is not a UserInfo throws ClassCastException here; null passes the
        // cast and is then skipped by the guard below.
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(30244);
        List<TopicRecommendUserInfo> recommendUsers = this.control.recommendUsers;
        // A null list, a null event or an empty list leaves everything unchanged.
        if (!(recommendUsers == null || userInfo == null || recommendUsers.isEmpty())) {
            Iterator it2 = recommendUsers.iterator();
            while (it2.hasNext()) {
                TopicRecommendUserInfo topicRecommendUserInfo = (TopicRecommendUserInfo) it2.next();
                if (TextUtils.equals(topicRecommendUserInfo.getUserId(), userInfo.userId)) {
                    topicRecommendUserInfo.setFollowStatus(userInfo.followStatus);
                    // Only status 1 leads to the adapter check; any other status just updates the
                    // entry, and the scan goes on to later entries.
                    if (topicRecommendUserInfo.getFollowStatus() == 1) {
                        // With no adapter data there is nothing to follow next, so the loop ends
                        // without a toast or a runnable.
                        if (DiscoverHeaderControl.getRecommendUserAdapter(this.control).data.isEmpty()) {
                            break;
                        }
                        Iterable iterable = DiscoverHeaderControl.getRecommendUserAdapter(this.control).data;
                        ArrayList arrayList = new ArrayList();
                        Iterator it3 = iterable.iterator();
                        while (it3.hasNext()) {
                            Object next = it3.next();
                            // For example, adapter entries with statuses 1, 1 and 0 leave one
                            // unfollowed user, so the kind 1 runnable is posted after 800 ms.
                            if (((TopicRecommendUserInfo) next).getFollowStatus() == 0) {
                                arrayList.add(next);
                            }
                        }
                        TopicRecommendUserAdapter adapter = DiscoverHeaderControl.getRecommendUserAdapter(this.control);
                        boolean allFollowed = arrayList.isEmpty();
                        AppMethodBeat.i(29926);
                        if (allFollowed) {
                            AppUtilsKt.showToast(adapter.context.getResources().getString(R.string.have_followed_all));
                            MainHandler.postDelayed(new TopicRecommendRunnable(0, adapter, topicRecommendUserInfo), 2000L);
                        } else {
                            MainHandler.postDelayed(new TopicRecommendRunnable(1, adapter, topicRecommendUserInfo), 800L);
                        }
                        AppMethodBeat.o(29926);
                        // Ends the scan after scheduling, so at most one runnable is posted per
                        // event.
                        break;
                    }
                }
            }
        }
        AppMethodBeat.o(30244);
        AppMethodBeat.o(30238);
    }
}
