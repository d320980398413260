/*
 * RxJava Consumer of a FollowResult that settles a follow button. Nothing runs, not even the
 * report, while the presenter's target is null. Code 1 reports success (fifth argument true), sets
 * the button to state 1 and records followStatus 1 in fansInfo. Any other code reports with false
 * and sets the button to 0 without touching followStatus. FollowRollbackConsumer repeats this
 * failure branch for errors.
 */
package follow.callback;

import app.fans.FansAdapter;
import app.fans.FansInfo;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowReporter;
import app.follow.FollowUtils.FollowResult;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.refresh.RefreshView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowResultConsumer implements Consumer<FollowResult> {
    public final FollowListPresenter presenter;
    public final FansInfo fansInfo;
    public final BaseQuickAdapter adapter;
    public final View view;

    public FollowResultConsumer(FollowListPresenter followListPresenter, FansInfo fansInfo, BaseQuickAdapter itemAdapter, View view) {
        this.presenter = followListPresenter;
        this.fansInfo = fansInfo;
        this.adapter = itemAdapter;
        this.view = view;
    }

    @Override
    public final void accept(FollowResult obj) {
        AppMethodBeat.i(50900);
        FollowResult response = obj;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        Intrinsics.checkNotNullParameter(this.fansInfo, "$it");
        Intrinsics.checkNotNullParameter(this.adapter, "$adapter");
        Intrinsics.checkNotNullParameter(this.view, "$view");
        // Casting a null target succeeds, so a null target just skips the update; a non-null
        // target must be a RefreshView.
        if (((RefreshView) this.presenter.target) != null) {
            Integer num = response.code;
            // A null code or any code other than 1 counts as failure. Both branches cast the
            // adapter to FansAdapter, so any other BaseQuickAdapter type throws.
            if (num == null || num.intValue() != 1) {
                FollowReporter followReporter = FollowReporter.INSTANCE;
                FollowReporter.reportFollow(followReporter, "followes_list", 0, false, false, this.fansInfo.nickName, this.fansInfo.userId, 0, 64);
                ((FansAdapter) this.adapter).updateFollowState(this.view, 0);
            } else {
                FollowReporter followReporter2 = FollowReporter.INSTANCE;
                FollowReporter.reportFollow(followReporter2, "followes_list", 0, false, true, this.fansInfo.nickName, this.fansInfo.userId, 0, 64);
                ((FansAdapter) this.adapter).updateFollowState(this.view, 1);
                // Only the success branch writes followStatus, so on failure the model keeps its
                // earlier value while the button shows 0.
                this.fansInfo.followStatus = 1;
            }
        }
        AppMethodBeat.o(50900);
    }
}
