/*
 * Loads topic banners through a lazily created TopicBannerParser and delivers the results on the
 * main thread to a BannerCallback through BannerLoadConsumer. Each request sends the basic app
 * params and the content language. It adds userId only when an account is logged in and its id is
 * non-empty. The subscription is auto-disposed with the given lifecycle owner's lifecycle.
 */
package app.topic.discover.data.load

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.account.AccountManager2
import app.status.LanguageSettings
import app.topic.detail.ApiUrls
import app.util3.AppUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.alnevia.topic.model.data.TopicBanner
import io.reactivex.android.schedulers.AndroidSchedulers
import app.fetch.CacheableRemoteResource

class BannerFetcher(private val userId: String) {
    /**
     * Created on the first fetch. The constructor userId goes to the parser, while the request
     * params use the id of the account logged in at call time.
     */
    private val bannerApi: CacheableRemoteResource<TopicBanner> by lazy {
        TopicBannerParser(ApiUrls.bannerUrl, userId)
    }

    fun fetchBanners(
        lifecycleOwner: LifecycleOwner,
        callback: BannerCallback,
        needCache: Boolean,
        needAsync: Boolean,
        maxRetry: Int = 3
    ) {
        val params = AppUtils.getBasicParams()
        val accountManager = AccountManager2.getInstance()
        val currentUserId = if (accountManager.isLoggedIn()) accountManager.userId else ""
        if (!TextUtils.isEmpty(currentUserId)) {
            params["userId"] = currentUserId
        }
        params["contentLanguage"] = LanguageSettings.getContentLanguage()
        bannerApi.load(params, needCache, needAsync)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            // The observer fetches again with the same arguments while retries remain
            .subscribe(BannerLoadConsumer(this, maxRetry, lifecycleOwner, callback, needCache, needAsync))
    }

    interface BannerCallback {
        fun onBannersLoaded(banners: TopicBanner)
        fun onError(error: Throwable)
    }
}
