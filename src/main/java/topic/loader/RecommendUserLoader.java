/*
 * Holds the source of recommended-user requests and the callback contract for their results. The
 * constructor passes a RecommendUserServiceLazy to AppCompatDelegateImpl.h.j0 and stores the
 * result in apiLazy. Invoking that lambda builds a RecommendUserRequest for
 * TopicUrls.recommendUserUrl.
 */
package topic.loader;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import app.topic.TopicUrls;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

public final class RecommendUserLoader {
    public static final int defaultCount;
    public final k1.e apiLazy;

    public interface RecommendUserCallback {
        void onError(Throwable th);

        void onSuccess(List<TopicRecommendUserInfo> list);
    }

    static {
        defaultCount = 0;
        AppMethodBeat.i(30235);
        AppMethodBeat.o(30235);
    }

    /**
     * A zero-argument Lambda (super(0)) whose invoke returns a new RecommendUserRequest every time
     * it runs.
     */
    final class RecommendUserServiceLazy extends Lambda implements k1.w.b.a {
        public RecommendUserServiceLazy() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(30189);
            AppMethodBeat.i(30193);
            RecommendUserLoader loader = RecommendUserLoader.this;
            int count = RecommendUserLoader.defaultCount;
            AppMethodBeat.i(30243);
            Objects.requireNonNull(loader);
            AppMethodBeat.i(30219);
            Objects.requireNonNull(TopicUrls.INSTANCE);
            String recommendUserUrl = TopicUrls.recommendUserUrl;
            AppMethodBeat.o(30219);
            AppMethodBeat.o(30243);
            // The lambda passes itself as the request's first argument, which RecommendUserRequest
            // does not store.
            RecommendUserRequest recommendUserRequest = new RecommendUserRequest(this, recommendUserUrl);
            AppMethodBeat.o(30193);
            AppMethodBeat.o(30189);
            return recommendUserRequest;
        }
    }

    public RecommendUserLoader() {
        AppMethodBeat.i(30231);
        this.apiLazy = AppCompatDelegateImpl.h.j0(new RecommendUserServiceLazy());
        AppMethodBeat.o(30231);
    }
}
