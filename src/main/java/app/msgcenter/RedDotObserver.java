package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.cloudconfig.UnreadCountHelper;

import common.core.event.EventBus;

public final class RedDotObserver<T> implements EventBus.Observer {
    public final MsgCenterPresenter presenter;

    public RedDotObserver(MsgCenterPresenter msgCenterPresenter) {
        this.presenter = msgCenterPresenter;
    }

    /**
     * Refreshes the list on every event. When no account is logged in, it also clears the unread
     * counts first and then posts red_dot_status_changed, so listeners read counts that are
     * already cleared.
     */
    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(44529);
        AppMethodBeat.i(44533);
        this.presenter.refresh(true);
        AccountManager2 accountManager = AccountManager2.getInstance();
        if (!accountManager.isLoggedIn()) {
            AppMethodBeat.i(44639);
            AppMethodBeat.i(44585);
            UnreadCountHelper.INSTANCE.clear();
            EventBus.get().with("red_dot_status_changed").post();
            AppMethodBeat.o(44585);
            AppMethodBeat.o(44639);
        }
        AppMethodBeat.o(44533);
        AppMethodBeat.o(44529);
    }
}
