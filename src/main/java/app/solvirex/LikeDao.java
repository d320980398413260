package app.solvirex;

/**
 * The LikeCache table's DAO type; LikeCacheDao implements it. It declares no methods: callers
 * use LikeCacheDao's statements directly.
 */
public interface LikeDao {
}
