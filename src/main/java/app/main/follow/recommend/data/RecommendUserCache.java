package app.main.follow.recommend.data;

import java.util.ArrayList;
import java.util.List;

import app.follow.UserInfo;

/**
 * The recommended users last loaded, shared by every place that shows recommendation cards.
 */
public class RecommendUserCache {
    public List<UserInfo> users;
    public long time;

    public RecommendUserCache(List<UserInfo> users) {
        this.users = users != null ? new ArrayList<>(users) : new ArrayList<UserInfo>();
        this.time = System.currentTimeMillis();
    }
}
