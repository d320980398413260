/*
 * Fetches topic banners and reports them through BannerCallback. fetchBanners takes the
 * CachedRequest produced by BannerServiceLazy and builds query parameters from the basic set plus
 * the signed-in user id and the content language. It then subscribes to the fetch, tied to a
 * LifecycleOwner. A SUCCESS Resource carrying a banner goes to onSuccess. Any other status starts
 * a new fetch with one fewer retry, and once the count reaches zero it calls onError.
 */
package topic.loader;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicBanner;

import app.account.AccountManager2;
import app.cloudconfig.LanguagePrefs;
import app.topic.TopicUrls;
import app.util2.CommonUtils;

import f.w.a.ObservableSubscribeProxy;
import f.w.a.u.b.AndroidLifecycleScopeProvider;

import g1.a.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.fetch.CachedRequest;
import net.fetch.MusicPanel;
import app.fetch.NetworkBoundResource;
import app.fetch.Resource;

public final class TopicBannerLoader {
    /**
     * Holds what AppCompatDelegateImpl.h.j0 returns for BannerServiceLazy; fetchBanners reads it
     * with getValue() and casts it to CachedRequest.
     */
    public final k1.e apiLazy;
    /**
     * Passed to every BannerRequest this loader builds. It is not the userId query parameter,
     * which is read from AccountManager2 on each fetch.
     */
    public final String userId;

    public interface BannerCallback {
        void onError(Throwable th);

        void onSuccess(TopicBanner topicBanner);
    }

    final class BannerServiceLazy extends Lambda implements k1.w.b.a {
        public BannerServiceLazy() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(30209);
            AppMethodBeat.i(30214);
            TopicBannerLoader loader = TopicBannerLoader.this;
            AppMethodBeat.i(30249);
            Objects.requireNonNull(loader);
            AppMethodBeat.i(30237);
            Objects.requireNonNull(TopicUrls.INSTANCE);
            String bannerUrl = TopicUrls.bannerUrl;
            AppMethodBeat.o(30237);
            AppMethodBeat.o(30249);
            String userId = TopicBannerLoader.this.userId;
            // The lambda passes itself as the first argument, which BannerRequest does not keep.
            BannerRequest bannerRequest = new BannerRequest(this, bannerUrl, userId);
            AppMethodBeat.o(30214);
            AppMethodBeat.o(30209);
            return bannerRequest;
        }
    }

    public TopicBannerLoader(String str) {
        Intrinsics.checkNotNullParameter(str, "userId");
        AppMethodBeat.i(30242);
        this.userId = str;
        this.apiLazy = AppCompatDelegateImpl.h.j0(new BannerServiceLazy());
        AppMethodBeat.o(30242);
    }

    /**
     * Default-argument bridge: when bit 16 of mask is set, retryCount is replaced by 3, so a
     * default call makes up to four attempts in all.
     */
    public static void fetchBanners$default(TopicBannerLoader topicBannerLoader, LifecycleOwner lifecycleOwner, BannerCallback bannerCallback, boolean useCache, boolean forceRefresh, int retryCount, int mask) {
        AppMethodBeat.i(30218);
        if ((mask & 16) != 0) {
            retryCount = 3;
        }
        topicBannerLoader.fetchBanners(lifecycleOwner, bannerCallback, useCache, forceRefresh, retryCount);
        AppMethodBeat.o(30218);
    }

    /**
     * Every call, including each retry, rebuilds the parameters and opens its own subscription.
     */
    public final void fetchBanners(LifecycleOwner lifecycleOwner, BannerCallback bannerCallback, boolean useCache, boolean forceRefresh, int retryCount) {
        AppMethodBeat.i(30216);
        Intrinsics.checkNotNullParameter(bannerCallback, "callback");
        AppMethodBeat.i(30207);
        NetworkBoundResource networkBoundResource = (CachedRequest) this.apiLazy.getValue();
        AppMethodBeat.o(30207);
        AppMethodBeat.i(30233);
        // userId and contentLanguage are put directly into the map that getBasicParams returns.
        Map<String, String> params = CommonUtils.getBasicParams();
        Intrinsics.checkNotNullExpressionValue(params, "RequestUtils.getBasicParams()");
        AccountManager2 instance = AccountManager2.Holder.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(instance, "TrendNewsAccountManager.getInstance()");
        String currentUserId;
        // A signed-out user, or one with an empty id, leaves userId out of the parameters
        // entirely.
        if (instance.isLoggedIn()) {
            Intrinsics.checkNotNullExpressionValue(instance, "TrendNewsAccountManager.getInstance()");
            currentUserId = instance.getUserId();
        } else {
            currentUserId = "";
        }
        Intrinsics.checkNotNullExpressionValue(currentUserId, "if (TrendNewsAccountMana\u2026Instance().userId else \"\"");
        if (!TextUtils.isEmpty(currentUserId)) {
            params.put("userId", currentUserId);
        }
        // contentLanguage is always sent, taken from the stored video language or its default.
        String contentLanguage = LanguagePrefs.getVideoLanguageOrDefault();
        params.put("contentLanguage", contentLanguage);
        AppMethodBeat.o(30233);
        Observable observable = networkBoundResource.fetchData(params, useCache, forceRefresh).o(g1.a.u.a.a.a());
        Action onDispose = new Action() {
            @Override
            public final void run() {
                AppMethodBeat.i(30187);
                Objects.requireNonNull(TopicBannerLoader.this);
                AppMethodBeat.o(30187);
            }
        };
        Consumer onSubscribe = g1.a.y.b.a.d;
        Observable lifecycleObservable = new g1.a.y.e.d.f_2<>(observable, onSubscribe, onDispose);
        Intrinsics.checkNotNullExpressionValue(lifecycleObservable, "mBannerResource.fetchDat\u2026ing = false\n            }");
        AndroidLifecycleScopeProvider lifecycleProvider = AndroidLifecycleScopeProvider.c(lifecycleOwner);
        Intrinsics.checkNotNullExpressionValue(lifecycleProvider, "AndroidLifecycleScopeProvider.from(lifeCycle)");
        // Binds the subscription to the scope built from lifecycleOwner, through
        // CommonUtils.autoDisposable.
        Object requestAutoDispose = lifecycleObservable.g(CommonUtils.autoDisposable(lifecycleProvider));
        Intrinsics.checkExpressionValueIsNotNull(requestAutoDispose, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) requestAutoDispose).e(new Consumer() {
            @Override
            public void accept(Object value) {
                AppMethodBeat.i(30202);
                Resource resource = (Resource) value;
                AppMethodBeat.i(30206);
                Objects.requireNonNull(TopicBannerLoader.this);
                // Only a SUCCESS with non-null data reaches onSuccess; a SUCCESS carrying null is
                // dropped without calling either method.
                if (resource.status == MusicPanel.SUCCESS) {
                    TopicBanner topicBanner = (TopicBanner) resource.data;
                    if (topicBanner != null) {
                        bannerCallback.onSuccess(topicBanner);
                    }
                } else {
                    // Retries reuse the same flags and count down. With retryCount 2, a failure
                    // triggers a fetch with 1, then one with 0, and the third failure calls
                    // onError.
                    int remaining = retryCount;
                    if (remaining > 0) {
                        TopicBannerLoader.this.fetchBanners(lifecycleOwner, bannerCallback, useCache, forceRefresh, remaining - 1);
                    } else {
                        // onError receives the Resource's throwable as it is, which may be null.
                        bannerCallback.onError(resource.throwable);
                    }
                }
                AppMethodBeat.o(30206);
                AppMethodBeat.o(30202);
            }
        });
        AppMethodBeat.o(30216);
    }
}
