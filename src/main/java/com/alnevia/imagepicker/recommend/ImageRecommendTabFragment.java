/*
 * Hosts a tabbed picker of recommended image tags, with a view pager and a tab strip that show one
 * list page per tag. When the view is created it shows the loading state and binds any tags stored
 * as JSON under a preferences key. It then requests the tag list from the server through a lazily
 * built TagLoader. Network results rebuild the tabs, while errors show a retry button unless
 * cached tabs are already on screen. The tabs list is shared by reference with the pager adapter,
 * so bindTags edits it in place and then notifies the adapter, and views are found through an
 * id-keyed cache that is cleared when the view is destroyed.
 */
package com.alnevia.imagepicker.recommend;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.music.select.MusicTabLayout;
import com.alnevia.view.SafeViewPager;

import app.main.PageTrackingFragment;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.imagepicker.recommend.FragmentItemInfo;
import app.imagepicker.recommend.ImageRecommendPageListener;
import app.imagepicker.recommend.TagBean;
import app.imagepicker.recommend.TagErrorConsumer;
import app.imagepicker.recommend.TagLoader;
import app.imagepicker.recommend.TagResponseMapper;
import app.imagepicker.recommend.TagSuccessConsumer;
import app.video.upload.EventTracker;
import app.trend.list.BaseRefreshFragment;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.trace.util.TraceHelper;
import app.util3.AppUtils;
import app.network.request.RemoteRequest;
import app.content.JsonUtils2;
import net.gardanex.NetworkException;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ImageRecommendTabFragment extends PageTrackingFragment {
    public static final Companion companion;
    /**
     * Created in onViewCreated and null before then, which is why bindTags and notifyListChanged
     * check it for null before use.
     */
    public TagPagerAdapter pagerAdapter;
    /**
     * Maps view ids to views found under getView(). It is filled lazily by _$_findCachedViewById
     * and cleared in onDestroyView, so views from a destroyed hierarchy are not returned for a new
     * one.
     */
    public HashMap viewCache;
    /**
     * This same list instance is handed to TagPagerAdapter, so it must be changed in place with
     * clear and add, not reassigned, or the adapter would keep reading the old tabs.
     */
    public List<FragmentItemInfo> tabs = TraceHelper.newArrayList(43824);
    /**
     * Holds the last list passed to bindTags, whose contents are replaced whole on each bind.
     */
    public List<TagBean> tags = new ArrayList();
    /**
     * Builds one TagLoader on the first getValue and keeps it for the fragment's life, so loadTags
     * and onDestroyView act on the same pending subscription.
     */
    public final Lazy presenterLazy = kotlin.LazyKt.lazy(PresenterFactory.INSTANCE);

    static {
        AppMethodBeat.i(43827);
        companion = new Companion(null);
        AppMethodBeat.o(43827);
    }

    public ImageRecommendTabFragment() {
        AppMethodBeat.o(43824);
    }

    /**
     * Creates one ImageRecommendListFragment per tab and remembers which page is primary, so
     * notifyListChanged can refresh that page.
     */
    public static final class TagPagerAdapter extends FragmentStatePagerAdapter {
        public ImageRecommendListFragment currentFragment;
        public List<FragmentItemInfo> fragments;

        public TagPagerAdapter(List<FragmentItemInfo> list, FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(list, "fragments");
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            AppMethodBeat.i(43830);
            // Stores the caller's list by reference, not a copy, so count, titles and pages always
            // reflect its current contents.
            this.fragments = list;
            AppMethodBeat.o(43830);
        }

        // Saved pager state is deliberately not restored.
        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(43794);
            int size = this.fragments.size();
            AppMethodBeat.o(43794);
            return size;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            AppMethodBeat.i(43800);
            // The title is the tag name set in bindTags, and position must lie within the list or
            // get throws.
            String name = this.fragments.get(position).name;
            AppMethodBeat.o(43800);
            return name;
        }

        @Override
        public Fragment getItem(int position) {
            AppMethodBeat.i(43790);
            ImageRecommendListFragment.Companion listCompanion = ImageRecommendListFragment.Companion;
            // The bundle carries the "tagName" and "tagId" keys written by bindTags, and that same
            // Bundle object becomes the new page's arguments.
            Bundle bundle = this.fragments.get(position).args;
            Objects.requireNonNull(listCompanion);
            AppMethodBeat.i(43715);
            Intrinsics.checkNotNullParameter(bundle, "args");
            ImageRecommendListFragment imageRecommendListFragment = new ImageRecommendListFragment();
            imageRecommendListFragment.setArguments(bundle);
            AppMethodBeat.o(43715);
            AppMethodBeat.o(43790);
            return imageRecommendListFragment;
        }

        // Always POSITION_NONE so pages are rebuilt on notifyDataSetChanged.
        @Override
        public int getItemPosition(Object object) {
            AppMethodBeat.i(43805);
            Intrinsics.checkNotNullParameter(object, "object");
            AppMethodBeat.o(43805);
            return -2;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            AppMethodBeat.i(43814);
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(object, "object");
            // Any object that is not an ImageRecommendListFragment sets the field to null, so it
            // never points at a page that is no longer primary.
            this.currentFragment = !(object instanceof ImageRecommendListFragment) ? null : (ImageRecommendListFragment) object;
            super.setPrimaryItem(container, position, object);
            AppMethodBeat.o(43814);
        }
    }

    /**
     * A Function0 supplier passed to lazy: each invoke builds a fresh TagLoader, but lazy calls it
     * only once per fragment.
     */
    public static final class PresenterFactory extends Lambda implements Function0 {
        public static final PresenterFactory INSTANCE;

        static {
            AppMethodBeat.i(43737);
            INSTANCE = new PresenterFactory();
            AppMethodBeat.o(43737);
        }

        public PresenterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(43728);
            AppMethodBeat.i(43732);
            TagLoader tagLoader = new TagLoader();
            AppMethodBeat.o(43732);
            AppMethodBeat.o(43728);
            return tagLoader;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Issues the tag-list request and routes the outcome to bindTags or showRetry through the
     * callback below.
     */
    public final void loadTags() {
        AppMethodBeat.i(43789);
        AppMethodBeat.i(43761);
        TagLoader tagLoader = (TagLoader) this.presenterLazy.getValue();
        AppMethodBeat.o(43761);
        TagLoader.Callback tagCallback = new TagLoader.Callback() {
            @Override
            public void onError(NetworkException e) {
                AppMethodBeat.i(43718);
                Intrinsics.checkNotNullParameter(e, "e");
                // Retry is shown when nothing is bound yet or the content is not on screen. If
                // cached tags are already on screen, a failed refresh leaves them in place.
                RelativeLayout content = (RelativeLayout) _$_findCachedViewById(R$id.content);
                if (ImageRecommendTabFragment.this.tabs.isEmpty() || (content != null && content.getVisibility() != View.VISIBLE)) {
                    ImageRecommendTabFragment fragment = ImageRecommendTabFragment.this;
                    AppMethodBeat.i(43847);
                    fragment.showRetry();
                    AppMethodBeat.o(43847);
                }
                AppMethodBeat.o(43718);
            }

            @Override
            public void onSuccess(List<TagBean> list, boolean fromNetwork) {
                AppMethodBeat.i(43716);
                Intrinsics.checkNotNullParameter(list, "data");
                // Results with fromNetwork false are dropped, so only a network answer rebuilds
                // the tabs. It is passed on with fromNetwork true, so an empty answer shows retry.
                if (fromNetwork) {
                    ImageRecommendTabFragment fragment = ImageRecommendTabFragment.this;
                    AppMethodBeat.i(43840);
                    fragment.bindTags(list, true);
                    AppMethodBeat.o(43840);
                }
                AppMethodBeat.o(43716);
            }
        };
        Objects.requireNonNull(tagLoader);
        AppMethodBeat.i(43690);
        Intrinsics.checkNotNullParameter(tagCallback, "callback");
        // Request parameters are the shared basic params plus "contentL", set to the primary video
        // language.
        Map<String, String> basicParams = AppUtils.getBasicParams();
        Intrinsics.checkNotNullExpressionValue(basicParams, "AppUtils.getBasicParams()");
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        ((HashMap) basicParams).put("contentL", primaryVideoLanguage);
        AppMethodBeat.i(43696);
        // Disposing the previous subscription first means that after a retry tap during a pending
        // request, only the newest request can call back.
        Disposable disposable = tagLoader.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        AppMethodBeat.o(43696);
        RemoteRequest remoteRequest = new RemoteRequest();
        remoteRequest.writeCache = true;
        remoteRequest.decodeEnabled = true;
        remoteRequest.setParams(basicParams);
        remoteRequest.setUrl("/puri/v1/resource/image/tag/list");
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        // Runs the request on the io scheduler, maps the response with TagResponseMapper and
        // delivers results on the main thread, so both callbacks may touch views directly. The
        // Disposable is kept on the loader for later cancelling.
        tagLoader.disposable = remoteRequest.subscribeOn(scheduler).unsubscribeOn(scheduler).map(TagResponseMapper.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TagSuccessConsumer<>(tagCallback), new TagErrorConsumer<>(tagCallback), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(43690);
        AppMethodBeat.o(43789);
    }

    /**
     * Shows and starts the loading animation and hides both the content and the retry button.
     * Every view is checked for null, so with no view the call changes nothing.
     */
    public final void showLoading() {
        AppMethodBeat.i(43804);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
        }
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.playAnimation();
        }
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R$id.content);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        TextView textView = (TextView) _$_findCachedViewById(R$id.tv_load_retry);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(43804);
    }

    /**
     * Reports which tag tab is shown. With no pager the index defaults to 0, and getOrNull returns
     * null for an index outside tabs (for example when tabs is empty), so the tag name falls back
     * to "" instead of throwing.
     */
    public void trackCurrentTab() {
        AppMethodBeat.i(43815);
        ViewPager viewPager = (SafeViewPager) _$_findCachedViewById(R$id.viewPager);
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
        FragmentItemInfo itemInfo = CollectionsKt.getOrNull(this.tabs, currentItem);
        String tagName = itemInfo != null ? itemInfo.name : null;
        if (tagName == null) {
            tagName = "";
        }
        SelectionSpec selectionSpec = SelectionSpec.getInstance();
        // Writes the source into the instance returned by SelectionSpec.getInstance(), passing
        // "library_" and the tag name to concatTwo, and that same source is then sent with the
        // event.
        selectionSpec.source = TraceHelper.concatTwo("library_", tagName);
        EventTracker.reportImpSelect(selectionSpec.fromPage, selectionSpec.getSelectType(), selectionSpec.source);
        AppMethodBeat.o(43815);
    }

    /**
     * A null list is ignored. A non-empty list replaces all tags and tabs. An empty list clears
     * tags but keeps the existing tabs; it shows retry only when fromNetwork is true (network result) and
     * otherwise leaves the loading state as is.
     */
    public final void bindTags(List<TagBean> list, boolean fromNetwork) {
        AppMethodBeat.i(43793);
        if (list != null) {
            // tags is replaced even when the new list is empty, while tabs are only rebuilt below
            // for a non-empty list.
            this.tags.clear();
            this.tags.addAll(list);
            List<TagBean> list2 = this.tags;
            if (!list2.isEmpty()) {
                AppMethodBeat.i(43799);
                this.tabs.clear();
                // Example: tags A and B give two tabs titled A and B, each with a Bundle holding
                // its name under "tagName" and its keyword under "tagId".
                for (TagBean tagBean : this.tags) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tagName", tagBean.getName());
                    bundle.putString("tagId", tagBean.getKeyword());
                    this.tabs.add(new FragmentItemInfo(bundle, tagBean.getName()));
                }
                // The tab strip and the adapter are refreshed only after tabs is fully rebuilt,
                // because both read the shared list.
                MusicTabLayout musicTabLayout = (MusicTabLayout) _$_findCachedViewById(R$id.tabLayout);
                if (musicTabLayout != null) {
                    musicTabLayout.populateTabs();
                }
                TagPagerAdapter adapter = this.pagerAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (!this.tabs.isEmpty()) {
                    AppMethodBeat.i(43808);
                    // Switches to the content state, the opposite of showRetry: loading is hidden
                    // and stopped, content is shown and retry is hidden.
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setVisibility(View.GONE);
                    }
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
                    if (lottieAnimationView2 != null) {
                        lottieAnimationView2.cancelAnimation();
                    }
                    RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R$id.content);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                    TextView textView = (TextView) _$_findCachedViewById(R$id.tv_load_retry);
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                    AppMethodBeat.o(43808);
                } else {
                    showRetry();
                }
                AppMethodBeat.o(43799);
            } else if (fromNetwork) {
                showRetry();
            }
        }
        AppMethodBeat.o(43793);
    }

    /**
     * Refreshes only the page the adapter last marked as primary and leaves other pages alone.
     * Nothing happens before onViewCreated, before any page has become primary, or while that
     * page's adapter is not ready.
     */
    public final void notifyListChanged() {
        BaseRefreshFragment baseRefreshFragment;
        AppMethodBeat.i(43821);
        TagPagerAdapter adapter = this.pagerAdapter;
        if (!(adapter == null || (baseRefreshFragment = adapter.currentFragment) == null)) {
            AppMethodBeat.i(43788);
            if (baseRefreshFragment.isAdapterReady()) {
                baseRefreshFragment.requireAdapter().notifyDataSetChanged();
            }
            AppMethodBeat.o(43788);
        }
        AppMethodBeat.o(43821);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(43767);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching, since the fragment machinery adds the returned view to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_image_recommend_tab_layout, viewGroup, false);
        AppMethodBeat.o(43767);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(43776);
        // Cancels any pending request before the view goes away, so no callback runs against a
        // view hierarchy that is being torn down.
        AppMethodBeat.i(43761);
        TagLoader tagLoader = (TagLoader) this.presenterLazy.getValue();
        AppMethodBeat.o(43761);
        Objects.requireNonNull(tagLoader);
        AppMethodBeat.i(43696);
        Disposable disposable = tagLoader.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        AppMethodBeat.o(43696);
        super.onDestroyView();
        AppMethodBeat.i(43853);
        // Clearing the cache after super.onDestroyView makes a later onCreateView start with fresh
        // lookups instead of views from the old hierarchy.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
        AppMethodBeat.o(43853);
        AppMethodBeat.o(43776);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(43772);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(43782);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Passes the tabs list itself, which bindTags later edits in place.
        this.pagerAdapter = new TagPagerAdapter(this.tabs, childFragmentManager);
        SafeViewPager safeViewPager = (SafeViewPager) _$_findCachedViewById(R$id.viewPager);
        // Unlike the null-checked helpers, these lookups assume the layout contains the pager and
        // the tab layout, and a missing view throws here.
        Intrinsics.checkNotNullExpressionValue(safeViewPager, "viewPager");
        safeViewPager.setAdapter(this.pagerAdapter);
        ((MusicTabLayout) _$_findCachedViewById(R$id.tabLayout)).setViewPager((SafeViewPager) _$_findCachedViewById(R$id.viewPager), this.pagerAdapter);
        ((SafeViewPager) _$_findCachedViewById(R$id.viewPager)).addOnPageChangeListener(new ImageRecommendPageListener(this));
        AppMethodBeat.o(43782);
        AppMethodBeat.i(43785);
        // Loading is shown first. Binding a non-empty cached list right after switches straight to
        // content, while an empty cached list, bound with fromNetwork false, leaves loading in
        // place until the network answer.
        showLoading();
        // Show cached tags first, then refresh them from the server.
        String string = KvPrefs.getString("pref_image_recommend_tags", "");
        if (!TextUtils.isEmpty(string)) {
            bindTags(JsonUtils2.fromJsonArray(string, TagBean.class), false);
        }
        // Runs even when cached tags were bound, so the server list replaces them when it arrives.
        loadTags();
        AppMethodBeat.o(43785);
        ((TextView) _$_findCachedViewById(R$id.tv_load_retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AppMethodBeat.i(43713);
                ImageRecommendTabFragment fragment = ImageRecommendTabFragment.this;
                AppMethodBeat.i(43834);
                // loadTags is called before showLoading, but results come back through the
                // main-thread scheduler after this handler returns, so the loading state is
                // already set when they arrive.
                fragment.loadTags();
                AppMethodBeat.o(43834);
                ImageRecommendTabFragment fragment2 = ImageRecommendTabFragment.this;
                AppMethodBeat.i(43836);
                fragment2.showLoading();
                AppMethodBeat.o(43836);
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                AppMethodBeat.o(43713);
            }
        });
        AppMethodBeat.o(43772);
    }

    /**
     * Hides and stops the loading animation, hides the content and shows the retry button. Like
     * showLoading, it skips any view that cannot be found.
     */
    public final void showRetry() {
        AppMethodBeat.i(43812);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.GONE);
        }
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R$id.loading_progress);
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.cancelAnimation();
        }
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R$id.content);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        TextView textView = (TextView) _$_findCachedViewById(R$id.tv_load_retry);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(43812);
    }

    /**
     * Looks the id up in viewCache and falls back to getView().findViewById on a miss. With no
     * fragment view it returns null without caching, so a later call once the view exists still
     * finds it. A null result from findViewById is cached too, but it reads as a miss next time
     * and is looked up again.
     */
    public View _$_findCachedViewById(int i) {
        AppMethodBeat.i(43852);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                AppMethodBeat.o(43852);
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        AppMethodBeat.o(43852);
        return view;
    }
}
