package app.main.recommend.following;

import app.main.follow.recommend.data.RecommendUserCache;
import app.main.follow.recommend.data.RecommendUserRepository;

/**
 * Readies the recommended-user list that the following feed's cards use: a list older than
 * MAX_AGE_MS is dropped, so the cards load a fresh one.
 */
public final class FollowingRecommendLoader {
    public static final long MAX_AGE_MS = 30L * 60L * 1000L;

    private FollowingRecommendLoader() {
    }

    public static void init() {
        RecommendUserRepository repository = RecommendUserRepository.Companion.getInstance();
        RecommendUserCache cache = repository.cache;
        if (cache != null && System.currentTimeMillis() - cache.time > MAX_AGE_MS) {
            repository.clear();
        }
    }
}
