/*
 * Rebinds the Me page whenever an AccountInfo is emitted. It refreshes the login flag, clears
 * hasLoadedUser, rebinds user info and shows or hides the works list. When logged out it also
 * zeroes the counts and unread badges. It then shares the profile.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.MeFragment;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.cloudconfig.UnreadCountHelper;
import androidx.lifecycle.Observer;

public final class MeProfileObserver implements Observer {
    public final MeFragment this$0;

    public MeProfileObserver(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(54403);
        MeFragment meFragment = this.this$0;
        AccountInfo accountInfo = (AccountInfo) obj;
        int baseIndex = MeFragment.BASE_INDEX;
        AppMethodBeat.i(54314);
        // loggedIn must be set first, because showWorksList and the logged-out branch below both
        // read it.
        meFragment.loggedIn = AccountManager2.getInstance().isLoggedIn();
        // Reset so that later binds from MeUserInfoObserver, which pass this flag, treat the user
        // as not yet loaded.
        meFragment.hasLoadedUser = false;
        meFragment.bindUserInfo(accountInfo, false);
        meFragment.showWorksList(meFragment.loggedIn);
        if (!meFragment.loggedIn) {
            meFragment.setWorksCount(0);
            meFragment.setLikesCount("0");
            UnreadCountHelper.INSTANCE.resetUnreadCounts();
        }
        meFragment.shareProfile();
        AppMethodBeat.o(54314);
        AppMethodBeat.o(54403);
    }
}
