/*
 * Shows a debug dialog for one feed item and acts on it. showForItem stores the item and shows the
 * dialog; initView then writes ids, recommendation and rerank data, bitrates and cache state into
 * one TextView and wires six click targets. onClick copies that text or the docId to the
 * clipboard, or closes the dialog. It can also open a confirm dialog with a dislike, offline or
 * private listener; that listener holds this fragment, reads the item back through getNewsItem and
 * calls dismissSafely when its request succeeds. The three tagging buttons are visible only when
 * PopularVideoManager.isPopularEnabledForUser returns true.
 */
package com.alnevia.god;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;

import ad.media.PlayerManager;
import ad.media.VideoPlayer;
import app.video.net.RequestCache;
import app.account.AccountManager2;
import app.dialog.BaseDialogFragment;
import app.god.LostDocMarker;
import app.god.PopularVideoManager;
import app.god.RelatedVideoDocIdMapper;
import app.message.model.PlayUrlHelper;
import app.report.VideoReportParams;
import app.report.refresh.RefreshCountManager;
import app.norteria.VideoCacheManager;
import app.util.AppUtilsKt;
import app.util.DateUtils;
import app.util.UserUtils;
import core.content.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Debug dialog that lists recommendation and playback details of a video and
 * offers whitelist operations on it.
 */
public final class WhiteListOperateFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in initView and read by the copy-all click, which copies exactly the text shown.
     */
    public TextView tvVideoInfo;
    /**
     * Written by showForItem; initView and the copy-docId click read it, and a null value makes
     * initView dismiss.
     */
    public ZalsaViaItem zalsaViaItem;

    /**
     * A fragment re-created through this constructor has no zalsaViaItem, so initView dismisses it
     * straight away.
     */
    public WhiteListOperateFragment() {
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view id that initView looks up.
        return R.layout.dialog_white_list_operate;
    }

    /**
     * Builds the text in a single StringBuilder and sets it on the TextView once. With no item it
     * dismisses and returns before any view is looked up, so no click listener is attached.
     */
    @Override
    public void initView(View view) {
        AppMethodBeat.i(41618);
        ZalsaViaItem item = this.zalsaViaItem;
        if (item == null) {
            this.dismissSafely();
            AppMethodBeat.o(41618);
        } else {
            // Trace markers are paired; this inner one is closed just before the outer one at the
            // end of the branch.
            AppMethodBeat.i(41614);
            if (item != null) {
                // The view must hold a TextView under tv_video_info, or the cast throws.
                View videoInfoView = view.findViewById(R.id.tv_video_info);
                this.tvVideoInfo = (TextView) videoInfoView;
                AccountManager2 accountManager = AccountManager2.getInstance();
                // The getUserIcon value is labelled rid; when it is empty the anonymous id is
                // shown under [uuid] instead, so exactly one of the two lines appears.
                String rid = accountManager.getUserIcon();
                StringBuilder builder = new StringBuilder("[ItemID]: ");
                builder.append(item.docId);
                builder.append("\n");
                if (!TextUtils.isEmpty(rid)) {
                    builder.append("[rid]: ");
                    builder.append(rid);
                } else {
                    builder.append("[uuid]: ");
                    builder.append(UserUtils.getAnonymousId());
                }

                builder.append("\n");
                builder.append("[gaid]: ");
                builder.append(UserUtils.getGaidWithSuffix());
                builder.append("\n");
                builder.append("[category]: ");
                builder.append(item.getCategories());
                builder.append("\n");
                builder.append("[poi]: ");
                builder.append(item.getPois());
                builder.append("\n");
                builder.append("[Tag]: ");
                builder.append(JsonUtils.toJson(item.tagKeys));
                builder.append("\n");
                builder.append("[createTime]: ");
                long addTime = item.addTime;
                // A zero or negative addTime leaves the value after [createTime] empty instead of
                // formatting the epoch.
                if (addTime > 0L) {
                    AppMethodBeat.i(51312);
                    Date date = new Date();
                    date.setTime(addTime);
                    // The pattern starts with a space, so a formatted time sits two spaces after
                    // the label, in the device's default locale.
                    String createTime = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                    AppMethodBeat.o(51312);
                    builder.append(createTime);
                }

                builder.append("\n");
                builder.append("[candidatekey]");
                builder.append(item.getCandidateKey());
                builder.append("\n");
                builder.append("[rec_queue_name]: ");
                builder.append(item.recQueueName);
                builder.append("\n");
                builder.append("[eid]: ");
                builder.append(item.eid);
                builder.append("\n");
                builder.append("[if_cache]: ");
                // Y only when feedType is exactly "cache"; calling equals on the literal makes a
                // null feedType give N instead of throwing.
                builder.append("cache".equals(item.feedType) ? "Y" : "N");
                builder.append("\n");
                builder.append("[feedType]: ");
                builder.append(item.feedType);
                builder.append("\n");
                builder.append("[isFullCached]: ");
                VideoCacheManager cacheManager = VideoCacheManager.getInstance();
                builder.append(cacheManager.isEnoughCached(item));
                builder.append("\n");
                ZalsaViaRerankData rerankData = item.rerankData;
                // Every rerank line depends on rerankData; without it the text goes from
                // [isFullCached] straight to the blank line before the bitrates.
                if (rerankData != null) {
                    builder.append("[relatedItems]: ");
                    ArrayList<String> relatedItems = rerankData.getRelatedItems();
                    String joined;
                    if (relatedItems != null) {
                        // A limit of -1 means no limit, so every id is joined with commas, with no
                        // prefix, postfix or "..." marker; each id first passes through
                        // RelatedVideoDocIdMapper. A null list prints as an empty value.
                        joined = CollectionsKt.joinToString(relatedItems, ",", "", "", -1, "...",
                                new RelatedVideoDocIdMapper(rerankData));
                    } else {
                        joined = "";
                    }

                    builder.append(joined);
                    builder.append("\n");
                    // request_times, refresh_count, rec_time and rec_position come from the item
                    // and its RefreshCountManager count, not from rerankData, yet they are shown
                    // only when rerankData exists.
                    builder.append("[request_times]: " + item.requestTimes + "\n");
                    RefreshCountManager refreshCountManager = RefreshCountManager.INSTANCE;
                    builder.append("[refresh_count]: " + refreshCountManager.getRefreshCount(item) + "\n");
                    builder.append("[rec_time]: " + DateUtils.formatDateTime(item.recTime) + "\n");
                    builder.append("[rec_position]: " + item.innerPos + "\n");
                    builder.append("[reViewRate]: " + rerankData.getReViewRate() + "\n");
                    builder.append("[insertPos]: " + rerankData.getInsertPos() + "\n");
                    builder.append("[preloadViewRate]: " + rerankData.getPreloadViewRate() + "\n");
                    builder.append("[validTime]: " + rerankData.getValidDuration() + "\n");
                    builder.append("[attention]: ");
                    ArrayList<String> attention = rerankData.getAttention();
                    if (attention != null) {
                        // With a null transform, each element is appended as it is.
                        joined = CollectionsKt.joinToString(attention, ",", "", "", -1, "...", null);
                    } else {
                        joined = "";
                    }

                    builder.append(joined);
                    builder.append("\n");
                    builder.append("[negative relatedItems]: ");
                    ArrayList<String> negativeRelatedItems = rerankData.getNegativeRelatedItems();
                    if (negativeRelatedItems != null) {
                        // The same unlimited join, but each negative id goes through LostDocMarker
                        // before it is appended.
                        joined = CollectionsKt.joinToString(negativeRelatedItems, ",", "", "", -1, "...",
                                new LostDocMarker(rerankData));
                    } else {
                        joined = "";
                    }

                    builder.append(joined);
                    builder.append("\n");
                    builder.append("[negative postPos]: " + rerankData.getNegativePostPos() + "\n");
                    builder.append("[negative skipViewRate]: " + rerankData.getNegativeSkipViewRate() + "\n");
                    builder.append("[negative attention]: ");
                    ArrayList<String> negativeAttention = rerankData.getNegativeAttention();
                    if (negativeAttention != null) {
                        joined = CollectionsKt.joinToString(negativeAttention, ",", "", "", -1, "...", null);
                    } else {
                        joined = "";
                    }

                    builder.append(joined);
                    builder.append("\n");
                }

                // The extra newline leaves a blank line between the item and rerank block and the
                // bitrate block.
                builder.append("\n");
                builder.append("[bitrate]: ");
                builder.append(item.bitRates);
                builder.append(" [bitrate_360p]: ");
                builder.append(item.get360pBitRates());
                // The five optional 265 entries each appear only when their isSupport check
                // passes, all on the bitrate line and separated by spaces.
                if (item.isSupportH2650p()) {
                    builder.append(" [bitrate_265_0p]: ");
                    builder.append(item.getH2650pBitRates());
                }

                if (item.isSupportH2651080p()) {
                    builder.append(" [bitrate_265_1080p]: ");
                    builder.append(item.getH2651080pBitRates());
                }

                if (item.isSupportH265720p()) {
                    builder.append(" [bitrate_265_720p]: ");
                    builder.append(item.getH265720pBitRates());
                }

                if (item.isSupportH265576p()) {
                    builder.append(" [bitrate_265_576p]: ");
                    builder.append(item.getH265576pBitRates());
                }

                if (item.isSupportH265480p()) {
                    builder.append(" [bitrate_265_480p]: ");
                    builder.append(item.getH265480pBitRates());
                }

                builder.append(" ");
                builder.append("[resolution]: ");
                builder.append(JsonUtils.toJson(item.resolutionsList));
                builder.append(" ");
                builder.append("[current_resolution]: ");
                String playUrl = item.getPlayUrl();
                // Shows the part of the play URL after its last dot, or the whole URL when it has
                // no dot; for example "clip.720p" shows "720p".
                builder.append(StringsKt.substringAfterLast(playUrl, ".", playUrl));
                builder.append("\n");
                builder.append("[Pixel ratio]: ");
                // The two static VideoPlayer fields are printed under this label as first*second.
                builder.append(VideoPlayer.pendingSeekPosition);
                builder.append("*" + VideoPlayer.pendingSeekWindow);
                builder.append("\n[hit_cache]:");
                playUrl = item.getPlayUrl();
                builder.append(VideoReportParams.getCdnCacheState(playUrl));
                RequestCache requestCache = RequestCache.getInstance();
                playUrl = item.getPlayUrl();
                // Fails fast with NullPointerException if getInstance returns null, before
                // cacheHits is read.
                Objects.requireNonNull(requestCache);
                AppMethodBeat.i(59340);
                // Only an entry equal to TRUE adds [cdn_ip]; a missing entry or FALSE leaves it
                // out, and Boolean.TRUE.equals handles the null case.
                Boolean cacheHit = requestCache.cacheHits.get(playUrl);
                AppMethodBeat.o(59340);
                if (Boolean.TRUE.equals(cacheHit)) {
                    builder.append(" [cdn_ip]:");
                    builder.append(RequestCache.getInstance().getIp(item.getPlayUrl()));
                }

                builder.append("\n[speed]: ");
                // The estimate is integer-divided by 1024 and labelled kbps; for example 2,048,000
                // prints as 2000kbps.
                long bandwidth = PlayerManager.getBandwidthEstimate();
                builder.append(bandwidth / 1024L);
                builder.append("kbps");
                builder.append("\n[pre_cache_speed]: ");
                RequestCache speedCache = RequestCache.getInstance();
                // getDuration's value for the play URL gets the same division and label.
                builder.append(speedCache.getDuration(item.getPlayUrl()) / 1024L);
                builder.append("kbps");
                boolean noPlayUrl;
                // Reads the playUrl field, not getPlayUrl; when it is null or empty no cache sizes
                // are looked up, and the text is set as built, without the trailing newline that
                // the other branch adds.
                if (item.playUrl != null && item.playUrl.length() != 0) {
                    noPlayUrl = false;
                } else {
                    noPlayUrl = true;
                }

                if (noPlayUrl) {
                    this.tvVideoInfo.setText(builder.toString());
                } else {
                    // Sizes become whole KB by integer division and are shown only when at least 1
                    // KB; for example 1500 bytes prints 1KB, while 1000 bytes gives 0 and the line
                    // is skipped.
                    long cachedKb = VideoCacheManager.getInstance().getCachedSize(item.playUrl) / 1024L;
                    if (cachedKb > 0L) {
                        builder.append("\n[pre_cache_length]: ");
                        builder.append(cachedKb);
                        builder.append("KB");
                    }

                    // Each further lookup builds another URL from playUrl through
                    // replaceResolutionSuffix with one variant's suffix, and reports that URL's
                    // cached size the same way.
                    String url360p = PlayUrlHelper.replaceResolutionSuffix(item.playUrl, "360p");
                    long cached360pKb = VideoCacheManager.getInstance().getCachedSize(url360p) / 1024L;
                    if (cached360pKb > 0L) {
                        builder.append("\n[pre_cache_length_360p]: ");
                        builder.append(cached360pKb);
                        builder.append("KB");
                    }

                    String urlH2650p = PlayUrlHelper.replaceResolutionSuffix(item.playUrl, item.getH2650pSuffix());
                    long cachedH2650pKb = VideoCacheManager.getInstance().getCachedSize(urlH2650p) / 1024L;
                    if (cachedH2650pKb > 0L) {
                        builder.append("\n[pre_cache_length_265_0p]: ");
                        builder.append(cachedH2650pKb);
                        builder.append("KB");
                    }

                    String urlH265720p = PlayUrlHelper.replaceResolutionSuffix(item.playUrl, item.getH265720pSuffix());
                    long cachedH265720pKb = VideoCacheManager.getInstance().getCachedSize(urlH265720p) / 1024L;
                    if (cachedH265720pKb > 0L) {
                        builder.append("\n[pre_cache_length_265_720p]: ");
                        builder.append(cachedH265720pKb);
                        builder.append("KB");
                    }

                    String urlH265576p = PlayUrlHelper.replaceResolutionSuffix(item.playUrl, item.getH265576pSuffix());
                    long cachedH265576pKb = VideoCacheManager.getInstance().getCachedSize(urlH265576p) / 1024L;
                    if (cachedH265576pKb > 0L) {
                        builder.append("\n[pre_cache_length_265_576p]: ");
                        builder.append(cachedH265576pKb);
                        builder.append("KB");
                    }

                    String urlH265480p = PlayUrlHelper.replaceResolutionSuffix(item.playUrl, item.getH265480pSuffix());
                    long cachedH265480pKb = VideoCacheManager.getInstance().getCachedSize(urlH265480p) / 1024L;
                    if (cachedH265480pKb > 0L) {
                        builder.append("\n[pre_cache_length_265_480p]: ");
                        builder.append(cachedH265480pKb);
                        builder.append("KB");
                    }

                    // append returns the same builder, so result and builder are one object.
                    StringBuilder result = builder.append("\n");
                    this.tvVideoInfo.setText(result.toString());
                }
            }

            // Listeners are attached after the text is set, and all six targets route to onClick.
            view.findViewById(R.id.tv_copy_all).setOnClickListener(this);
            view.findViewById(R.id.tv_copy_docid).setOnClickListener(this);
            View dislikeView = view.findViewById(R.id.tv_dislike);
            dislikeView.setOnClickListener(this);
            View offlineView = view.findViewById(R.id.tv_offline);
            offlineView.setOnClickListener(this);
            View privateView = view.findViewById(R.id.tv_private);
            privateView.setOnClickListener(this);
            view.findViewById(R.id.iv_cancel).setOnClickListener(this);
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so for other users the three
            // tagging buttons are hidden and take no space, though they keep their click
            // listeners.
            if (PopularVideoManager.isPopularEnabledForUser()) {
                dislikeView.setVisibility(0);
                offlineView.setVisibility(0);
                privateView.setVisibility(0);
            } else {
                dislikeView.setVisibility(8);
                offlineView.setVisibility(8);
                privateView.setVisibility(8);
            }

            AppMethodBeat.o(41614);
            AppMethodBeat.o(41618);
        }
    }

    /**
     * The item must be stored before showDialog, since initView reads it and dismisses when it is
     * null; a dialog shown without it closes at once.
     */
    public final void showForItem(FragmentManager fragmentManager, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(41625);
        this.zalsaViaItem = zalsaViaItem;
        this.showDialog(fragmentManager, "BaseDialogFragment");
        AppMethodBeat.o(41625);
    }

    @Override
    public void onClick(View v) {
        // Clicks on ids outside the switch do nothing, but they are still reported to
        // SensorsDataAutoTrackHelper after it, as every click is.
        AppMethodBeat.i(41621);
        int id = v.getId();
        switch (id) {
            case R.id.iv_cancel:
                this.dismissSafely();
                break;
            // Copies the TextView's current text; without an activity or a clipboard service
            // nothing is copied, no toast shows and the dialog stays open.
            case R.id.tv_copy_all: {
                Activity activity = this.getActivity();
                Object systemService;
                if (activity != null) {
                    systemService = activity.getSystemService("clipboard");
                } else {
                    systemService = null;
                }

                // The instanceof check turns an unexpected service type into null, which takes the
                // same no-copy path.
                ClipboardManager clipboard = systemService instanceof ClipboardManager
                        ? (ClipboardManager) systemService : null;
                if (clipboard != null) {
                    ClipData clipData = ClipData.newPlainText("text", this.tvVideoInfo.getText());
                    clipboard.setPrimaryClip(clipData);
                    AppUtilsKt.showShortToast("copy succeed");
                    this.dismissSafely();
                }
                break;
            }
            case R.id.tv_copy_docid: {
                Activity activity = this.getActivity();
                Object systemService;
                if (activity != null) {
                    systemService = activity.getSystemService("clipboard");
                } else {
                    systemService = null;
                }

                ClipboardManager clipboard = systemService instanceof ClipboardManager
                        ? (ClipboardManager) systemService : null;
                if (clipboard != null) {
                    ZalsaViaItem item = this.zalsaViaItem;
                    // With no item the clip text is null, yet the success toast still shows and
                    // the dialog closes.
                    ClipData clipData = ClipData.newPlainText("text", item != null ? item.docId : null);
                    clipboard.setPrimaryClip(clipData);
                    AppUtilsKt.showShortToast("copy succeed");
                    this.dismissSafely();
                }
                break;
            }
            // Each tagging button opens a new confirm dialog whose listener holds this fragment,
            // so its callback can close this dialog after a successful request; this dialog stays
            // open meanwhile.
            case R.id.tv_dislike: {
                WhiteListOperateConfirmDialogFragment dialog = new WhiteListOperateConfirmDialogFragment();
                dialog.setListener(new DislikeConfirmListener(this));
                dialog.showDialog(this.getFragmentManager(), "BaseDialogFragment");
                break;
            }
            case R.id.tv_offline: {
                WhiteListOperateConfirmDialogFragment dialog = new WhiteListOperateConfirmDialogFragment();
                dialog.setListener(new OfflineConfirmListener(this));
                dialog.showDialog(this.getFragmentManager(), "BaseDialogFragment");
                break;
            }
            case R.id.tv_private: {
                WhiteListOperateConfirmDialogFragment dialog = new WhiteListOperateConfirmDialogFragment();
                dialog.setListener(new PrivateConfirmListener(this));
                dialog.showDialog(this.getFragmentManager(), "BaseDialogFragment");
                break;
            }
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(41621);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(41642);
        // Only delegates to super; the inner trace pair wraps nothing.
        super.onDestroyView();
        AppMethodBeat.i(41639);
        AppMethodBeat.o(41639);
        AppMethodBeat.o(41642);
    }
}
