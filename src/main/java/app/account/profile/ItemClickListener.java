/*
 * Handles a tap on a recommended-user row: it logs the click with the fragment's trace info, image
 * kind and follow source, then opens that user's account page tagged RecommendedList_Follow.
 */
package app.account.profile;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.follow.UserInfo;
import com.alnevia.view.adapter.BaseQuickAdapter;

import app.download.task.AppUtils;

public final class ItemClickListener implements BaseQuickAdapter.OnItemChildClickListener2 {
    public final RecommendUserAdapter adapter;
    public final AccountHolder viewModel;

    public ItemClickListener(AccountHolder accountHolder, RecommendUserAdapter recommendUserAdapter) {
        this.viewModel = accountHolder;
        this.adapter = recommendUserAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter, View view, int position) {
        AppMethodBeat.i(45913);
        // A null entry at this position is skipped, so nothing is logged or opened.
        UserInfo userInfo = this.adapter.userList.get(position);
        if (userInfo != null) {
            // The holder's this$0 is the AccountFragment whose trace info, verification type and
            // follow source feed the log.
            AccountFragment accountFragment = this.viewModel.this$0;
            String traceInfo = accountFragment.serverUTraceInfo;
            String nickname = userInfo.nickname;
            Integer verifiedType = accountFragment.verifiedType;
            // verifiedType exactly 0 gives profile_image; null or any other value, for example 1,
            // gives verificated_profile_image.
            ProfileTracker.clickRecommendedListFollow(traceInfo, nickname, verifiedType == null || verifiedType.intValue() != 0 ? "verificated_profile_image" : "profile_image",
                    AccountFragment.getFollowSource(this.viewModel.this$0, userInfo));
            AppUtils.navigateToAccountPage(userInfo.userId, userInfo.nickname, userInfo.icon, userInfo.followStatus, "RecommendedList_Follow");
        }
        AppMethodBeat.o(45913);
    }
}
