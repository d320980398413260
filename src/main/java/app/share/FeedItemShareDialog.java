/*
 * Builds and handles the more-actions menu for the single feed item held in feedItem. createItems
 * picks the entries from the item's layout, its channel and dev mode, and shareWithApp then runs
 * the chosen entry by its kind. reportNotInterested sends the negative feedback used by the
 * dislike and report actions. Taking the item out of the sliding feed goes through shareListener,
 * which must be a VideoPagerShareListener; dislikePopup, when set, does the removal or reporting
 * itself at dislikePosition. clearListeners drops both fields, and onDestroy skips it once the
 * report dialog is open, so that dialog's callbacks can still reach them.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.dislike.DislikeManager;
import com.alnevia.god.WhiteListOperateFragment;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.account.AccountManager2;
import app.account.blacklist.BlacklistRepository;
import app.cloudconfig.UserActionHelper;
import app.util4.JsonUtils;
import app.dislike.FeedbackUrls;
import app.feed.GodUtils;
import app.util3.AppUtils;
import app.network.request.RemoteRequest;
import app.report.ContentTagInfo;
import app.report.BrivaTorReporter;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.report.SessionActionsRecorder;
import e.session.report.SessionHelper;
import app.norteria.NorteRiaUtils;
import app.norteria.VideoPagerShareListener;
import app.util.CoroutineUtils;
import app.util.PrefStore;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemShareDialog extends ShareMenuBase {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Item the menu acts on. isVideoItem and createItems read its fields without a null check, so
     * it must be set before the items are built.
     */
    public ZalsaViaItem feedItem;

    /**
     * When set, shareWithApp casts it to VideoPagerShareListener, so any other Shareable here
     * throws ClassCastException.
     */
    public Shareable shareListener;

    /**
     * -1 means no index. With dislikePopup also set, not-interested and block call removeAt on the
     * popup and report calls reportAt, instead of the local paths.
     */
    public int dislikePosition = -1;
    public DislikeManager.DislikePopup dislikePopup;
    /**
     * Set once the report dialog opens. onDestroy then leaves the listeners alone, and that
     * dialog's callbacks clear them.
     */
    public boolean dislikeDialogShown = false;

    @Override
    public List<ShareItem> createItems(Context context, Resources res) {
        AppMethodBeat.i(32366);
        // Entries are appended in this order. For example, a video item in "ssss_follow" with no
        // copy channel, duet allowed and dev mode off yields kinds 14, 6, 15, 17 and 8;
        // not-interested and report are left out.
        List<ShareItem> items = new ArrayList<>();
        if (isVideoItem()) {
            items.add(new ShareItem(14, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_video_download), res.getString(R.string.download)));
            // Copy link is added here only when ShareStyleHelper reports no copy channel of its
            // own.
            if (!ShareStyleHelper.hasCopyChannel()) {
                items.add(new ShareItem(6, null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_copy_link), res.getString(R.string.share_item_copy_link)));
            }
            if (NorteRiaUtils.INSTANCE.canShowDuetEntry(feedItem)) {
                items.add(new ShareItem(15, null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_share_duet), res.getString(R.string.share_item_duet)));
            }
            // The block entry is offered only in these three channels.
            if (TextUtils.equals(feedItem.channelId, "ssss_popular")
                    || TextUtils.equals(feedItem.channelId, "ssss_follow")
                    || TextUtils.equals(feedItem.channelId, "ssss_local")) {
                items.add(new ShareItem(17, null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_block_video),
                        res.getString(R.string.blacklist)));
            }
        }
        boolean isFollowChannel = false;
        // A null feedItem counts as not being in the follow channel, so not-interested and report
        // are still added.
        if (feedItem != null) {
            AppMethodBeat.i(51898);
            isFollowChannel = TextUtils.equals("ssss_follow", feedItem.channelId);
            AppMethodBeat.o(51898);
        }
        // Items in the follow channel cannot be disliked or reported from here
        if (!isFollowChannel) {
            items.add(new ShareItem(2, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_not_interested),
                    res.getString(R.string.share_item_not_interested_in)));
            items.add(new ShareItem(3, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_report),
                    res.getString(R.string.share_item_report)));
        }
        if (GodUtils.isDevGodModeEnabled()) {
            items.add(new ShareItem(10, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_white_list),
                    res.getString(R.string.share_item_white_list)));
        }
        if (isVideoItem()) {
            items.add(new ShareItem(8, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_live_photo), res.getString(R.string.video_wallpaper)));
        }
        AppMethodBeat.o(32366);
        return items;
    }

    @Override
    public ZalsaViaItem createDefaultItem() {
        return feedItem;
    }

    /**
     * dismissAllowingStateLoss does not throw if the host has already saved its state. The same
     * "close" detail is reported as in onCancel.
     */
    @Override
    public void dismissDialog() {
        AppMethodBeat.i(32371);
        dismissAllowingStateLoss();
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(32371);
    }

    @Override
    public void onExtraShare(Context context, ShareItem item) {
        AppMethodBeat.i(32346);
        super.onExtraShare(context, item);
        AppMethodBeat.o(32346);
    }

    /**
     * Runs the action for item.kind, then reports item.label as share detail for every kind,
     * unmatched ones included. The early return for a missing or destroyed activity skips both.
     */
    @Override
    public void shareWithApp(Context context, ShareItem item) {
        AppMethodBeat.i(32354);
        if (getActivity() == null || getActivity().isDestroyed()) {
            // Each AppMethodBeat.i id is closed by an o with the same id before every return, as
            // on this early exit.
            AppMethodBeat.o(32354);
            return;
        }
        // Item kinds: 2 not interested, 3 report, 6 copy link, 8 video wallpaper,
        // 10 white list, 14 download, 15 duet, 17 block video
        switch (item.kind) {
            case 6: {
                // A non-empty current link from ShareStyleHelper takes priority over the item's
                // own shareUrl.
                String link = TextUtils.isEmpty(ShareStyleHelper.currentLink) ? feedItem.shareUrl : ShareStyleHelper.currentLink;
                copyLink(link);
                // Copy link also counts as a share on the video view: it reports "copylink" and
                // raises that view's share count.
                if (shareListener != null) {
                    VideoPagerShareListener listener = (VideoPagerShareListener) shareListener;
                    AppMethodBeat.i(32844);
                    listener.itemView.reportShareClick("copylink");
                    VideoPagerItemView itemView = listener.itemView;
                    AppMethodBeat.i(34012);
                    itemView.increaseShareCount();
                    AppMethodBeat.o(34012);
                    AppMethodBeat.o(32844);
                }
                break;
            }
            case 2: {
                // With a popup and an index, the popup removes the entry itself. Otherwise a toast
                // shows and feedback is sent with a null reason, which reportNotInterested turns
                // into "not_interest".
                if (dislikePopup != null && dislikePosition != -1) {
                    dislikePopup.removeAt(dislikePosition);
                } else {
                    CoroutineUtils.showToast(getString(R.string.dislike_top_remove_text));
                    reportNotInterested(null);
                }
                // Either way, the item is removed from the slide loader under its own channel id,
                // so it leaves the feed.
                if (shareListener != null) {
                    VideoPagerShareListener listener = (VideoPagerShareListener) shareListener;
                    AppMethodBeat.i(32848);
                    SlideLoaderManager loaderManager = SlideLoaderManager.Holder.INSTANCE;
                    BaseFlowItem flowItem = listener.itemView.flowItem;
                    loaderManager.removeItem(flowItem.channelId, flowItem);
                    AppMethodBeat.o(32848);
                }
                break;
            }
            case 14:
                download();
                break;
            case 3: {
                // Opens the report dialog in mode 1. Its callbacks run after this method returns,
                // possibly after this dialog is gone, which is why dislikeDialogShown is set
                // below.
                DislikeManager.getInstance().show(context, 1, new DislikeManager.DislikeListener() {
                    @Override
                    public void onReport(String content) {
                        AppMethodBeat.i(32381);
                        if (dislikePopup != null && dislikePosition >= 0) {
                            dislikePopup.reportAt(dislikePosition, content);
                        } else {
                            AppMethodBeat.i(32391);
                            AppMethodBeat.i(32379);
                            // Without a popup, the reason goes out twice: as negative feedback
                            // through reportNotInterested and as a feedback request carrying user
                            // id, doc id, content, url and title.
                            if (feedItem != null) {
                                reportNotInterested(content);
                                Map<String, String> params = AppUtils.createCommonParams();
                                String userId = AccountManager2.getInstance().getUserId();
                                params.put("userId", userId);
                                params.put("docId", feedItem.docId);
                                params.put("content", content);
                                params.put("url", feedItem.url);
                                params.put("title", feedItem.title);
                                RemoteRequest request = new RemoteRequest(2);
                                request.setParams(params);
                                request.urlProvider = FeedbackUrls.INSTANCE;
                                request.subscribeOn(p.a.a0.a.c).observeOn(p.a.u.a.a.a()).enqueue();
                            }
                            AppMethodBeat.o(32379);
                            AppMethodBeat.o(32391);
                            // The success toast shows on this branch whether or not feedItem was
                            // present.
                            CoroutineUtils.showToastRes(R.string.dislike_report_success);
                        }
                        if (shareListener != null) {
                            VideoPagerShareListener listener = (VideoPagerShareListener) shareListener;
                            AppMethodBeat.i(32853);
                            SlideLoaderManager loaderManager = SlideLoaderManager.Holder.INSTANCE;
                            BaseFlowItem flowItem = listener.itemView.flowItem;
                            loaderManager.removeItem(flowItem.channelId, flowItem);
                            AppMethodBeat.o(32853);
                        }
                        // Both callbacks clear the listeners themselves, because onDestroy no
                        // longer does once dislikeDialogShown is true.
                        FeedItemShareDialog.this.clearListeners();
                        AppMethodBeat.o(32381);
                    }

                    @Override
                    public void onDismiss() {
                        AppMethodBeat.i(32382);
                        DislikeManager.getInstance().dismiss();
                        FeedItemShareDialog.this.clearListeners();
                        AppMethodBeat.o(32382);
                    }
                });
                dislikeDialogShown = true;
                break;
            }
            case 10: {
                // Needs both an activity and a fragment manager; otherwise the tap only triggers
                // the final detail report.
                if (getActivity() != null && getFragmentManager() != null) {
                    new WhiteListOperateFragment().showWithItem(getFragmentManager(), feedItem);
                }
                break;
            }
            case 17: {
                AppMethodBeat.i(32359);
                // For a null feedItem, block does nothing apart from the final detail report.
                if (feedItem != null) {
                    if (dislikePopup != null && dislikePosition != -1) {
                        dislikePopup.removeAt(dislikePosition);
                    } else {
                        String docId = feedItem.docId;
                        AppMethodBeat.i(50949);
                        if (docId != null) {
                            // Append the doc id to the stored comma separated block list
                            AppMethodBeat.i(50943);
                            Lazy<?> helperDelegate = BlacklistRepository.helperDelegate;
                            PrefStore helper = (PrefStore) helperDelegate.getValue();
                            AppMethodBeat.o(50943);
                            AppMethodBeat.i(50952);
                            AppMethodBeat.i(50943);
                            PrefStore readHelper = (PrefStore) helperDelegate.getValue();
                            AppMethodBeat.o(50943);
                            // Both PrefStore handles come from the same lazy delegate. The new
                            // value is the old one plus a comma and the doc id, with no duplicate
                            // check: starting from "", blocking "a1" and then "b2" stores
                            // ",a1,b2".
                            String blockedIds = readHelper.getString("doc_id_list", "");
                            AppMethodBeat.o(50952);
                            helper.putString("doc_id_list", blockedIds + "," + docId);
                        }
                        AppMethodBeat.o(50949);
                        CoroutineUtils.showToast("The video has been blocked.");
                    }
                    // As with not-interested, the blocked item is removed from the slide loader
                    // under its channel id.
                    if (shareListener != null) {
                        VideoPagerShareListener listener = (VideoPagerShareListener) shareListener;
                        AppMethodBeat.i(32848);
                        SlideLoaderManager loaderManager = SlideLoaderManager.Holder.INSTANCE;
                        BaseFlowItem flowItem = listener.itemView.flowItem;
                        loaderManager.removeItem(flowItem.channelId, flowItem);
                        AppMethodBeat.o(32848);
                    }
                }
                AppMethodBeat.o(32359);
                break;
            }
            case 15:
                openDuet();
                // Duet also reports a shoot click tagged "shoot_duet" for the item.
                UserActionHelper.reportShootClickToBrivaTor(feedItem, "shoot_duet");
                break;
            case 8:
                // A set shareCallback receives the request instead of the item being opened here.
                // Both paths pass 4 and the share source.
                if (shareCallback != null) {
                    shareCallback.onShareRequested(item.label, item.packageName,
                            4, getShareSource());
                } else {
                    AppUtils.openNewsItemShort(getActivity(), feedItem, item.label, item.packageName,
                            4, getShareSource(), null);
                }
                break;
            default:
                break;
        }
        ShareReportHelper.reportVideoShareDetail(item.label);
        AppMethodBeat.o(32354);
    }

    @Override
    public void loadAppItems() {
        AppMethodBeat.i(32342);
        if (getActivity() == null) {
            AppMethodBeat.o(32342);
            return;
        }
        // Regular share targets go to appItems and short-video targets to rivalAppItems. With no
        // activity, neither list is filled.
        appItems.addAll(ShareHelper.buildShareTargets(getActivity(), true));
        rivalAppItems.addAll(ShareHelper.buildShortVideoTargets(getActivity()));
        AppMethodBeat.o(32342);
    }

    // Whether the item uses one of the video layouts
    public final boolean isVideoItem() {
        AppMethodBeat.i(32377);
        final int layout = feedItem.layout;
        // Nine layout values count as video: the seven negative values from -99 to -92 except -94,
        // plus 16 and 17. For example, -94 or 0 returns false.
        final boolean b = layout == -99 || layout == -98 || layout == -97 || layout == -96 || layout == -95 || layout
                == -93 || layout == -92 || layout == 16 || layout == 17;
        AppMethodBeat.o(32377);
        return b;
    }

    /**
     * Later actions skip the popup and loader paths while these are null, since every use checks
     * them first.
     */
    public void clearListeners() {
        shareListener = null;
        dislikePopup = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppMethodBeat.i(32376);
        // A cancel, such as a back press or an outside touch, reports "close" just as
        // dismissDialog does.
        super.onCancel(dialog);
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(32376);
    }

    /**
     * Sends negative feedback for feedItem with the given reason, using "not_interest" for null.
     * It returns at once when there is no item.
     */
    public final void reportNotInterested(String reason) {
        AppMethodBeat.i(32383);
        if (feedItem == null) {
            AppMethodBeat.o(32383);
            return;
        }

        if (reason == null) {
            reason = "not_interest";
        }

        // Only the default reason marks the matching session action with is_dislike 1, and only
        // when channel, trace and stock ids are all non-empty. A JSON error is only printed.
        if ("not_interest".equals(reason)) {
            SessionActionsRecorder recorder = SessionActionsRecorder.getInstance();
            String channelId = feedItem.channelId;
            String traceId = feedItem.traceId;
            String stockId = feedItem.stockId;
            AppMethodBeat.i(48392);
            SessionHelper.init();
            if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(traceId) && !TextUtils.isEmpty(stockId)) {
                recorder.ensureChannel(channelId);
                JSONObject action = SessionHelper.findItem(recorder.getChannelActions(channelId), stockId);
                try {
                    action.put("is_dislike", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(48392);
        }

        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("reason", reason);
        reportParams.put("content_id", feedItem.docId);
        reportParams.put("feedback_position", "detail_page");
        String tags = JsonUtils.toJsonString(feedItem.tagKeys);
        // An empty tag JSON is sent as "0", while queue name and channel fall back to empty
        // strings.
        reportParams.put("content_tag", TextUtils.isEmpty(tags) ? "0" : tags);
        reportParams.put("recommend_id", AppUtils.orZero(feedItem.eid));
        ContentTagInfo content = AppUtils.parseWhitelist(feedItem.tagKeys);
        reportParams.put("content_type", content.contentType);
        reportParams.put("content_cp", content.contentCp);
        reportParams.put("new_rec_queue_name", TextUtils.isEmpty(feedItem.recQueueName) ? "" : feedItem.recQueueName);
        reportParams.put("new_candidate_key", feedItem.getCandidateKey());
        reportParams.put("channel", TextUtils.isEmpty(feedItem.reportChannel) ? "" : feedItem.reportChannel);
        reportParams.put("content_category", feedItem.getCategories());
        reportParams.put("content_poi", feedItem.getPois());

        AppMethodBeat.i(48186);
        // isNotInterstedInList makes the type-20 item report fire once per item. Later calls still
        // send the request below.
        if (feedItem != null && !feedItem.isNotInterstedInList) {
            feedItem.isNotInterstedInList = true;
            BrivaTorReporter.ReportExtra extra = new BrivaTorReporter.ReportExtra(reason, null, null);
            BrivaTorReporter.INSTANCE.reportItem(feedItem, 20, extra);
        }
        AppMethodBeat.o(48186);

        Map<String, String> paramsCopy = null;
        AppMethodBeat.i(35036);
        HashMap<String, String> commonParams = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35051);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35069);
        // reportParams always holds entries by this point, so paramsCopy is always a separate copy
        // of it; commonParams stays empty.
        if (!reportParams.isEmpty()) {
            paramsCopy = new HashMap<>();
            paramsCopy.putAll(reportParams);
        }
        AppMethodBeat.o(35069);
        AppMethodBeat.i(35087);
        ReportRequest request = new ReportRequest("nagative_feedback", commonParams, null, reportParams, null,
                paramsCopy, null, null, false, false, true, reportEnabled, false, false);
        request.persistent = false;
        AppMethodBeat.o(35087);
        request.report();
        AppMethodBeat.o(32383);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(32384);
        super.onDestroy();
        // Listeners are kept when the report dialog was shown, since its callbacks use them and
        // clear them themselves.
        if (!dislikeDialogShown) clearListeners();
        AppMethodBeat.o(32384);
    }
}
