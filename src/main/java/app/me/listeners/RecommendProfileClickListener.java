/*
 * Handles a tap on a whole row in the recommended-users list. It looks up the row's UserInfo and
 * records an analytics click whose element name depends on the fragment's verifiedType. It then
 * passes the user's id, name, icon and follow status to DeepLinkRouter.trackFollow with the
 * RecommendedList_Follow source.
 */
package app.me.listeners;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.UserInfo;
import common.nav.deep.link.router.DeepLinkRouter;

public final class RecommendProfileClickListener implements BaseQuickAdapter.ItemClickListener {
    public final UserListAdapter $adapter;
    public final AccountFragment this$0;

    public RecommendProfileClickListener(UserListAdapter userListAdapter, AccountFragment accountFragment) {
        this.$adapter = userListAdapter;
        this.this$0 = accountFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        String str;
        AppMethodBeat.i(54426);
        AccountFragment accountFragment = this.this$0;
        UserInfo userInfo = (UserInfo) this.$adapter.mData.get(position);
        // A null entry at this position skips both the tracking and the routing.
        if (userInfo != null) {
            String trigger = accountFragment.recommendTrigger;
            String name = userInfo.name;
            Integer num = accountFragment.verifiedType;
            // Only a verifiedType of exactly 0 gives profile_image. A null or any other value, for
            // example 2, gives verificated_profile_image.
            if (num == null || num.intValue() != 0) {
                str = "verificated_profile_image";
            } else {
                str = "profile_image";
            }
            DataCenterTracker.trackClick(trigger, name, str, AccountFragment.resolveSourceType(accountFragment, userInfo));
            DeepLinkRouter.trackFollow(userInfo.userId, userInfo.name, userInfo.icon, userInfo.followStatus, "RecommendedList_Follow");
        }
        AppMethodBeat.o(54426);
    }
}
