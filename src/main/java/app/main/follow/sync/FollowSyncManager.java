package app.main.follow.sync;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.follow.UserInfo;

/**
 * Follow changes made while a feed was not listening (for example on a profile page). A feed
 * applies the one that concerns the author it last played when "follow_action" arrives empty.
 */
public final class FollowSyncManager {
    public static final List<UserInfo> PENDING_USERS = new CopyOnWriteArrayList<>();

    private FollowSyncManager() {
    }

    /** Records a changed user, replacing an older entry for the same userId. */
    public static void add(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        for (UserInfo user : PENDING_USERS) {
            if (user.userId != null && user.userId.equals(userInfo.userId)) {
                PENDING_USERS.remove(user);
            }
        }
        PENDING_USERS.add(userInfo);
    }
}
