/*
 * Holds a friend-list request that is built only on first use, through a Kotlin lazy delegate. The
 * nested LoaderFactory creates the request, and it always targets TopicUrls.RECOMMEND_USER_URL.
 * LoadCallback is the listener type that ErrorConsumer and ListConsumer forward errors and loaded
 * user lists to.
 */
package app.friend.fetch;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.topic.TopicUrls;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FriendListLoader {
    public static final int defaultType;
    public final Lazy loader;

    public static interface LoadCallback {
        void onError(Throwable th);

        void onLoaded(List<UserInfo> list);
    }

    public FriendListLoader() {
        AppMethodBeat.i(42633);
        final class LoaderFactory extends Lambda implements Function0 {
            public LoaderFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(42638);
                AppMethodBeat.i(42644);
                FriendListRequest loader = new FriendListRequest(this, FriendListLoader.this.getUrl());
                AppMethodBeat.o(42644);
                AppMethodBeat.o(42638);
                return loader;
            }
        }

        // Kotlin's lazy defaults to synchronized initialization, so the factory runs at most once
        // even when first access happens concurrently.
        this.loader = kotlin.LazyKt.lazy(new LoaderFactory());
        AppMethodBeat.o(42633);
    }

    private String getUrl() {
        AppMethodBeat.i(42643);
        AppMethodBeat.i(42623);
        String url = TopicUrls.RECOMMEND_USER_URL;
        AppMethodBeat.o(42623);
        AppMethodBeat.o(42643);
        return url;
    }

    static {
        defaultType = 0;
        AppMethodBeat.i(42639);
        AppMethodBeat.o(42639);
    }
}
