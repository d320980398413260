/*
 * LiveData Observer whose every change, whatever the value and including null, calls
 * requestData(true) on the presenter.
 */
package follow.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class RefreshObserver implements Observer {
    /**
     * This must be non-null, because the Intrinsics check in onChanged throws otherwise.
     */
    public final FollowListPresenter presenter;

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(50919);
        FollowListPresenter followListPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(followListPresenter, "this$0");
        followListPresenter.requestData(true);
        AppMethodBeat.o(50919);
    }

    public RefreshObserver(FollowListPresenter followListPresenter) {
        this.presenter = followListPresenter;
    }
}
