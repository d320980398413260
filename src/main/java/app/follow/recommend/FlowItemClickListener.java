/*
 * Handles a tap on one video thumbnail in a recommended user's row. After a 300 ms debounce and a
 * bounds and null check on the tapped position, it reports the click and saves the user's whole
 * video list under the user's id. It then opens the tapped item and reports the click a second
 * time through SolviRexManager. The debounce time is kept on the owning RecommendUserAdapter, not
 * on this listener.
 */
package app.follow.recommend;

import android.os.SystemClock;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.image.loader.VideoListCache;
import app.data.dao.SolviRexManager;
import app.follow.FollowReporter;
import app.follow.UserInfo;
import app.router.DeepLinkRouter;
import com.alnevia.view.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FlowItemClickListener implements BaseQuickAdapter.ItemClickListener {
    public final RecommendUserAdapter owner;
    public final UserInfo userInfo;

    public FlowItemClickListener(RecommendUserAdapter recommendUserAdapter, UserInfo userInfo) {
        this.owner = recommendUserAdapter;
        this.userInfo = userInfo;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        RecommendUserAdapter recommendUserAdapter = this.owner;
        UserInfo userInfo = this.userInfo;
        AppMethodBeat.i(51999);
        Intrinsics.checkNotNullParameter(recommendUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(userInfo, "$userInfo");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // ignore clicks that come within 300 ms of the previous one
        if (elapsedRealtime - recommendUserAdapter.getLastClickTime() > 300 && position < userInfo.videoItems.size() && userInfo.videoItems.get(position) != null) {
            ZalsaViaItem item = (ZalsaViaItem) userInfo.videoItems.get(position);
            FollowReporter followReporter = FollowReporter.INSTANCE;
            followReporter.reportClickCreator(position, userInfo.followStatus, "thumbnail", item.source, followReporter.getNoFollowReason(), userInfo.friendType, recommendUserAdapter.getEmptyString());
            VideoListCache.INSTANCE.saveVideoList(userInfo.userId, new VideoListCache.VideoList(userInfo.videoItems));
            DeepLinkRouter.openFeedItem(item, 9, userInfo.userId, 4);
            SolviRexManager.reportClick(userInfo.videoItems.get(position), 0, "");
        }
        // The time is recorded even for ignored taps, so steady tapping stays suppressed. With a
        // previous tap at 0, taps at 200 and 400 ms are both dropped, because each is measured
        // against the tap just before it.
        recommendUserAdapter.setLastClickTime(elapsedRealtime);
        AppMethodBeat.o(51999);
    }
}
