/*
 * Keeps the recommended-users list in step with follow changes from events. When a UserInfo event
 * arrives, it finds the first row whose userId matches, copies the new followStatus into that row
 * and redraws only that row. Null events and an empty list are ignored.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.follow.UserInfo;
import common.core.event.EventBus;

import java.util.List;
import java.util.Objects;

public final class RecommendUserUpdateObserver implements EventBus.Observer {
    public final AccountFragment this$0;

    public RecommendUserUpdateObserver(AccountFragment accountFragment) {
        this.this$0 = accountFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(54343);
        AccountFragment accountFragment = this.this$0;
        UserInfo userInfo = (UserInfo) obj;
        if (userInfo != null && !AccountFragment.access$getMRecommendUserAdapter(accountFragment).mData.isEmpty()) {
            UserListAdapter adapter = AccountFragment.access$getMRecommendUserAdapter(accountFragment);
            AppMethodBeat.i(54444);
            if (!adapter.mData.isEmpty()) {
                List<UserInfo> list = adapter.mData;
                int index = 0;
                // Update the follow status of the matching user and refresh only that row
                for (Object next : list) {
                    int nextIndex = index + 1;
                    String userId = null;
                    UserInfo item = (UserInfo) next;
                    if (item != null) {
                        userId = item.userId;
                    }
                    // Objects.equals compares the ids without failing on a null id. Only the first
                    // match is updated, and then the method returns.
                    if (Objects.equals(userId, userInfo.userId)) {
                        item.followStatus = userInfo.followStatus;
                        // The adapter position is the header count plus the data index. For
                        // example, with one header, the user at index 2 is redrawn at position 3.
                        adapter.notifyItemChanged(adapter.getHeaderCount() + index);
                        AppMethodBeat.o(54444);
                        // Both open trace pairs are closed before the early return.
                        AppMethodBeat.o(54343);
                        return;
                    }
                    index = nextIndex;
                }
            }
            AppMethodBeat.o(54444);
        }
        AppMethodBeat.o(54343);
    }
}
