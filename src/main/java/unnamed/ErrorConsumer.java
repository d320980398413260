/*
 * RxJava error consumer for follow-card requests made by a RecommendUserPresenter. On an error, it
 * records a follow-card tracking event whose type argument is 0 or 1, matching the action. It then
 * redraws the list row at the stored position. The throwable is cast but never read, so every
 * error is handled the same way.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trend.list.ListView;
import app.follow.UserInfo;
import app.startup.lambda.RecommendUserPresenter;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final Object presenter;
    public final Object userInfo;
    public final Object data;
    public final boolean trackFlag;
    // selects which handler runs
    public final int action;
    /**
     * Index passed to notifyItemChanged; it must still be a valid row in the presenter's list.
     */
    public final int position;

    public ErrorConsumer(int action, int position, Object presenter, Object userInfo, Object data, boolean trackFlag) {
        this.action = action;
        this.position = position;
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.data = data;
        this.trackFlag = trackFlag;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object error) {
        int i = this.action;
        if (i == 0) {
            AppMethodBeat.i(42986);
            Throwable th = (Throwable) error;
            AppMethodBeat.i(42989);
            // The presenter's item field must be a ListView for the refresh that follows.
            RecommendUserPresenter.trackFollowCard((RecommendUserPresenter) this.presenter, (UserInfo) this.userInfo, 0, this.trackFlag, false);
            ((ListView) ((RecommendUserPresenter) this.presenter).item).notifyItemChanged(this.position);
            AppMethodBeat.o(42989);
            AppMethodBeat.o(42986);
        } else if (i == 1) {
            AppMethodBeat.i(43018);
            Throwable th = (Throwable) error;
            AppMethodBeat.i(43021);
            RecommendUserPresenter.trackFollowCard((RecommendUserPresenter) this.presenter, (UserInfo) this.userInfo, 1, this.trackFlag, false);
            ((ListView) ((RecommendUserPresenter) this.presenter).item).notifyItemChanged(this.position);
            AppMethodBeat.o(43021);
            AppMethodBeat.o(43018);
        } else {
            throw null;
        }
    }
}
