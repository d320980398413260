/*
 * Presenter for one tag's collage list that loads pages through a lazily built
 * VideoGarviRoListLoader. On a refresh it moves items already in the impression cache behind
 * unseen ones, and it routes item taps to a login check and then the collage editor. A refresh
 * with no data first requests page 0 with cache reading and writing on, and LoaderCallback then
 * decides whether to reload via loadPage(true). Shown data is copied per tag into the shared
 * CollageTabCache, and opening the editor installs a listener there that pushes changed pages back
 * into this presenter. tagId, source, channel and contentTab start as -1 and empty strings and are
 * read by requests, cache keys and reports.
 */
package app.collage.list2;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.account.login.LoginListener;
import app.cloudconfig.LanguagePrefs;
import app.collage.list.CollageTracker;
import app.download.task.AppUtils;
import app.glide.ImpressionCache;
import app.network.request.RemoteRequest;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.trend.list.BaseListPresenter;
import app.trend.list.ListView;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.util2.CommonUtils;
import feed.collage.CollageLoader;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;
import net.gardanex.NetworkException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CollageListPresenter extends BaseListPresenter {
    /**
     * Index of the next page to request; loadPage resets it to 0 on refresh and adds one after
     * each successful load.
     */
    public int page;
    /**
     * Tag whose list is shown, -1 until set; it goes into request params, the CollageTabCache key
     * and, on first use, the impression cache key.
     */
    public int tagId;
    public String channel;
    public String source;
    public String contentTab;
    /**
     * Starts true, and LoaderCallback reloads page 0 whenever it is true after showing cached
     * data.
     */
    public boolean hasMore;
    /**
     * Backing Lazy for getSeenCache, built on first access rather than in the constructor.
     */
    public final Lazy seenCache$delegate;
    /**
     * Backing Lazy for the list loader, so every request from this presenter goes through one
     * loader and its disposables.
     */
    public final Lazy loaderLazy$delegate;

    public CollageListPresenter() {
        AppMethodBeat.i(36982);
        this.tagId = -1;
        this.channel = "";
        this.source = "";
        this.contentTab = "";
        this.hasMore = true;
        // Builds the impression cache lazily for the current tag.
        final class SeenCacheInitializer extends Lambda implements Function0 {
            public SeenCacheInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(36992);
                AppMethodBeat.i(36996);
                // Built with a list limit of 50 and the tagId read at first access as key postfix;
                // if that happens while tagId is still -1, the key stays "-1" for this presenter.
                ImpressionCache impressionCache = new ImpressionCache(50, String.valueOf(CollageListPresenter.this.tagId));
                AppMethodBeat.i(41808);
                AppMethodBeat.o(41808);
                AppMethodBeat.o(36996);
                AppMethodBeat.o(36992);
                return impressionCache;
            }
        }
        this.seenCache$delegate = LazyKt.lazy(new SeenCacheInitializer());
        this.loaderLazy$delegate = LazyKt.lazy(LoaderFactory.INSTANCE);
        AppMethodBeat.o(36982);
    }

    @Override // app.trend.list.BaseListPresenter
    public void loadData(boolean isRefresh, List list, boolean dropDuplicates, boolean loadMoreFailed) {
        AppMethodBeat.i(36952);
        // The base class loads the list with loadMoreFailed forced to false, whatever the caller
        // passed.
        super.loadData(isRefresh, list, dropDuplicates, false);
        ListView<VideoGarviRoBean> listView = (ListView) this.item;
        List<VideoGarviRoBean> data = listView != null ? listView.getData() : null;
        // With no view attached or no data, nothing is written to the tab cache.
        if (data != null) {
            CollageTabCache instance = CollageTabCache.Companion.getInstance();
            int i = this.tagId;
            // Stores the page counter and a mutable copy of the shown list in the shared tab cache
            // under tagId.
            CollageTabCache.CollageTabInfo collageTabInfo = new CollageTabCache.CollageTabInfo(this.page, CollectionsKt.toMutableList(data));
            CollageTabCache.updateTabWithDefaults(instance, i, collageTabInfo, false, 4);
        }
        AppMethodBeat.o(36952);
    }

    @Override // app.trend.list.BaseListPresenter
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VideoGarviRoBean videoGarviRoBean;
        AppMethodBeat.i(36972);
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Taps from any other adapter type are ignored, as are positions whose item is null.
        BaseQuickAdapter collageListAdapter = (CollageListAdapter) (!(baseQuickAdapter instanceof CollageListAdapter) ? null : baseQuickAdapter);
        if (!(collageListAdapter == null || (videoGarviRoBean = (VideoGarviRoBean) collageListAdapter.getItem(i)) == null)) {
            int id = view.getId();
            // Only the two apply buttons act, and the click is reported before the login check, so
            // it is counted even if login is abandoned.
            if (id == R.id.tv_apply_new || id == R.id.tv_apply_old) {
                Intrinsics.checkNotNullExpressionValue(videoGarviRoBean, "it");
                reportClick(videoGarviRoBean, "apply");
                checkLoginAndApply(view.getContext(), videoGarviRoBean);
            }
        }
        AppMethodBeat.o(36972);
    }

    @Override // app.trend.list.BaseListPresenter
    public void onBindItem(View view, Object item, int position) {
        AppMethodBeat.i(36958);
        VideoGarviRoBean videoGarviRoBean2 = (VideoGarviRoBean) item;
        AppMethodBeat.i(36955);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(videoGarviRoBean2, "item");
        // A tap on the item itself applies the collage too, reported with position "cover"; here
        // the login check runs before the report.
        checkLoginAndApply(view.getContext(), videoGarviRoBean2);
        reportClick(videoGarviRoBean2, "cover");
        AppMethodBeat.o(36955);
        AppMethodBeat.o(36958);
    }

    @Override // app.trend.list.BaseListPresenter
    public void refresh(boolean isRefresh) {
        AppMethodBeat.i(36945);
        // Three paths: a refresh with an empty list reads the cache-enabled page 0 and lets
        // LoaderCallback decide on a reload, a refresh with data reloads from page 0 via
        // loadPage(true), and a non-refresh call loads the next page.
        if (isRefresh) {
            if (this.dataList.isEmpty()) {
                AppMethodBeat.i(36941);
                AppMethodBeat.i(36937);
                VideoGarviRoListLoader loader = (VideoGarviRoListLoader) this.loaderLazy$delegate.getValue();
                AppMethodBeat.o(36937);
                int i = this.tagId;
                LoaderCallback loaderCallback = new LoaderCallback(this);
                Objects.requireNonNull(loader);
                AppMethodBeat.i(37116);
                Intrinsics.checkNotNullParameter(loaderCallback, "callback");
                Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
                Intrinsics.checkNotNullExpressionValue(buildCommonParams, "RequestUtils.getBasicParams()");
                String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
                // The params map is cast to HashMap, so buildCommonParams must return one or this
                // throws ClassCastException; the added entries go into the same map passed to
                // setParams below.
                HashMap<String, String> hashMap = (HashMap) buildCommonParams;
                hashMap.put("contentL", primaryVideoLanguage);
                // This path always asks for page 0 with size 8, independent of this.page.
                hashMap.put("page", "0");
                hashMap.put("size", String.valueOf(8));
                hashMap.put("tagId", String.valueOf(i));
                RemoteRequest remoteRequest = new RemoteRequest();
                // Cache reading and writing are both on, and the tag id is set as the url suffix.
                remoteRequest.writeCache = true;
                remoteRequest.urlSuffix = String.valueOf(i);
                remoteRequest.useCache = true;
                remoteRequest.decodeEnabled = true;
                remoteRequest.setParams(buildCommonParams);
                remoteRequest.url = loader.requestUrl;
                Scheduler scheduler = Schedulers.io();
                // The request runs on the io scheduler and delivers on the main thread;
                // CollageListMapper parses the response into (bean, cacheTime), and the consumers
                // forward success or any error to loaderCallback.
                Disposable disposable = remoteRequest.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(scheduler).map(new CollageListMapper<>(loader))
                        .subscribe(new CollageSuccessConsumer<>(loaderCallback), new CollageErrorConsumer<>(loaderCallback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // Added to the loader's disposables so it can be disposed along with the loader's
                // other requests.
                loader.disposables.add(disposable);
                AppMethodBeat.o(37116);
                AppMethodBeat.o(36941);
            } else {
                loadPage(true);
            }
        } else {
            loadPage(false);
        }
        AppMethodBeat.o(36945);
    }

    /**
     * Sends a "click_collage_list" event with the item's source type, its key as content_template,
     * this presenter's source and channel, the formatted status list and the given position
     * ("apply" or "cover" in this class).
     */
    public final void reportClick(VideoGarviRoBean videoGarviRoBean, String position) {
        HashMap hashMap = TraceHelper.traceThenNewMap(36978, 24832, 24832);
        String type = CollageTracker.INSTANCE.getSourceType(videoGarviRoBean.getCollageType());
        AppMethodBeat.i(24841);
        hashMap.put("type", type);
        AppMethodBeat.o(24841);
        String contentTemplate = videoGarviRoBean.getKey();
        AppMethodBeat.i(24841);
        hashMap.put("content_template", contentTemplate);
        AppMethodBeat.o(24841);
        TraceHelper.tracedPut(24841, hashMap, "source", this.source, 24841);
        String channel = this.channel;
        AppMethodBeat.i(24841);
        hashMap.put("channel", channel);
        AppMethodBeat.o(24841);
        String statusTag = CommonUtils.formatTabTypes(videoGarviRoBean.getStatusList());
        AppMethodBeat.i(24841);
        hashMap.put("status_tag", statusTag);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_collage_list", hashMap, null, null, null, null, null, null, false, false, true,
                reportEnabled, false, false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 36978);
    }

    public final void checkLoginAndApply(Context context, final VideoGarviRoBean videoGarviRoBean) {
        AppMethodBeat.i(36964);
        // A null context does nothing: no login prompt and no navigation.
        if (context != null) {
            AccountManager2 instance = AccountManager2.Holder.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(instance, "TrendNewsAccountManager.getInstance()");
            // Logged-in users go straight to the editor; otherwise a login prompt with the
            // no-videos tip is shown, and the same bean is applied only if login succeeds.
            if (instance.isLoggedIn()) {
                applyCollage(videoGarviRoBean);
            } else {
                instance.startLoginWithTips(context, "collage_list", context.getResources().getString(R.string.no_videos_guide),
                        new LoginListener() {
                    @Override
                    public void onFailure(int i) {
                        // A failed login only logs the account type, and the collage is not
                        // applied.
                        LogRecorder.d(6, "LoginUtils",
                                TraceHelper.concatStringIntTraced(36954,
                                "VideoGarviRo->checkLogin->source=collage_list, onLoginError->accountType=", i));
                        AppMethodBeat.o(36954);
                    }

                    @Override
                    public void onSuccess(int i, AccountInfo accountInfo) {
                        AppMethodBeat.i(36950);
                        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
                        CollageListPresenter presenter = CollageListPresenter.this;
                        VideoGarviRoBean bean = videoGarviRoBean;
                        AppMethodBeat.i(36991);
                        presenter.applyCollage(bean);
                        AppMethodBeat.o(36991);
                        AppMethodBeat.o(36950);
                    }
                });
            }
            AppMethodBeat.o(36964);
            return;
        }
        AppMethodBeat.o(36964);
    }

    public final void applyCollage(VideoGarviRoBean videoGarviRoBean) {
        AppMethodBeat.i(36969);
        // Opens the editor first, then points the shared CollageTabCache at this tag so changes
        // made there can flow back.
        AppUtils.navigateToCollageEdit(videoGarviRoBean, this.source, this.contentTab);
        CollageTabCache.Companion companion = CollageTabCache.Companion;
        companion.getInstance().currentTab = this.tagId;
        companion.getInstance().setSource(String.valueOf(this.tagId));
        // The cache holds one listener field, and each apply overwrites it with a listener bound
        // to this presenter.
        companion.getInstance().listener = new CollageTabCache.TabListener() {
            @Override
            public void onTabDataChanged(int page, List<VideoGarviRoBean> list) {
                AppMethodBeat.i(37035);
                Intrinsics.checkNotNullParameter(list, "data");
                CollageListPresenter presenter = CollageListPresenter.this;
                // Replaces the page counter, view data and dataList together so the next loadPage
                // continues from the cache's page.
                presenter.page = page;
                ListView<VideoGarviRoBean> listView = (ListView) presenter.item;
                if (listView != null) {
                    listView.setNewData(list);
                }
                CollageListPresenter.this.dataList.clear();
                CollageListPresenter.this.dataList.addAll(list);
                AppMethodBeat.o(37035);
            }
        };
        AppMethodBeat.o(36969);
    }

    /**
     * Loads this.page for the current tag, and isRefresh true restarts from page 0. On success the page is
     * advanced; on error it is left unchanged.
     */
    public final void loadPage(final boolean isRefresh) {
        AppMethodBeat.i(36949);
        if (isRefresh) {
            this.page = 0;
        }
        AppMethodBeat.i(36937);
        VideoGarviRoListLoader loader = (VideoGarviRoListLoader) this.loaderLazy$delegate.getValue();
        AppMethodBeat.o(36937);
        loader.loadPage(this.page, this.tagId, new VideoGarviRoListLoader.ListCallback() {
            @Override
            public void onFailure(NetworkException networkException) {
                AppMethodBeat.i(37002);
                Intrinsics.checkNotNullParameter(networkException, "e");
                CollageListPresenter.this.updateStatus(isRefresh, networkException);
                AppMethodBeat.o(37002);
            }

            @Override
            public void onSuccess(CollageBean collageBean, long timestamp) {
                AppMethodBeat.i(36999);
                Intrinsics.checkNotNullParameter(collageBean, "data");
                // Reordering happens only on a refresh and only when CollageLoader debug mode is
                // off; later pages keep the order they arrive in.
                if (isRefresh && !CollageLoader.isDebugEnabled()) {
                    List<VideoGarviRoBean> beans = collageBean.beans;
                    List copyList;
                    if (beans != null) {
                        copyList = CollectionsKt.toMutableList(beans);
                    } else {
                        copyList = null;
                    }
                    ImpressionCache seenCache = CollageListPresenter.this.getSeenCache();
                    if (copyList != null) {
                        // seenCount counts items whose id is empty or already in the impression
                        // cache; an empty cache leaves it at 0 and skips reordering.
                        int seenCount = 0;
                        if (!seenCache.isEmpty()) {
                            Iterator iterator = copyList.iterator();
                            while (iterator.hasNext()) {
                                String valueOf = String.valueOf(((VideoGarviRoBean) iterator.next()).getId());
                                if (Intrinsics.areEqual(valueOf, "") || seenCache.containsKey(valueOf)) {
                                    seenCount++;
                                }
                            }
                        }
                        if (seenCount != 0) {
                            // If every item was seen, impressions are reset and the order is kept;
                            // if only some were, unseen items sort first. Example: keys [a, b] and
                            // list [c, b, d, a] give seenCount 2 and ranks c=-1, b=1, d=-1, a=0,
                            // so c and d come first, then a, then b.
                            if (seenCount == copyList.size()) {
                                seenCache.resetImpressions();
                            } else if (copyList.size() > 1) {
                                AppUtils.sortListWith(copyList, new CollageOrderComparator<>(seenCache));
                            }
                        }
                    }
                    ImpressionCache seenCache2 = CollageListPresenter.this.getSeenCache();
                    Objects.requireNonNull(seenCache2);
                    AppMethodBeat.i(41782);
                    // The impression cache is persisted after every refresh that reaches here,
                    // even when beans is null.
                    seenCache2.persist(true);
                    AppMethodBeat.o(41782);
                    // beans becomes the reordered copy, or stays null when the response had none.
                    collageBean.beans = copyList;
                }
                // Passes the page to the base loader with dropDuplicates true.
                BaseListPresenter.loadDataWithDefaults(CollageListPresenter.this, isRefresh, collageBean.beans, true, false, 8, null);
                // page advances after every success, including a refresh, which leaves it at 1.
                CollageListPresenter.this.page++;
                AppMethodBeat.o(36999);
            }
        });
        AppMethodBeat.o(36949);
    }

    /**
     * The first call fixes the cache's key from the current tagId, and later calls return the same
     * instance.
     */
    public final ImpressionCache getSeenCache() {
        AppMethodBeat.i(36932);
        ImpressionCache impressionCache = (ImpressionCache) this.seenCache$delegate.getValue();
        AppMethodBeat.o(36932);
        return impressionCache;
    }
}
