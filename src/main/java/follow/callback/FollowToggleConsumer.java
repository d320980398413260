/*
 * RxJava Consumer of a FollowResult that mirrors FollowResultConsumer with the states swapped,
 * passing 1 as the second report argument. When the presenter's target is non-null, code 1 reports
 * success, sets the button to 0 and records followStatus 0. A null or any other code reports
 * failure and puts the button back to 1, leaving followStatus as it was. FollowErrorConsumer
 * repeats that failure branch for errors.
 */
package follow.callback;

import app.fans.FansAdapter;
import app.fans.FansInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.FollowReporter;
import app.follow.FollowUtils.FollowResult;
import app.ui.refresh.RefreshView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowToggleConsumer implements Consumer<FollowResult> {
    public final FollowListPresenter presenter;
    public final FansInfo fansInfo;
    public final FansAdapter adapter;
    public final FollowButton view;

    @Override
    public final void accept(FollowResult obj) {
        AppMethodBeat.i(50909);
        FollowResult response = obj;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        Intrinsics.checkNotNullParameter(this.fansInfo, "$fansInfo");
        Intrinsics.checkNotNullParameter(this.adapter, "$adapter");
        Intrinsics.checkNotNullParameter(this.view, "$view");
        // With a null target the whole result is dropped, including the report.
        if (((RefreshView) this.presenter.target) != null) {
            Integer num = response.code;
            // Example: code 1 leaves the button at 0, while code 0 or a null code returns it to 1.
            // The adapter field is already a FansAdapter, so no cast is needed here.
            if (num == null || num.intValue() != 1) {
                FollowReporter followReporter = FollowReporter.INSTANCE;
                FollowReporter.reportFollow(followReporter, "followes_list", 1, false, false, this.fansInfo.nickName, this.fansInfo.userId, 0, 64);
                this.adapter.updateFollowState(this.view, 1);
            } else {
                FollowReporter followReporter2 = FollowReporter.INSTANCE;
                FollowReporter.reportFollow(followReporter2, "followes_list", 1, false, true, this.fansInfo.nickName, this.fansInfo.userId, 0, 64);
                this.adapter.updateFollowState(this.view, 0);
                this.fansInfo.followStatus = 0;
            }
        }
        AppMethodBeat.o(50909);
    }

    public FollowToggleConsumer(FollowListPresenter followListPresenter, FansInfo fansInfo, FansAdapter followAdapter, FollowButton followButton) {
        this.presenter = followListPresenter;
        this.fansInfo = fansInfo;
        this.adapter = followAdapter;
        this.view = followButton;
    }
}
