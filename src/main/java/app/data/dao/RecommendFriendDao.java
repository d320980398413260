package app.data.dao;

/**
 * Implemented by RecommendFriendDaoImpl. It declares no methods.
 */
public interface RecommendFriendDao {
}
