package follow.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;
import v.a.e.a.c;

public final class RefreshObserver implements c {
    public final FollowListPresenter presenter;

    /**
     * Any change, whatever its value, reloads the list with refresh(true), and the payload is
     * never read.
     */
    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(50919);
        FollowListPresenter followListPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(followListPresenter, "this$0");
        followListPresenter.refresh(true);
        AppMethodBeat.o(50919);
    }

    public RefreshObserver(FollowListPresenter followListPresenter) {
        this.presenter = followListPresenter;
    }
}
