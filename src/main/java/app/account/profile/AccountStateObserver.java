/*
 * Keeps the profile page in step with account changes. Each delivered AccountInfo goes into the
 * fragment together with a login flag read fresh from the account manager. When no one is logged
 * in, the video and like counters and the unread count are cleared, and the page is redrawn at the
 * end. The only state is the fragment given to the constructor, whose fields onChanged writes
 * directly.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.MeFragment;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.cloudconfig.UnreadCountHelper;

import common.core.event.EventBus;

import java.util.Objects;

public final class AccountStateObserver<T> implements EventBus.ChangeListener {
    public final MeFragment fragment;

    public AccountStateObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(46011);
        // The payload must be an AccountInfo; any other type throws ClassCastException before the
        // fragment is touched.
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(46014);
        MeFragment fragment = this.fragment;
        int pageIndex = MeFragment.PAGE_INDEX;
        AppMethodBeat.i(45330);
        Objects.requireNonNull(fragment);
        AppMethodBeat.i(45226);
        AccountManager2 manager = AccountManager2.Holder.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(manager, "AccountManager2.getInstance()");
        // The flag comes from the manager, not from the delivered AccountInfo, and must be set
        // before updateLoginState and the check below read it.
        fragment.isLogin = manager.isLoggedIn();
        fragment.isRefreshing = false;
        fragment.updateUserInfo(accountInfo, false);
        fragment.updateLoginState(fragment.isLogin);
        if (!fragment.isLogin) {
            // logged out: reset the counters shown on the page
            fragment.setVideoCount(0);
            fragment.setLikeCount("0");
            UnreadCountHelper.INSTANCE.clearUnreadCount();
        }
        // The redraw runs last so that it shows the counters as just reset.
        fragment.refreshViews();
        AppMethodBeat.o(45226);
        AppMethodBeat.o(45330);
        AppMethodBeat.o(46014);
        AppMethodBeat.o(46011);
    }
}
