/*
 * Holds the endpoint URLs for topic, banner, recommendation and withdraw requests, each built from
 * UrlConstants.PURI_PATH and a fixed path. Every URL is computed once in the static initializer
 * when the class first loads and kept in a static final field. A later change to PURI_PATH is
 * therefore not reflected in them.
 */
package app.topic;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.UrlConstants;
import app.trace.util.TraceHelper;

public final class TopicUrls {
    public static final String BANNER_URL;
    public static final String DETAIL_URL;
    public static final String DISCOVER_URL;
    public static final TopicUrls INSTANCE;
    public static final String POPULAR_URL;
    public static final String RECENT_URL;
    public static final String RECOMMEND_FRIEND_URL;
    public static final String RECOMMEND_USER_URL;
    public static final String WITHDRAW_INFO_URL;
    public static final String ALTENO_RECOMMEND_URL;

    static {
        AppMethodBeat.i(30163);
        INSTANCE = new TopicUrls();
        // Each field is built only from PURI_PATH and its own path literal, so the order of these
        // assignments does not matter.
        DETAIL_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH, "/topic/v1/detail");
        POPULAR_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH, "/topic/v1/popular");
        RECENT_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH, "/topic/v1/recent");
        String str = UrlConstants.PURI_PATH;
        DISCOVER_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH, "/topic/v1/discover");
        // Not every path sits under /topic: the banner, rank, user-recommend and withdraw paths
        // use other prefixes.
        BANNER_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH, "/v1/pref/banner");
        String str2 = UrlConstants.PURI_PATH;
        ALTENO_RECOMMEND_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH,
                "/v1/rank/alteno/recommend/user");
        RECOMMEND_USER_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH,
                "/v1/user/recommend/list");
        RECOMMEND_FRIEND_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH,
                "/topic/v1/recommend/friend");
        WITHDRAW_INFO_URL = TraceHelper.appendTwoStrings(new StringBuilder(), UrlConstants.PURI_PATH,
                "/alteno/withdraw/info");
        AppMethodBeat.o(30163);
    }
}
