/*
 * Share dialog for a feed item held in newsItem. createShareItems builds action entries from the
 * item's type, its author, the duet configuration and god mode; addExtraItems appends
 * ShareHelper's app targets, and onItemHandled dispatches on each entry's type code. "Not
 * interested" sends negative feedback and notifies pagerListener, while "report" builds and shows
 * a reason-picker popup through DislikeManager. pagerListener is dropped by clearListener;
 * onDestroy skips that once the report popup has been shown, because the popup's dismiss callback
 * clears it later.
 */
package com.alnevia.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.dislike.DislikeManager$7;
import com.alnevia.dislike.DislikeManager$8;
import com.alnevia.god.WhiteListOperateFragment;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.core.account.AccountManager;
import app.core.base.page.util.TagUtils;
import app.core.common.AnalyticsConfig;
import app.core.common.DislikeRecorder;
import app.core.common.FeedbackLogger;
import app.core.common.ToastUtils;
import app.core.common.TrackEvent;
import app.core.config.DuetConfig;
import app.core.dislike.DislikeManager;
import app.core.dislike.DislikePopupHolder;
import app.core.dislike.DislikeReason;
import app.core.dislike.DislikeReasonAdapter;
import app.core.dislike.DislikeReasonParser;
import app.core.dislike.ReasonSelectListener;
import app.core.dislike.ReasonsErrorConsumer;
import app.core.dislike.ReasonsLoadedConsumer;
import app.core.god.GodModeManager;
import app.core.share.ShareCallback;
import app.core.share.ShareItem;
import app.core.share.ShareTracker;
import app.core.tracker.VideoEventTracker;
import app.core.util.TextUtil;
import app.media.player.common.share.ShareLauncher;

import base.lib.net.request.RemoteRequest;
import base.lib.text.TagFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FeedbackShareDialogChooser extends BasicShareDialogChooser {
    /**
     * Item this dialog acts on; getZalsaViaItem returns it.
     */
    public ZalsaViaItem newsItem;
    /**
     * Cast to VideoPagerItemView.ShareListener in onItemHandled, so any non-null value must be of
     * that type.
     */
    public ShareCallback pagerListener;
    public DislikeManager.ReportListener reportListener;
    /**
     * Set when the report popup is shown, so that onDestroy leaves pagerListener for the popup's
     * dismiss callback to clear.
     */
    public boolean reportShown = false;
    public int pendingType = -1;

    @Override
    public ZalsaViaItem getZalsaViaItem() {
        return this.newsItem;
    }

    @Override
    public void addExtraItems() {
        // With no attached activity, no app targets are added.
        if (getActivity() == null) {
            return;
        }
        this.shareItems.addAll(ShareHelper.getShareItems(getActivity()));
    }

    @Override
    public void clearListener() {
        this.pagerListener = null;
    }

    @Override
    public List<ShareItem> createShareItems(Context context, Resources resources) {
        // Type codes 16, 17 and -95 through -99 count as video. Only those get download, copy
        // link, optional duet and wallpaper entries, in that order; for example, type 16 with duet
        // disabled gets three entries before the checks below.
        int i = this.newsItem.type;
        boolean isVideo = i == 16 || i == -99 || i == 17 || i == -98 || i == -97 || i == -96 || i == -95;
        ArrayList arrayList = new ArrayList();
        if (isVideo) {
            arrayList.add(new ShareItem(14, null, u.b.b.a.a_2.c(context, R.drawable.icon_video_download), resources.getString(R.string.download)));
            arrayList.add(new ShareItem(6, null, u.b.b.a.a_2.c(context, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));
            List<String> list = this.newsItem.tags;
            // Duet is offered only when duet is enabled, the item lacks the "ssss_noduet" tag, and
            // the device is not low-end unless low-end devices are allowed.
            if ((DuetConfig.getInstance().allowOnLowEnd || !TextUtil.isLowEndDevice()) && DuetConfig.getInstance().duetEnabled && !TagUtils.contains(list, "ssss_noduet")) {
                arrayList.add(new ShareItem(15, null, u.b.b.a.a_2.c(context, R.drawable.icon_share_duet), resources.getString(R.string.share_item_duet)));
            }
            arrayList.add(new ShareItem(8, null, u.b.b.a.a_2.c(context, R.drawable.icon_live_photo), resources.getString(R.string.video_wallpaper)));
        }
        ZalsaViaItem zalsaViaItem = this.newsItem;
        // The not-interested and report entries are left out for the signed-in user's own content;
        // a null item counts as someone else's.
        if (zalsaViaItem == null || !AccountManager.INSTANCE.isCurrentUser(zalsaViaItem.authorId)) {
            arrayList.add(new ShareItem(2, null, u.b.b.a.a_2.c(context, R.drawable.ic_share_item_not_interested), resources.getString(R.string.share_item_not_interested_in)));
            arrayList.add(new ShareItem(3, null, u.b.b.a.a_2.c(context, R.drawable.ic_share_item_report), resources.getString(R.string.share_item_report)));
        }
        // The white-list entry depends only on god mode, not on item type or author.
        if (GodModeManager.isEnabled()) {
            arrayList.add(new ShareItem(10, null, u.b.b.a.a_2.c(context, R.drawable.ic_share_item_white_list), resources.getString(R.string.share_item_white_list)));
        }
        return arrayList;
    }

    @Override
    public void onCloseClicked() {
        dismissAllowingStateLoss();
        ShareTracker.logAction("close");
    }

    @Override
    public void onItemHandled(Context context, ShareItem shareItem) {
        // Nothing runs, not even the final action log, once the activity is gone or destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        int i = shareItem.type;
        // Type 2 is not interested: it shows a toast, sends the default feedback reason, then
        // tells the pager.
        if (i == 2) {
            ToastUtils.showText(getString(R.string.dislike_top_remove_text));
            submitFeedback(null);
            ShareCallback shareCallback = this.pagerListener;
            if (shareCallback != null) {
                ((VideoPagerItemView.ShareListener) shareCallback).onNotInterested();
            }
        } else if (i == 3) {
            DislikeManager manager = DislikeManager.getInstance();
            DislikeManager.DismissCallback callback = new DislikeManager.DismissCallback() {
                // Dismisses whichever popup windows are still showing, releases the holder and
                // nulls its views, detaches the adapter's listener, and finally drops
                // pagerListener, which onDestroy left in place because reportShown was set.
                @Override
                public void onDismiss() {
                    DislikeManager dislikeManager = DislikeManager.getInstance();
                    DislikePopupHolder dislikePopupHolder = dislikeManager.popupHolder;
                    PopupWindow popupWindow = dislikePopupHolder.dislikeWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        dislikePopupHolder.dislikeWindow.dismiss();
                    }
                    PopupWindow popupWindow2 = dislikePopupHolder.reportWindow;
                    if (popupWindow2 != null && popupWindow2.isShowing()) {
                        dislikePopupHolder.reportWindow.dismiss();
                    }
                    dislikePopupHolder.release();
                    dislikePopupHolder.reportWindow = null;
                    dislikePopupHolder.dislikeWindow = null;
                    dislikePopupHolder.contentView = null;
                    DislikeReasonAdapter dislikeReasonAdapter = dislikeManager.adapter;
                    if (dislikeReasonAdapter != null) {
                        dislikeReasonAdapter.setOnSelectListener(null);
                        dislikeManager.adapter = null;
                    }
                    FeedbackShareDialogChooser.this.clearListener();
                }
            };
            // Resets the selection count before the reason list is reused.
            manager.selectedCount = 0;
            List<DislikeReason> list = manager.reasons;
            // Reasons are requested again when none are cached or the cached language is not "en".
            // The list is replaced with an empty one and the language is set before the
            // asynchronous request, whose result goes to the loaded or error consumer along with
            // the manager and context.
            if (list == null || list.isEmpty() || !Objects.equals(manager.language, "en")) {
                manager.reasons = new ArrayList();
                Map<String, String> params = AppCompatDelegateImpl.h.b();
                manager.language = "en";
                RemoteRequest request = new RemoteRequest().params(params);
                request.parser = DislikeReasonParser.INSTANCE;
                request.useCache = true;
                request.subscribeOn(z.a.c0.b.b()).a(z.a.w.a.a_2.a()).a(new ReasonsLoadedConsumer(manager, context), new ReasonsErrorConsumer(manager, context));
            }
            manager.loadReasons(context);
            // Clears any selection left from an earlier showing, so each report popup starts with
            // nothing selected.
            Iterator<DislikeReason> iterator = manager.reasons.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = false;
            }
            manager.reasons = manager.reasons;
            View inflate = LayoutInflater.from(context).inflate(R.layout.dislike_report_pop_layout, null);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.report_recyclerview);
            DislikeReasonAdapter dislikeReasonAdapter = manager.adapter;
            // An existing adapter is reused unless it has no items; otherwise a new one wraps the
            // current reasons list.
            if (dislikeReasonAdapter == null || dislikeReasonAdapter.getItemCount() == 0) {
                manager.adapter = new DislikeReasonAdapter(manager.reasons);
            }
            recyclerView.setAdapter(manager.adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll effect.
            recyclerView.setOverScrollMode(2);
            TextView textView = (TextView) inflate.findViewById(R.id.report_submit);
            // The submit button is first updated with false and then handed to the select
            // listener, together with the manager and context.
            manager.updateSubmitButton(context, textView, false);
            manager.adapter.setOnSelectListener(new ReasonSelectListener(manager, textView, context));
            textView.setOnClickListener(new DislikeManager$7(manager, callback));
            inflate.findViewById(R.id.report_close).setOnClickListener(new DislikeManager$8(manager));
            // The same dismiss callback goes to both the submit handler and the popup holder.
            manager.popupHolder.show(context, inflate, callback);
            // Marks the popup as shown so that onDestroy does not clear pagerListener.
            this.reportShown = true;
        } else if (i == 6) {
            // Type 6 copies the item's share URL, then reports a "copylink" share and completion
            // on the pager's owner view.
            copyLink(this.newsItem.shareUrl);
            ShareCallback shareCallback2 = this.pagerListener;
            if (shareCallback2 != null) {
                VideoPagerItemView.ShareListener listener = (VideoPagerItemView.ShareListener) shareCallback2;
                listener.owner.reportShare("copylink");
                VideoPagerItemView.onShareCompleted(listener.owner);
            }
        } else if (i == 8) {
            if (getActivity() != null) {
                // Type 8 is the wallpaper entry; it launches with the entry's package name and the
                // value 4.
                ShareLauncher.launch(getActivity(), this.newsItem, shareItem.packageName, 4);
            }
        } else if (i == 10) {
            // Type 10 needs both an activity and a fragment manager before the white-list fragment
            // is shown.
            if (!(getActivity() == null || getFragmentManager() == null)) {
                new WhiteListOperateFragment().show(getFragmentManager(), this.newsItem);
            }
        } else if (i == 14) {
            // Types 14 and 15 match the download and duet entries built in createShareItems.
            shareVideo();
        } else if (i == 15) {
            startDuet();
            VideoEventTracker.logClick(this.newsItem, "shoot_duet");
        }
        // Every handled entry, including types with no branch above, ends by logging the entry's
        // label.
        ShareTracker.logAction(shareItem.label);
    }

    @Override
    public void onItemSelected(Context context, ShareItem shareItem) {
        super.onItemSelected(context, shareItem);
    }

    public final void submitFeedback(String str) {
        // A null item sends nothing. A null reason becomes "not_interest", and only that reason is
        // also recorded against the author, category and trace id.
        if (this.newsItem == null) {
            return;
        }
        if (str == null) {
            str = "not_interest";
        }
        Map map = null;
        if ("not_interest".equals(str)) {
            DislikeRecorder dislikeRecorder = DislikeRecorder.Holder.INSTANCE;
            ZalsaViaItem zalsaViaItem = this.newsItem;
            dislikeRecorder.record(zalsaViaItem.authorId, zalsaViaItem.category, zalsaViaItem.traceId, null);
        }
        Map params = new HashMap();
        params.put("reason", str);
        params.put("content_id", this.newsItem.contentId);
        params.put("feedback_position", "detail_page");
        String tag = TagFormatter.join(this.newsItem.tags);
        // Tags are joined into one string; an empty result is sent as "0".
        params.put("content_tag", TextUtils.isEmpty(tag) ? "0" : tag);
        params.put("recommend_id", ToastUtils.getRecommendId(this.newsItem.recommendData));
        ToastUtils.ContentInfo contentInfo = ToastUtils.getContentInfo(this.newsItem.tags);
        params.put("content_type", contentInfo.type);
        params.put("content_cp", contentInfo.cp);
        FeedbackLogger.logFeedback(this.newsItem, str);
        HashMap extraParams = new HashMap<>();
        boolean enabled = Boolean.valueOf(AnalyticsConfig.getInstance().enabled);
        // params always holds at least the reason, content id and position by this point, so map
        // always becomes a copy of it; the event receives params and this copy in separate
        // arguments.
        if (!params.isEmpty()) {
            map = new HashMap<>();
            map.putAll(params);
        }
        TrackEvent event = new TrackEvent("nagative_feedback", extraParams, null, params, null, map, null, null, false, false, true, enabled,
                false, false);
        event.appendCommon = false;
        event.send();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Cancelling the dialog, for example with the back key, logs the same "close" action as
        // the close button.
        ShareTracker.logAction("close");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a report popup nothing else will clear the listener, so it is dropped here.
        if (!this.reportShown) {
            clearListener();
        }
    }
}
