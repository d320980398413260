/*
 * Recycler adapter for the discover topic list, where each row is either a native ad or a topic
 * card with a nested horizontal video row. onCreateDefViewHolder picks the layout from the view
 * type. convert then fills the row: ad rows show the ad and report impressions, while topic rows
 * fill a series or normal header and install a new VideoListAdapter in the row's inner
 * RecyclerView. The header views share one click listener that reads the TopicDiscovery from the
 * clicked view's tag, so convert tags every view it attaches that listener to. onViewRecycled
 * detaches the inner adapter, so a reused row starts empty.
 */
package com.alnevia.topic.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.topic.model.data.TopicDiscovery;
import com.alnevia.topic.ui.view.TopicListImageView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.common.base.util.AppContextUtils;
import app.abtest2.RemoteConfig;
import app.ad.slide.AdTracker;
import app.ad.nativecommon.NativeAdLoadManager;
import app.discover.DiscoverTracker;
import app.discover.topic.SpacingItemDecoration;
import app.discover.topic.TopicItemClickListener;
import app.solvirex.SolviRexManager;
import app.util.NumberFormatter;
import app.main.widget.UiStyle;
import app.follow.diff.MultiItemAdapter;
import app.ads.WrappedAdInfo;

import app.download.task.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TopicListAdapter extends MultiItemAdapter {
    public final Context context;
    public long itemId;
    public LayoutInflater inflater;
    /**
     * Position of the most recently bound ad. convert reports an impression only when the ad being
     * bound has a different position.
     */
    public int lastPosition;
    /**
     * One listener shared by all header views. It works only when each view's tag holds that row's
     * TopicDiscovery.
     */
    public final View.OnClickListener itemClickListener;
    /**
     * Sent with page-click events. It is read when a click happens, not when a row is bound.
     */
    public String source;

    /**
     * Adapter for the videos inside one topic row, whose items are ZalsaViaItem entries. When
     * listType is 2, each video whose docId appears in episodeIds gets an episode label, numbered
     * from one by its index in that list.
     */
    public static final class VideoListAdapter extends MultiItemAdapter {
        public final Context context;
        /**
         * Ordered docIds of a series' episodes; the index of a video's docId gives its episode
         * number.
         */
        public final ArrayList<String> episodeIds;
        public final int listType;

        public VideoListAdapter(Context context, ArrayList<String> arrayList, int i) {
            // Starts with an empty list; the row's videos arrive later through setNewData.
            super(context, new ArrayList());
            AppMethodBeat.i(30085);
            this.context = context;
            this.episodeIds = arrayList;
            this.listType = i;
            AppMethodBeat.o(30085);
        }

        @Override
        public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
            AppMethodBeat.i(30066);
            BaseFlowItem baseFlowItem = (BaseFlowItem) obj;
            AppMethodBeat.i(30063);
            if (baseQuickViewHolder != null && baseFlowItem != null) {
                // Each item is cast to ZalsaViaItem, so the list must hold only that type or
                // binding throws ClassCastException.
                ZalsaViaItem zalsaViaItem = (ZalsaViaItem) baseFlowItem;
                TopicListImageView topicListImageView = (TopicListImageView) baseQuickViewHolder.getView(R.id.iv_video_cover);
                String str = zalsaViaItem.getImgUrl();
                Intrinsics.checkNotNullExpressionValue(str, "item.imgUrl");
                topicListImageView.loadCover(str);
                AppMethodBeat.i(30079);
                SolviRexManager.preloadItem(zalsaViaItem, 0, null, 6);
                AppMethodBeat.o(30079);
                // Holders are reused, so the label is hidden first; without this, a label from an
                // earlier episode would stay on a video that is not an episode.
                baseQuickViewHolder.setVisible(R.id.ep_label, false);
                // listType is the topic's videoCount. The value 2 selects both the series header
                // in TopicListAdapter.convert and the episode labels here.
                if (this.listType == 2) {
                    ArrayList<String> arrayList = this.episodeIds;
                    if (!(arrayList == null || arrayList.isEmpty())) {
                        int indexOf = this.episodeIds.indexOf(zalsaViaItem.docId);
                        if (indexOf >= 0) {
                            baseQuickViewHolder.setVisible(R.id.ep_label, true);
                            TextView textView = (TextView) baseQuickViewHolder.getView(R.id.ep_label);
                            Intrinsics.checkNotNullExpressionValue(textView, "helper.getView<TextView>(R.id.ep_label)");
                            // The index is zero-based, so a docId at index 0 shows as episode 1
                            // and one at index 4 as episode 5. A docId that is not in the list
                            // gives indexOf -1 and leaves the label hidden.
                            textView.setText(this.context.getResources().getString(R.string.series_episode_number, Integer.valueOf(indexOf + 1)));
                        }
                    }
                }
            }
            AppMethodBeat.o(30063);
            AppMethodBeat.o(30066);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
            AppMethodBeat.i(30074);
            BaseQuickViewHolder baseQuickViewHolder = (BaseQuickViewHolder) viewHolder;
            AppMethodBeat.i(30070);
            Intrinsics.checkNotNullParameter(baseQuickViewHolder, "holder");
            super.onViewRecycled(baseQuickViewHolder);
            TopicListImageView topicListImageView = (TopicListImageView) baseQuickViewHolder.getView(R.id.iv_video_cover);
            if (topicListImageView != null) {
                // Clears the cover so a reused holder does not show the previous video's image
                // before the new one loads.
                topicListImageView.setImageDrawable(null);
            }
            AppMethodBeat.o(30070);
            AppMethodBeat.o(30074);
        }

        @Override
        public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
            AppMethodBeat.i(30060);
            // Every video cell uses the same layout, whatever the view type.
            BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_topic_list_video_item_layout, viewGroup, false));
            AppMethodBeat.o(30060);
            return baseQuickViewHolder;
        }
    }

    public TopicListAdapter(Context context, String str) {
        super(context, new ArrayList());
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(30049);
        this.context = context;
        this.source = str;
        // -1 means no ad has been bound yet, so the first ad at position 0 or above reports its
        // impression.
        this.lastPosition = -1;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(context)");
        this.inflater = from;
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(30058);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The tag must be the row's TopicDiscovery, which convert sets on every view that
                // gets this listener. A tag of any other type makes the cast throw.
                TopicDiscovery topicDiscovery = (TopicDiscovery) view.getTag();
                String noUrl = null;
                AppUtils.navigateToTopicDetailChannel$default(topicDiscovery, null, null, null, 103, null);
                int id = view.getId();
                String clickType = "button";
                // The clicked view's id picks the click type. The normal header and the series
                // update text send "button", the introduction sends "brief", the title sends
                // "name", and any other view sends an empty string. Only the normal header also
                // sends a page click.
                switch (id) {
                    case R.id.normal_topic_header:
                        DiscoverTracker.INSTANCE.trackPageClick("topic", topicDiscovery != null ? String.valueOf(topicDiscovery.position) : null,
                                "more", TopicListAdapter.this.source, topicDiscovery != null ? topicDiscovery.webUrl : null);
                        break;
                    case R.id.series_introduce:
                        clickType = "brief";
                        break;
                    case R.id.series_title:
                        clickType = "name";
                        break;
                    case R.id.series_update:
                        break;
                    default:
                        clickType = "";
                        break;
                }
                DiscoverTracker.trackClickItem(topicDiscovery != null ? topicDiscovery.key : null,
                        topicDiscovery != null ? Integer.valueOf(topicDiscovery.videoCount) : null, clickType,
                        topicDiscovery != null ? topicDiscovery.webUrl : noUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(30058);
            }
        };
        AppMethodBeat.o(30049);
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        BaseQuickViewHolder baseQuickViewHolder;
        AppMethodBeat.i(30012);
        // View type 1 gets the native ad container layout; every other type gets the topic card
        // layout.
        if (i == 1) {
            baseQuickViewHolder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_native_ad_container, viewGroup, false));
        } else {
            baseQuickViewHolder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_topic_list_layout, viewGroup, false));
        }
        AppMethodBeat.o(30012);
        return baseQuickViewHolder;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(30023);
        TopicDiscovery topicDiscovery = (TopicDiscovery) obj;
        AppMethodBeat.i(30019);
        // A null holder or a null item leaves the row untouched.
        if (!(baseQuickViewHolder == null || topicDiscovery == null)) {
            boolean hasAd = false;
            if (topicDiscovery.adInfo != null) {
                hasAd = true;
            }
            // Rows that carry adInfo are ad rows and skip all topic binding. If the context
            // supplies no load manager, nothing is shown in the row.
            if (hasAd) {
                NativeAdLoadManager nativeAdLoadManager = AppContextUtils.getNativeAdLoadManager(this.context);
                if (nativeAdLoadManager != null) {
                    WrappedAdInfo wrappedAdInfo = topicDiscovery.adInfo;
                    if (wrappedAdInfo != null) {
                        View adContainer = baseQuickViewHolder.getView(R.id.ad_container_layout);
                        Intrinsics.checkNotNullExpressionValue(adContainer, "helper.getView<RelativeL…R.id.ad_container_layout)");
                        nativeAdLoadManager.showAd((ViewGroup) adContainer, "discover_native", wrappedAdInfo);
                        // Impressions are compared only with the last bound ad. Starting from
                        // lastPosition -1, binding an ad at position 3 reports an impression and
                        // stores 3. Binding that ad again reports nothing, and then binding an ad
                        // at position 7 reports again.
                        if (wrappedAdInfo.position != this.lastPosition) {
                            AdTracker.INSTANCE.reportAdImpression("discover_native", "");
                        }
                        this.lastPosition = wrappedAdInfo.position;
                        TextView textView = (TextView) baseQuickViewHolder.getView(R.id.ad_close);
                        if (textView != null) {
                            // A new close listener is set on every bind, so it refers to this
                            // binding's ad and item and not to those from an earlier use of the
                            // holder.
                            textView.setOnClickListener(new TopicListAdapter$convert$$inlined$apply$lambda$1(wrappedAdInfo,
                                    nativeAdLoadManager, this, topicDiscovery, baseQuickViewHolder));
                        }
                    }
                }
            } else {
                // Remote config is made ready before the style check below reads UiStyle.
                RemoteConfig.ensureInitialized();
                // The topic icon is swapped only for the default type-one style; other styles keep
                // the icon from the layout.
                if (UiStyle.isDefaultTypeOne()) {
                    ((ImageView) baseQuickViewHolder.getView(R.id.iv_topic_icon)).setImageResource(R.drawable.discover_topiclist_icon_2);
                }
                // videoCount 2 marks a series topic. It is shown with a title, an optional
                // introduction and a latest-episode line, instead of the normal header with a view
                // count.
                if (topicDiscovery.videoCount == 2) {
                    baseQuickViewHolder.setVisible(R.id.normal_topic_header, false);
                    baseQuickViewHolder.setVisible(R.id.series_topic_header, true);
                    baseQuickViewHolder.setText2(R.id.series_title, topicDiscovery.name);
                    // An empty introduction hides its view rather than showing a blank line;
                    // introduction is dereferenced here, so it must not be null.
                    if (topicDiscovery.introduction.length() == 0) {
                        baseQuickViewHolder.setVisible(R.id.series_introduce, false);
                    } else {
                        baseQuickViewHolder.setText2(R.id.series_introduce, topicDiscovery.introduction);
                        baseQuickViewHolder.setVisible(R.id.series_introduce, true);
                    }
                    // The latest episode number is the size of demos, the same episode-id list the
                    // video adapter numbers from, so five ids show episode 5.
                    String string = this.context.getResources().getString(R.string.series_latest_episode_number, Integer.valueOf(topicDiscovery.demos.size()));
                    Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…_number, item.demos.size)");
                    baseQuickViewHolder.setText2(R.id.series_update, string);
                    TextView textView2 = (TextView) baseQuickViewHolder.getView(R.id.series_update);
                    // Each clickable series view gets the item as its tag before the shared
                    // listener is set on it, because the listener reads the item from the tag.
                    if (textView2 != null) {
                        textView2.setTag(topicDiscovery);
                    }
                    TextView textView3 = (TextView) baseQuickViewHolder.getView(R.id.series_update);
                    if (textView3 != null) {
                        textView3.setOnClickListener(this.itemClickListener);
                    }
                    View titleView = baseQuickViewHolder.getView(R.id.series_title);
                    if (titleView != null) {
                        titleView.setTag(topicDiscovery);
                    }
                    View titleView2 = baseQuickViewHolder.getView(R.id.series_title);
                    if (titleView2 != null) {
                        titleView2.setOnClickListener(this.itemClickListener);
                    }
                    View introduceView = baseQuickViewHolder.getView(R.id.series_introduce);
                    if (introduceView != null) {
                        introduceView.setTag(topicDiscovery);
                    }
                    View introduceView2 = baseQuickViewHolder.getView(R.id.series_introduce);
                    if (introduceView2 != null) {
                        introduceView2.setOnClickListener(this.itemClickListener);
                    }
                } else {
                    // Both headers have their visibility set on every bind, because a reused
                    // holder may last have shown the other header.
                    baseQuickViewHolder.setVisible(R.id.normal_topic_header, true);
                    baseQuickViewHolder.setVisible(R.id.series_topic_header, false);
                    baseQuickViewHolder.setText2(R.id.tv_topic_name, topicDiscovery.name);
                    // The view-count text is formatted from videoCount3, with " views" appended.
                    baseQuickViewHolder.setText2(R.id.tv_topic_views, NumberFormatter.formatCount(topicDiscovery.videoCount3, true) + " views");
                    RelativeLayout relativeLayout = (RelativeLayout) baseQuickViewHolder.getView(R.id.normal_topic_header);
                    if (relativeLayout != null) {
                        relativeLayout.setTag(topicDiscovery);
                    }
                    RelativeLayout relativeLayout2 = (RelativeLayout) baseQuickViewHolder.getView(R.id.normal_topic_header);
                    if (relativeLayout2 != null) {
                        relativeLayout2.setOnClickListener(this.itemClickListener);
                    }
                }
                RecyclerView recyclerView = (RecyclerView) baseQuickViewHolder.getView(R.id.recycle_view);
                AppMethodBeat.i(30030);
                // A row without an inner RecyclerView gets no video list.
                if (recyclerView != null) {
                    recyclerView.setFocusableInTouchMode(false);
                    recyclerView.requestFocus();
                    // Orientation 0 is horizontal, so the videos scroll sideways. A new layout
                    // manager is set on each bind.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    int decorationCount = recyclerView.getItemDecorationCount();
                    // The spacing decoration stays on the RecyclerView when the holder is reused,
                    // so it is added only while none is present. Adding it on every bind would
                    // stack the spacing.
                    if (decorationCount == 0) {
                        recyclerView.addItemDecoration(new SpacingItemDecoration());
                    }
                    // A new inner adapter is built on each bind, with demos as the episode ids and
                    // videoCount as the list type that turns on episode labels.
                    VideoListAdapter videoAdapter = new VideoListAdapter(this.context, topicDiscovery.demos, topicDiscovery.videoCount);
                    videoAdapter.setEnableLoadMore(false);
                    recyclerView.setAdapter(videoAdapter);
                    // The "more" footer is inflated without a parent and gets its own listener,
                    // which opens the topic and tracks a footer click.
                    View inflate = this.inflater.inflate(R.layout.item_topic_list_video_item_more_layout, null);
                    videoAdapter.addFooterView(inflate, -1, 0);
                    // A tap on a single video goes to TopicItemClickListener, which receives this
                    // adapter and the topic.
                    videoAdapter.onItemClickListener = new TopicItemClickListener(this, topicDiscovery);
                    inflate.setOnClickListener(new TopicListAdapter$bindVideos$3(this, topicDiscovery));
                    // The data is set last, after the footer and the click handlers are in place.
                    videoAdapter.setNewData(topicDiscovery.videoItems);
                }
                AppMethodBeat.o(30030);
            }
        }
        AppMethodBeat.o(30019);
        AppMethodBeat.o(30023);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.i(30038);
        BaseQuickViewHolder baseQuickViewHolder = (BaseQuickViewHolder) viewHolder;
        AppMethodBeat.i(30034);
        Intrinsics.checkNotNullParameter(baseQuickViewHolder, "holder");
        super.onViewRecycled(baseQuickViewHolder);
        RecyclerView recyclerView = (RecyclerView) baseQuickViewHolder.getView(R.id.recycle_view);
        if (recyclerView != null) {
            // Detaching the inner adapter lets its video holders be recycled and leaves the reused
            // row empty until convert installs a new adapter.
            recyclerView.setAdapter(null);
        }
        AppMethodBeat.o(30034);
        AppMethodBeat.o(30038);
    }
}
