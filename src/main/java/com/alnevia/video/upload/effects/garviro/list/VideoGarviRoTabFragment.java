/*
 * Hosts a pager of collage tag tabs with a tab strip, filled first from any tags cached in a
 * key-value store and then from a network tag list request. Both sources go through bindTags,
 * which puts two fixed tabs first, rebuilds tabItems and refreshes the tab strip and
 * CollagePagerAdapter. The adapter holds that same tabItems list, so it sees every rebuild. The
 * view moves between three states, loading, error with a retry label, and content, and every view
 * access goes through a lookup cache that onDestroyView clears. The request subscription lives in
 * a lazily created CollageListContract and is disposed before each new request and when the view
 * is destroyed.
 */
package com.alnevia.video.upload.effects.garviro.list;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.music.select.MusicTabLayout;
import com.alnevia.view.SafeViewPager;
import com.alnevia.view.channel.BaseNewsChannelLayout;

import app.main.PageTrackingFragment;
import app.cloudconfig.LanguagePrefs;
import app.collage.list2.ChannelPageListener;
import app.collage.list2.CollageListContract;
import app.collage.list2.ErrorConsumer;
import app.collage.list2.CollageBean;
import app.collage.list2.TagsConsumer;
import app.collage.list2.TagsParser;
import app.collage.list2.VideoGarviRoHistoryListFragment;
import app.collage.list2.VideoGarviRoListFragment;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;
import app.util2.CommonUtils;
import app.trace.util.TraceHelper;
import app.config2.AppContext;
import app.util4.JsonUtils;
import app.network.request.RemoteRequest;
import net.gardanex.NetworkException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoGarviRoTabFragment extends PageTrackingFragment {
    public static final Companion companion;
    /**
     * View lookup cache keyed by view id, created on the first lookup and cleared in onDestroyView
     * so a new view hierarchy is never served views from the old one.
     */
    public HashMap _$_findViewCache;
    public List<VideoGarviRoBean> collageBeans = TraceHelper.newArrayList(37083);
    /**
     * Created once in onViewCreated and kept when the view is re-created; it shares the tabItems
     * list rather than copying it.
     */
    public CollagePagerAdapter pagerAdapter;
    public String source = "";
    /**
     * One entry per tab in display order, refilled in place by bindTags; changing this same list
     * is what changes the adapter's pages.
     */
    public List<TabItemInfo> tabItems = new ArrayList<>();
    /**
     * Once bindTags has run with a non-null list, this always starts with the two fixed tags, ids
     * -2 and 0.
     */
    public List<CollageBean.CollageTag> tags = new ArrayList<>();
    /**
     * Written into every tab's arguments under topicKey; stays empty when the fragment arguments
     * lack that key.
     */
    public String topicKey = "";
    /**
     * Tag whose tab bindTags selects; it stays null only when the fragment has no arguments, and
     * then the tab at index 1 is selected.
     */
    public Integer selectedTagId;
    /**
     * Resolved on the first getValue call, so loadTags and onDestroyView work on one
     * CollageListContract.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(ViewModelFactory.INSTANCE);

    static {
        AppMethodBeat.i(37085);
        companion = new Companion(null);
        AppMethodBeat.o(37085);
    }

    public VideoGarviRoTabFragment() {
        AppMethodBeat.o(37083);
    }

    /**
     * Makes one child page per entry of the tab list it is given and reports that list's size as
     * the page count.
     */
    public static final class CollagePagerAdapter extends FragmentPagerAdapter {
        public List<TabItemInfo> fragments;

        public CollagePagerAdapter(List<TabItemInfo> list, FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(list, "fragments");
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            AppMethodBeat.i(36859);
            // Keeps the reference, not a copy, so later changes to the caller's list reach
            // getCount and getItem once notifyDataSetChanged is called.
            this.fragments = list;
            AppMethodBeat.o(36859);
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(36841);
            int size = this.fragments.size();
            AppMethodBeat.o(36841);
            return size;
        }

        // Always POSITION_NONE so that pages are rebuilt when the tabs change
        @Override
        public int getItemPosition(Object obj) {
            AppMethodBeat.i(36851);
            Intrinsics.checkNotNullParameter(obj, "object");
            AppMethodBeat.o(36851);
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            AppMethodBeat.i(36846);
            String title = this.fragments.get(position).title;
            AppMethodBeat.o(36846);
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            AppMethodBeat.i(36838);
            // Only id -2 gets a VideoGarviRoListFragment. Every other id, including 0 and all
            // server tags, gets a VideoGarviRoHistoryListFragment.
            if (this.fragments.get(position).id == -2) {
                VideoGarviRoListFragment.Companion listCompanion = VideoGarviRoListFragment.Companion;
                // The page takes the tab's own Bundle as its arguments, so the tagId, tagName and
                // topicKey written in bindTags reach it.
                Bundle bundle = this.fragments.get(position).args;
                Objects.requireNonNull(listCompanion);
                AppMethodBeat.i(36836);
                Intrinsics.checkNotNullParameter(bundle, "args");
                fragment = new VideoGarviRoListFragment();
                fragment.setArguments(bundle);
                AppMethodBeat.o(36836);
            } else {
                VideoGarviRoHistoryListFragment.Companion historyCompanion = VideoGarviRoHistoryListFragment.Companion;
                Bundle bundle = this.fragments.get(position).args;
                Objects.requireNonNull(historyCompanion);
                AppMethodBeat.i(36813);
                Intrinsics.checkNotNullParameter(bundle, "args");
                fragment = new VideoGarviRoHistoryListFragment();
                fragment.setArguments(bundle);
                AppMethodBeat.o(36813);
            }
            AppMethodBeat.o(36838);
            return fragment;
        }
    }

    /**
     * Pairs a tab's page arguments with its label and tag id; equality and hashing use all three.
     */
    public static final class TabItemInfo {
        public final Bundle args;
        public int id;
        public final String title;

        public TabItemInfo(Bundle bundle, String title, int id) {
            Intrinsics.checkNotNullParameter(bundle, "args");
            Intrinsics.checkNotNullParameter(title, "title");
            AppMethodBeat.i(36863);
            this.args = bundle;
            this.title = title;
            this.id = id;
            AppMethodBeat.o(36863);
        }

        @Override
        public boolean equals(Object obj) {
            AppMethodBeat.i(36884);
            if (this != obj) {
                if (obj instanceof TabItemInfo) {
                    TabItemInfo tabItemInfo = (TabItemInfo) obj;
                    // Bundle does not override equals, so two items match only when they share the
                    // same Bundle instance as well as an equal title and id.
                    if (!Intrinsics.areEqual(this.args, tabItemInfo.args) || !Intrinsics.areEqual(this.title, tabItemInfo.title) || this.id != tabItemInfo.id) {
                        AppMethodBeat.o(36884);
                        return false;
                    }
                } else {
                    AppMethodBeat.o(36884);
                    return false;
                }
            }
            AppMethodBeat.o(36884);
            return true;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(36881);
            Bundle bundle = this.args;
            int titleHash = 0;
            int hashCode = (bundle != null ? bundle.hashCode() : 0) * 31;
            String title = this.title;
            if (title != null) {
                titleHash = title.hashCode();
            }
            // Combines the parts in base 31: with an args hash of 2, a title hash of 3 and id 5
            // the result is (2*31+3)*31+5 = 2020.
            int result = ((hashCode + titleHash) * 31) + this.id;
            AppMethodBeat.o(36881);
            return result;
        }

        @Override
        public String toString() {
            return TraceHelper.finishBuilder(TraceHelper.beginBuilder(36879, "CollageFragmentItemInfo(args=").append(this.args).append(", title=")
                    .append(this.title).append(", id="), this.id, ")", 36879);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Rebuilds the tabs from a tag list, then shows the content and selects a tab; a null list
     * leaves everything unchanged. It is called with fromNetwork false for cached tags and true
     * for fetched ones, and each call replaces the tabs from the call before.
     */
    public final void bindTags(List<CollageBean.CollageTag> list, boolean fromNetwork) {
        AppMethodBeat.i(37041);
        if (list != null) {
            this.tags.clear();
            List<CollageBean.CollageTag> tagList = this.tags;
            String string = getString(R.string.video_history);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.video_history)");
            // Fixed leading tabs: -2 is the history tab, 0 is "All"
            tagList.add(new CollageBean.CollageTag(-2, string, ""));
            // Because of these two entries, tags from the list start at index 2.
            tagList.add(new CollageBean.CollageTag(0, "All", ""));
            tagList.addAll(list);
            // Index 1 is the All tab, used when selectedTagId is null.
            int selectedIndex = 1;
            if (!tagList.isEmpty()) {
                AppMethodBeat.i(37049);
                // Cleared in place rather than replaced, because the adapter reads this same list
                // object.
                this.tabItems.clear();
                for (CollageBean.CollageTag tagInfo : this.tags) {
                    Bundle arguments = getArguments();
                    // A fresh copy of the fragment arguments per tab, so the keys written below
                    // stay separate between tabs.
                    Bundle bundle = new Bundle(arguments);
                    bundle.putInt("tagId", tagInfo.getId());
                    bundle.putString("tagName", tagInfo.getName());
                    bundle.putString("topicKey", this.topicKey);
                    this.tabItems.add(new TabItemInfo(bundle, tagInfo.getName(), tagInfo.getId()));
                }
                // Refresh the strip and the pager after tabItems is refilled; the strip is skipped
                // when there is no view, and the adapter when onViewCreated has not yet created
                // it.
                BaseNewsChannelLayout musicTabLayout = (MusicTabLayout) _$_findCachedViewById(R$id.tabLayout);
                if (musicTabLayout != null) {
                    musicTabLayout.populateTabs();
                }
                CollagePagerAdapter collagePagerAdapter = this.pagerAdapter;
                if (collagePagerAdapter != null) {
                    collagePagerAdapter.notifyDataSetChanged();
                }
                if (!this.tabItems.isEmpty()) {
                    Integer selectedTagId = this.selectedTagId;
                    if (selectedTagId != null) {
                        // Example: with server tags 5 and 9 the tab ids are -2, 0, 5, 9, so tagId
                        // 9 gives index 3 and tagId 7 gives -1.
                        int tagId = selectedTagId.intValue();
                        AppMethodBeat.i(37075);
                        // Index of the tab whose id matches the requested tag, -1 if none
                        Iterator<TabItemInfo> iterator = this.tabItems.iterator();
                        selectedIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                AppMethodBeat.o(37075);
                                selectedIndex = -1;
                                break;
                            }
                            if (iterator.next().id == tagId) {
                                AppMethodBeat.o(37075);
                                break;
                            }
                            selectedIndex++;
                        }
                    }
                    AppMethodBeat.i(37058);
                    // Switch to the content state: stop and hide the loading animation, show the
                    // content and hide the retry label.
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setVisibility(View.GONE);
                    }
                    LottieAnimationView loadingAnimation = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
                    if (loadingAnimation != null) {
                        loadingAnimation.cancelAnimation();
                    }
                    RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R$id.content);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                    TextView retryView = (TextView) _$_findCachedViewById(R$id.tv_load_retry);
                    if (retryView != null) {
                        retryView.setVisibility(View.GONE);
                    }
                    AppMethodBeat.o(37058);
                    // An unmatched tag (-1) leaves the pager on its current page; unlike the views
                    // above, the pager must exist here, so this path needs the view to be present.
                    if (selectedIndex >= 0 && selectedIndex < this.tabItems.size()) {
                        SafeViewPager safeViewPager = (SafeViewPager) _$_findCachedViewById(R$id.viewPager);
                        Intrinsics.checkNotNullExpressionValue(safeViewPager, "viewPager");
                        safeViewPager.setCurrentItem(selectedIndex);
                    }
                } else {
                    showError();
                }
                AppMethodBeat.o(37049);
            } else if (fromNetwork) {
                showError();
            }
        }
        AppMethodBeat.o(37041);
    }

    /**
     * Starts the tag list request, replacing any request still running, and passes its outcome to
     * the callback on the main thread.
     */
    public final void loadTags() {
        AppMethodBeat.i(37037);
        CollageListContract.Callback callback = new CollageListContract.Callback() {
            @Override
            public void onError(NetworkException networkException) {
                AppMethodBeat.i(36899);
                Intrinsics.checkNotNullParameter(networkException, "e");
                // A failure shows the error state only while there are no tabs, so tabs already
                // bound from the cache stay visible.
                if (VideoGarviRoTabFragment.this.tabItems.isEmpty()) {
                    AppMethodBeat.i(37110);
                    VideoGarviRoTabFragment.this.showError();
                    AppMethodBeat.o(37110);
                }
                AppMethodBeat.o(36899);
            }

            @Override
            public void onSuccess(List<CollageBean.CollageTag> list, boolean fromNetwork) {
                AppMethodBeat.i(36897);
                Intrinsics.checkNotNullParameter(list, "data");
                // Only network results rebuild the tabs; cached tags are bound straight from the
                // store in onViewCreated.
                if (fromNetwork) {
                    AppMethodBeat.i(37105);
                    VideoGarviRoTabFragment.this.bindTags(list, true);
                    AppMethodBeat.o(37105);
                }
                AppMethodBeat.o(36897);
            }
        };
        AppMethodBeat.i(37004);
        CollageListContract collageListContract = (CollageListContract) this.viewModel$delegate.getValue();
        AppMethodBeat.o(37004);
        Objects.requireNonNull(collageListContract);
        AppMethodBeat.i(36866);
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The HashMap cast below needs this to return a HashMap; the primary video language is
        // added to these common parameters as contentL.
        Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
        Intrinsics.checkNotNullExpressionValue(buildCommonParams, "RequestUtils.getBasicParams()");
        ((HashMap) buildCommonParams).put("contentL", LanguagePrefs.getPrimaryVideoLanguage());
        AppMethodBeat.i(36868);
        // Dispose the previous subscription so repeated retries never leave two requests
        // delivering results.
        Disposable disposable = collageListContract.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        AppMethodBeat.o(36868);
        RemoteRequest builder = new RemoteRequest();
        builder.writeCache = true;
        builder.needSign = true;
        builder.setParams(buildCommonParams);
        builder.url = "/puri/v1/resource/collage/tag/list";
        Scheduler scheduler = Schedulers.io();
        // The request and its unsubscription run on the IO scheduler; the parsed tags are
        // delivered on the main thread, where views may be changed.
        Observable requestObservable = builder.subscribeOn(scheduler).unsubscribeOn(scheduler);
        Observable tagsObservable = requestObservable.map(TagsParser.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        // Stored on the shared contract so onDestroyView and the next loadTags can dispose it.
        collageListContract.disposable = tagsObservable.subscribe(new TagsConsumer<>(callback), new ErrorConsumer<>(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppMethodBeat.o(36866);
        AppMethodBeat.o(37037);
    }

    /**
     * Returns the view with this id from the current view and caches it; returns null when there
     * is no view. A null lookup result is stored, but since get then yields null, that id is
     * looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        AppMethodBeat.i(37115);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                AppMethodBeat.o(37115);
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(37115);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(37012);
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString yields null for a missing key, so source can become null here.
            this.source = arguments.getString("source");
            Integer tagId = null;
            // With no tagId key the requested tag is 0, which matches the All tab at index 1.
            if (!arguments.containsKey("tagId")) {
                tagId = 0;
            } else {
                tagId = Integer.valueOf(arguments.getInt("tagId"));
            }
            this.selectedTagId = tagId;
            this.topicKey = arguments.containsKey("topicKey") ? arguments.getString("topicKey") : "";
        }
        AppMethodBeat.o(37012);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(37016);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_quote_tab_select, viewGroup, false);
        AppMethodBeat.o(37016);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(37030);
        // Dispose the request before the view is torn down so its results are not delivered
        // afterwards.
        AppMethodBeat.i(37004);
        CollageListContract viewModel = (CollageListContract) this.viewModel$delegate.getValue();
        AppMethodBeat.o(37004);
        Objects.requireNonNull(viewModel);
        AppMethodBeat.i(36868);
        Disposable disposable = viewModel.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        AppMethodBeat.o(36868);
        super.onDestroyView();
        AppMethodBeat.i(37119);
        // Clear the cache once the view is gone so the next view hierarchy is looked up afresh.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(37119);
        AppMethodBeat.o(37030);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(37021);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(37026);
        // The adapter outlives the view, so it is made only the first time; each new pager and tab
        // strip is then bound to it.
        if (this.pagerAdapter == null) {
            List<TabItemInfo> list = this.tabItems;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            this.pagerAdapter = new CollagePagerAdapter(list, childFragmentManager);
        }
        SafeViewPager safeViewPager = (SafeViewPager) _$_findCachedViewById(R$id.viewPager);
        Intrinsics.checkNotNullExpressionValue(safeViewPager, "viewPager");
        safeViewPager.setAdapter(this.pagerAdapter);
        ((MusicTabLayout) _$_findCachedViewById(R$id.tabLayout)).setViewPager((SafeViewPager) _$_findCachedViewById(R$id.viewPager), this.pagerAdapter);
        ((MusicTabLayout) _$_findCachedViewById(R$id.tabLayout)).setTabChangeListener(new ChannelPageListener(this));
        AppMethodBeat.o(37026);
        AppMethodBeat.i(37032);
        // Show loading first; cached tags switch straight to content through bindTags, and
        // loadTags then refreshes them from the network.
        showLoading();
        Application application = AppContext.getApplication();
        AppMethodBeat.i(50901);
        boolean initialized = MmkvManager.initialized;
        AppMethodBeat.i(50789);
        MmkvManager manager = TraceHelper.getBuildOnce(MmkvManager.Companion, 50789, 50727, 50735);
        // Initialize the manager on first use before reading whether its key-value store is
        // disabled.
        if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication());
        }
        AppMethodBeat.o(50735);
        boolean useSharedPrefs = manager.mmkvDisabled;
        AppMethodBeat.o(50727);
        // Cached tags come from the store selected by the manager
        KeyValueStore store = !useSharedPrefs ? new MmkvPreferences("sp_collage_tags") : new SharedPrefsStore(application, "sp_collage_tags");
        AppMethodBeat.o(50901);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
        AppMethodBeat.i(50909);
        // With nothing cached the empty default skips binding, so the screen stays in loading
        // until the request succeeds or fails.
        String string = store.getString("pref_video_collage_tags", "");
        AppMethodBeat.o(50909);
        if (!TextUtils.isEmpty(string)) {
            bindTags(JsonUtils.fromJsonArray(string, CollageBean.CollageTag.class), false);
        }
        loadTags();
        AppMethodBeat.o(37032);
        ((TextView) _$_findCachedViewById(R$id.tv_load_retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AppMethodBeat.i(36905);
                AppMethodBeat.i(37088);
                // Request first, then show loading: results are posted to the main thread and so
                // arrive after this handler returns, never before showLoading.
                VideoGarviRoTabFragment.this.loadTags();
                AppMethodBeat.o(37088);
                AppMethodBeat.i(37091);
                VideoGarviRoTabFragment.this.showLoading();
                AppMethodBeat.o(37091);
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                AppMethodBeat.o(36905);
            }
        });
        AppMethodBeat.o(37021);
    }

    /** Shows the tab at the given index. */
    public final void selectTab(int index) {
        // Does nothing while there is no view.
        SafeViewPager safeViewPager = (SafeViewPager) _$_findCachedViewById(R$id.viewPager);
        if (safeViewPager != null) {
            safeViewPager.setCurrentItem(index);
        }
    }

    /**
     * Error state: loading animation stopped and hidden, content hidden, retry label shown; any
     * view that is absent is skipped.
     */
    public final void showError() {
        AppMethodBeat.i(37062);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.GONE);
        }
        LottieAnimationView loadingAnimation = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R$id.content);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        TextView retryView = (TextView) _$_findCachedViewById(R$id.tv_load_retry);
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(37062);
    }

    /**
     * Loading state: animation shown and playing, content and retry label hidden; any view that is
     * absent is skipped.
     */
    public final void showLoading() {
        AppMethodBeat.i(37053);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
        }
        LottieAnimationView loadingAnimation = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R$id.content);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        TextView retryView = (TextView) _$_findCachedViewById(R$id.tv_load_retry);
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(37053);
    }
}
