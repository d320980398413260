/*
 * Function0 singleton that calls RecommendFriendHttp.requestHaveFriend when invoked and returns
 * null. It holds no state, so the shared INSTANCE can be reused freely.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.friend.http.RecommendFriendHttp;

import kotlin.jvm.functions.Function0;

public final class HomeBannerAction implements Function0 {
    public static final HomeBannerAction INSTANCE = new HomeBannerAction();

    @Override
    public final Object invoke() {
        AppMethodBeat.i(35940);
        RecommendFriendHttp.requestHaveFriend();
        AppMethodBeat.o(35940);
        return null;
    }
}
