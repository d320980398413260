/*
 * Builds the "more" menu of a share dialog for the one ZalsaViaItem held in newsItem3, and runs
 * the action for the entry the user taps. createItems picks entries from the item's layout
 * (isVideoLayout) and channel, tagging each ShareItem with a type number; shareWithApp switches on
 * those same numbers. When dislikeCallback and dislikePosition are set, the not-interested, report
 * and block actions are passed to that callback; otherwise they are handled here with toasts,
 * reportNotInterested, a feedback request or the blocked-id prefs. listener is notified after an
 * action and then cleared by reset(), and dislikeShown stops onDestroy from clearing it while the
 * report dialog is still open.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.dislike.DislikeManager;
import com.alnevia.god.WhiteListOperateFragment;

import app.account.AccountManager2;
import app.news.UserActionHelper;
import app.util.AppUtilsKt;
import app.util.Prefs;
import app.norteria.NorteRiaUtils;
import app.report.ReportEvent;
import app.report.WhitelistGroup;
import app.report.ReportSender;
import app.report.SensorsDataWrapper;
import app.report.SessionActionsRecorder;
import app.session.report.StockUtils;
import app.util2.CommonUtils;
import app.blacklist.BlockVideoHolder;
import app.dislike.FeedbackUrls;
import app.god.PopularVideoManager;
import app.network.request.RemoteRequest;
import app.content.JsonUtils2;
import app.trace.util.TraceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMoreDialog extends ShareOptionsDialog {

    public static final int DEFAULT_KIND = 0;
    /**
     * The item every action works on, also returned by createDefaultItem; createItems,
     * isVideoLayout and most shareWithApp cases dereference it.
     */
    public ZalsaViaItem newsItem3;
    /**
     * When this is set and dislikePosition points at a reason, not interested, report and block
     * act on that reason instead of on the item directly.
     */
    public app.dislike.DislikeReasonAdapter.ReasonSelectListener dislikeCallback;
    public ShareDialogListener listener;
    /**
     * -1 means no reason position; the report branch tests for any negative value, the others test
     * only for -1.
     */
    public int dislikePosition = -1;
    /**
     * Set once the report dialog opens, so onDestroy leaves listener and dislikeCallback for that
     * dialog's own callbacks to use and then clear.
     */
    public boolean dislikeShown = false;

    @Override
    public List<ShareItem> createItems(Context context, Resources resources) {
        // Entries appear in the order added: the video-only download, copy link, duet and block
        // entries first, then not interested and report, whitelist, and video wallpaper last for
        // video layouts.
        List<ShareItem> shareItemList = TraceHelper.newArrayList(22757);
        // The type numbers given here (14, 6, 15, 17, 2, 3, 10, 8) are the cases shareWithApp
        // switches on.
        if (isVideoLayout()) {
            shareItemList.add(new ShareItem(14, null, AppCompatResources.getDrawable(context, R.drawable.icon_video_download), resources.getString(R.string.download)));
            if (!ShareStyleHelper.isCopyLinkEnabled()) {
                shareItemList.add(new ShareItem(6, null, AppCompatResources.getDrawable(context, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));
            }
            if (NorteRiaUtils.INSTANCE.canShowDuetEntry(this.newsItem3)) {
                shareItemList.add(new ShareItem(15, null, AppCompatResources.getDrawable(context, R.drawable.icon_share_duet), resources.getString(R.string.share_item_duet)));
            }
            // The block entry is offered only in these three channel ids, and only for video
            // layouts.
            if (TextUtils.equals(this.newsItem3.channelId, "ssss_popular")
                    || TextUtils.equals(this.newsItem3.channelId, "ssss_follow")
                    || TextUtils.equals(this.newsItem3.channelId, "ssss_local")) {
                shareItemList.add(new ShareItem(17, null, AppCompatResources.getDrawable(context, R.drawable.icon_block_video), resources.getString(R.string.blacklist)));
            }
        }
        // in follow channel not show not interested and report option
        boolean isFollowChannel = false;
        if (this.newsItem3 != null) {
            String channelId = this.newsItem3.channelId;
            AppMethodBeat.i(42955);
            isFollowChannel = Intrinsics.areEqual("ssss_follow", channelId);
            AppMethodBeat.o(42955);
        }
        // Items in the follow channel get neither the not interested nor the report entry.
        if (!isFollowChannel) {
            shareItemList.add(new ShareItem(2, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_not_interested), resources.getString(R.string.share_item_not_interested_in)));
            shareItemList.add(new ShareItem(3, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_report), resources.getString(R.string.share_item_report)));
        }
        if (PopularVideoManager.isFeatureEnabled()) {
            shareItemList.add(new ShareItem(10, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_white_list), resources.getString(R.string.share_item_white_list)));
        }
        if (isVideoLayout()) {
            shareItemList.add(new ShareItem(8, null, AppCompatResources.getDrawable(context, R.drawable.icon_live_photo), resources.getString(R.string.video_wallpaper)));
        }
        AppMethodBeat.o(22757);
        return shareItemList;
    }

    @Override
    public ZalsaViaItem createDefaultItem() {
        return this.newsItem3;
    }

    @Override
    public void dismissDialog() {
        AppMethodBeat.i(22759);
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(22759);
    }

    @Override
    public void onExtraShare(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22745);
        super.onExtraShare(context, shareItem);
        AppMethodBeat.o(22745);
    }

    @Override
    public void shareWithApp(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22750);
        Activity activity = getActivity();
        // A missing or destroyed activity ends the call before any action and before the detail
        // report at the end.
        if (activity == null || activity.isDestroyed()) {
            AppMethodBeat.o(22750);
            return;
        }
        switch (shareItem.type) {
            case 2:
                // Without an external reason to toggle, the item itself is marked: a toast, then a
                // report with a null reason, which reportNotInterested turns into "not_interest".
                if (dislikeCallback == null || dislikePosition == -1) {
                    AppUtilsKt.showShortToast(getString(R.string.dislike_top_remove_text));
                    reportNotInterested(null);
                } else {
                    dislikeCallback.onReasonToggled(dislikePosition);
                }
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case 3:
                // The report dialog's callbacks run later, after this method has returned, so they
                // read newsItem3, dislikeCallback and listener as they are at that time.
                DislikeManager.getInstance().show(context, 1,
                        new DislikeManager.ReportListener() {
                            @Override
                            public void onReportSubmit(String reason) {
                                AppMethodBeat.i(22100);
                                // No callback or no valid position means the report is handled
                                // here; otherwise only the reason text goes to the callback at
                                // that position.
                                if (dislikeCallback == null || dislikePosition < 0) {
                                    AppMethodBeat.i(22794);
                                    AppMethodBeat.i(22772);
                                    if (newsItem3 == null) {
                                        AppMethodBeat.o(22772);
                                    } else {
                                        // The typed reason is passed on, so the session stock is
                                        // marked only if the reason is exactly "not_interest".
                                        reportNotInterested(reason);
                                        Map<String, String> params = CommonUtils.buildCommonParams();
                                        String userId = AccountManager2.Holder.INSTANCE.getUserId();
                                        // The cast relies on buildCommonParams returning a
                                        // HashMap; any other Map type would throw
                                        // ClassCastException here.
                                        HashMap<String, String> paramMap = (HashMap<String, String>) params;
                                        paramMap.put("userId", userId);
                                        paramMap.put("docId", newsItem3.docId);
                                        paramMap.put("content", reason);
                                        paramMap.put("url", newsItem3.url);
                                        paramMap.put("title", newsItem3.title);
                                        RemoteRequest request = new RemoteRequest(2);
                                        request.setParams(params);
                                        request.url = FeedbackUrls.reportUrl;
                                        // The request runs on an Rx scheduler and the result is
                                        // observed on the main thread. Results are ignored and
                                        // errors are only logged.
                                        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, Throwable::printStackTrace);
                                        AppMethodBeat.o(22772);
                                    }
                                    AppMethodBeat.o(22794);
                                    // The success toast shows even when newsItem3 is null and
                                    // nothing was sent.
                                    AppUtilsKt.showShortToastRes(R.string.dislike_report_success);
                                } else {
                                    dislikeCallback.onReasonTextChanged(dislikePosition, reason);
                                }
                                if (listener != null) {
                                    listener.onShow();
                                }
                                // Clearing listener and dislikeCallback here means a later action
                                // in this dialog neither notifies the listener nor toggles a
                                // reason.
                                reset();
                                AppMethodBeat.o(22100);
                            }

                            @Override
                            public void onDismiss() {
                                AppMethodBeat.i(22102);
                                DislikeManager.getInstance().dismiss();
                                // Closing the report dialog without submitting also clears
                                // listener and dislikeCallback.
                                reset();
                                AppMethodBeat.o(22102);
                            }
                        });
                // Stops onDestroy from calling reset, because the report dialog's callbacks still
                // need listener and dislikeCallback.
                dislikeShown = true;
                break;
            case 6:
                // The global ShareStyleHelper.shareLink wins when it is non-empty; otherwise the
                // item's own shareUrl is copied.
                copyLink(TextUtils.isEmpty(ShareStyleHelper.shareLink) ? newsItem3.shareUrl : ShareStyleHelper.shareLink);
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            case 10:
                // The whitelist fragment needs a fragment manager, so nothing is shown while the
                // dialog is detached.
                if (getActivity() != null && getFragmentManager() != null) {
                    new WhiteListOperateFragment().showWithItem(getFragmentManager(), newsItem3);
                }
                break;
            case 8:
                // Video wallpaper passes request code 4 either to the share callback or straight
                // to openNewsItemWithExtras, where download uses code 1.
                if (shareCallback != null) {
                    ((app.norteria.ShareRequestListener) shareCallback).onShareRequested(shareItem.className,
                            shareItem.packageName, 4, getShareSource());
                } else {
                    CommonUtils.openNewsItemWithExtras(getActivity(), newsItem3, shareItem.className,
                            shareItem.packageName, 4, getShareSource(), null);
                }
                break;
            case 14:
                share();
                break;
            case 17:
                AppMethodBeat.i(22753);
                if (newsItem3 != null) {
                    // With no external reason to toggle, the block is stored locally and the toast
                    // is shown even when docId is null.
                    if (dislikeCallback == null || dislikePosition == -1) {
                        String docId = newsItem3.docId;
                        AppMethodBeat.i(42023);
                        if (docId != null) {
                            AppMethodBeat.i(42019);
                            // Both reads below come from the same Kotlin Lazy, which hands back
                            // the same Prefs value each time.
                            Lazy prefsLazy = BlockVideoHolder.lazyValue;
                            Prefs prefs = (Prefs) prefsLazy.getValue();
                            AppMethodBeat.o(42019);
                            AppMethodBeat.i(42027);
                            AppMethodBeat.i(42019);
                            Prefs readPrefs = (Prefs) prefsLazy.getValue();
                            AppMethodBeat.o(42019);
                            // An empty string is the default when no id has been blocked yet.
                            String blockedIds = readPrefs.getString("doc_id_list", "");
                            AppMethodBeat.o(42027);
                            // blocked doc ids are stored as one comma separated string
                            prefs.putString("doc_id_list", blockedIds + "," + docId);
                            AppMethodBeat.o(42023);
                        } else {
                            AppMethodBeat.o(42023);
                        }
                        AppUtilsKt.showShortToast("The video has been blocked.");
                    } else {
                        dislikeCallback.onReasonToggled(dislikePosition);
                    }
                    // The listener is told only when an item exists; a null newsItem3 makes this
                    // case do nothing.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
                AppMethodBeat.o(22753);
                break;
            case 15:
                openDuet();
                UserActionHelper.reportShootClickToBrivaTor(newsItem3, "shoot_duet");
                break;
        }
        // Every tap that gets past the activity check is reported, including type numbers with no
        // case above.
        ShareReportHelper.reportVideoShareDetail(shareItem.className);
        AppMethodBeat.o(22750);
    }


    @Override
    public void loadAppItems() {
        AppMethodBeat.i(22742);
        Activity activity = getActivity();
        // Nothing is added while detached; otherwise both target lists are appended to, not
        // replaced.
        if (activity == null) {
            AppMethodBeat.o(22742);
            return;
        }
        appItems.addAll(ShareHelper.buildShareTargets(activity, true));
        rivalAppItems.addAll(ShareHelper.buildAllShareTargets(activity));
        AppMethodBeat.o(22742);
    }

    /**
     * True for exactly the nine layout codes listed; any other value, for example 0, gives false.
     * It needs newsItem3 to be non-null.
     */
    public final boolean isVideoLayout() {
        AppMethodBeat.i(22767);
        switch (newsItem3.layout) {
            case 16:
            case -99:
            case 17:
            case -98:
            case -97:
            case -96:
            case -95:
            case -93:
            case -92:
                AppMethodBeat.o(22767);
                return true;
            default:
                AppMethodBeat.o(22767);
                return false;
        }
    }

    /**
     * dislikePosition is left as it is, but with the callback gone the dislike branches still fall
     * back to local handling.
     */
    public void reset() {
        listener = null;
        dislikeCallback = null;
    }

    public final void reportNotInterested(String reason) {
        AppMethodBeat.i(22776);
        if (newsItem3 == null) {
            AppMethodBeat.o(22776);
            return;
        }
        // A null reason is reported as "not_interest"; any other text is reported as given.
        String reportReason = "not_interest";
        if (reason != null) {
            reportReason = reason;
        }
        // Only the default reason marks the page stock with is_dislike = 1, and only when
        // channelId, traceId and stockId are all non-empty.
        if (reportReason.equals("not_interest")) {
            SessionActionsRecorder recorder = SessionActionsRecorder.getInstance();
            String channelId = newsItem3.channelId;
            String traceId = newsItem3.traceId;
            String stockId = newsItem3.stockId;
            AppMethodBeat.i(39933);
            StockUtils.warmUp();
            if (channelId != null && channelId.length() != 0
                    && traceId != null && traceId.length() != 0
                    && stockId != null && stockId.length() != 0) {
                recorder.ensureSession(channelId);
                JSONObject stock = StockUtils.findOrCreateStock(recorder.getPageActions(channelId), stockId);
                try {
                    stock.put("is_dislike", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(39933);
        }
        HashMap singletonMap = TraceHelper.singletonMap("reason", reportReason);
        singletonMap.put("content_id", newsItem3.docId);
        singletonMap.put("feedback_position", "detail_page");
        String contentTag = JsonUtils2.toJson(newsItem3.tagKeys);
        // An empty tag JSON is sent as "0"; missing queue name and channel are sent as empty
        // strings further down.
        singletonMap.put("content_tag", TextUtils.isEmpty(contentTag) ? "0" : contentTag);
        singletonMap.put("recommend_id", CommonUtils.defaultZeroIfEmpty(newsItem3.eid));
        WhitelistGroup parseWhitelist = CommonUtils.parseWhitelistGroup(newsItem3.tagKeys);
        singletonMap.put("content_type", parseWhitelist.getContentType());
        singletonMap.put("content_cp", parseWhitelist.getContentCp());
        singletonMap.put("new_rec_queue_name", TextUtils.isEmpty(newsItem3.recQueueName) ? "" : newsItem3.recQueueName);
        singletonMap.put("new_candidate_key", newsItem3.getCandidateKey());
        singletonMap.put("channel", TextUtils.isEmpty(newsItem3.reportChannel) ? "" : newsItem3.reportChannel);
        singletonMap.put("content_category", newsItem3.getCategories());
        singletonMap.put("content_poi", newsItem3.getPois());
        ZalsaViaItem item = newsItem3;
        AppMethodBeat.i(46110);
        // an item is reported as not interested only once
        if (item != null && !item.isNotInterstedInList) {
            item.isNotInterstedInList = true;
            ReportSender.OptBeanItems extraInfo = new ReportSender.OptBeanItems(reportReason, null, null, null, false, null, null, null, false, 504);
            ReportSender.reportItem$default(ReportSender.INSTANCE, item, 20, extraInfo, false, 8);
        }
        AppMethodBeat.o(46110);
        Map map = null;
        HashMap baseMap = TraceHelper.getSpecialChannelBaseMap(24832, 24832, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25235);
        // content_id and the other keys were put above, so the map is never empty here and the
        // copy is always made.
        if (!singletonMap.isEmpty()) {
            map = new HashMap();
            map.putAll(singletonMap);
        }
        AppMethodBeat.o(25235);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("nagative_feedback", baseMap, null, singletonMap, null, map, null, null, false, false, true, reportEnabled, false, false);
        // The event is marked as not instant before it is handed to TraceHelper.sendEvent.
        event.instant = false;
        TraceHelper.sendEvent(25261, event, 22776);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        AppMethodBeat.i(22763);
        super.onCancel(dialogInterface);
        // Back or outside-tap cancels are reported as "close", the same as dismissDialog.
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(22763);
    }


    @Override
    public void onDestroy() {
        AppMethodBeat.i(22781);
        super.onDestroy();
        // While the report dialog is open, its submit and dismiss callbacks call reset instead.
        if (!dislikeShown) {
            reset();
        }
        AppMethodBeat.o(22781);
    }
}
