/*
 * Rx consumer for an unread-message result. It records the tab key on the activity, updates the
 * official flag from noticeTime and refreshes the message badge. When the flag update reports true
 * or anything is unread, it tells the following fragment that the count changed.
 */
package app.homepage;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.news.RefreshSituation;
import app.home.fragment.FollowingContract;
import app.msgcenter.UnReadMsgBean;
import app.cloudconfig.UnreadCountHelper;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class UnreadCountConsumer implements Consumer {
    public final HomePageActivity activity;
    public final String tabKey;

    public UnreadCountConsumer(HomePageActivity homePageActivity, String str) {
        this.activity = homePageActivity;
        this.tabKey = str;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        HomePageActivity homePageActivity = this.activity;
        String str = this.tabKey;
        UnReadMsgBean unReadMsgBean = (UnReadMsgBean) o;
        Objects.requireNonNull(homePageActivity);
        AppMethodBeat.i(35818);
        // The key given at construction is stored in lastUserId before any other work.
        homePageActivity.lastUserId = str;
        boolean updateOfficialFlag = UnreadCountHelper.updateOfficialFlag(unReadMsgBean.noticeTime);
        homePageActivity.updateMessageBadge();
        // Example: a false flag with a total unread count of 0 leaves the fragment alone, while 2
        // unread or a true flag signals it.
        if (updateOfficialFlag || UnreadCountHelper.getTotalUnreadCount() > 0) {
            // The entry at 3 is signalled only if it implements FollowingContract.
            Fragment fragment = homePageActivity.fragments.get(3);
            if (fragment instanceof FollowingContract) {
                ((FollowingContract) fragment).setFeedListener(RefreshSituation.NEW_COUNT_CHANGE);
            }
        }
        AppMethodBeat.o(35818);
    }
}
