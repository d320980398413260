/*
 * RxJava Consumer of errors that puts a follow button back to state 0. It sends the same report as
 * FollowResultConsumer's failure branch: "followes_list", 0 as the second argument and both flags
 * false. It leaves fansInfo.followStatus unchanged.
 */
package follow.callback;

import app.fans.FansAdapter;
import app.fans.FansInfo;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowReporter;
import com.alnevia.view.adapter.BaseQuickAdapter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowRollbackConsumer implements Consumer<Throwable> {
    public final FansInfo fansInfo;
    public final BaseQuickAdapter adapter;
    public final View view;

    public FollowRollbackConsumer(FansInfo fansInfo, BaseQuickAdapter itemAdapter, View view) {
        this.fansInfo = fansInfo;
        this.adapter = itemAdapter;
        this.view = view;
    }

    @Override
    public final void accept(Throwable obj) {
        AppMethodBeat.i(50905);
        Throwable th = obj;
        Intrinsics.checkNotNullParameter(this.fansInfo, "$it");
        Intrinsics.checkNotNullParameter(this.adapter, "$adapter");
        Intrinsics.checkNotNullParameter(this.view, "$view");
        // No presenter view check runs here. The adapter must be a FansAdapter, or the cast
        // below throws.
        FollowReporter followReporter = FollowReporter.INSTANCE;
        // The report runs before the button update, so the event is still sent even if the cast
        // that follows fails.
        FollowReporter.reportFollow(followReporter, "followes_list", 0, false, false, this.fansInfo.nickName, this.fansInfo.userId, 0, 64);
        ((FansAdapter) this.adapter).updateFollowState(this.view, 0);
        AppMethodBeat.o(50905);
    }
}
