/*
 * Handles the result of a follow request for one row. It holds the presenter, the row's FansInfo,
 * the adapter and the row's button. In accept it reports the click to StatsReporter and sets the
 * button through FansAdapter.updateFollowState. Nothing happens when the presenter has no view.
 */
package app.fans;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.StatsReporter;
import app.follow.FollowUtils.FollowResult;
import app.trend.list.ListView;

public final class FollowClickConsumer<T> implements g1.a.x.d {
    public final FollowListPresenter presenter;
    public final FollowButton button;
    public final FansInfo info;
    public final FansAdapter adapter;

    public FollowClickConsumer(FollowListPresenter presenter, FansInfo info, FansAdapter adapter, FollowButton button) {
        super();
        this.presenter = presenter;
        this.info = info;
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void accept(Object o) {
        AppMethodBeat.i(41935);
        FollowResult result = (FollowResult) o;
        AppMethodBeat.i(41943);
        ListView listView = (ListView) this.presenter.view;
        if (listView != null) {
            Integer code = result.code;
            // Only code 1 counts as success: the button switches to not following and followStatus
            // becomes 0. Any other code, null included, puts the button back to following and
            // leaves followStatus as it was.
            if (code != null && code == 1) {
                StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "followes_list", 1, false, true, this.info.nickName, this.info.userId, 0, 64);
                this.adapter.updateFollowState(this.button, 0);
                this.info.followStatus = 0;
            } else {
                StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "followes_list", 1, false, false, this.info.nickName, this.info.userId, 0, 64);
                this.adapter.updateFollowState(this.button, 1);
            }
        }

        AppMethodBeat.o(41943);
        AppMethodBeat.o(41935);
    }
}
