package app.data.dao;

import app.friend.model.RecommendFriend;

import java.util.List;

/**
 * Implemented by RecommendFriendDaoImpl. It declares no methods.
 */
public interface RecommendFriendDao {
    // Run on the caller's thread; FriendHelper calls them from its IO coroutines.
    void insertRecommendFriend(RecommendFriend friend);

    void insertRecommendFriendList(List<RecommendFriend> friends);

    /** Keeps the newest limit rows by insertTime and deletes the rest. */
    void deleteRecommendFriendLimit(int limit);

    void deleteRecommendFriend(RecommendFriend friend);

    void deleteAllRecommendFriend();

    /** The row of userId kept for ownerId, or null. */
    RecommendFriend getRecommendFriendByUserId(String ownerId, String userId);
}
