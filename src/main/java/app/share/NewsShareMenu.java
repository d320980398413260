/*
 * Share menu for a single item (newsItem), built on ShareOptionsDialog. createItems decides which
 * action entries appear, each tagged with an integer type, and shareWithApp dispatches a tapped
 * entry by that same type to a local action, a sub-dialog or a server request, then reports the
 * tap. loadAppItems fills the inherited target lists, and onShareItemSelected rewrites the share
 * URL in shareConfig before handing off to the parent. newsItem must be set before items are
 * built, since createItems dereferences it; the private and personality dialogs are created on
 * first use and reused for later taps.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.god.WhiteListOperateFragment;
import com.alnevia.video.settings.personality.PersonalityDialog;
import com.alnevia.video.settings.privatesetting.PrivateSettingDialog;

import app.abtest2.RemoteConfig;
import app.download.task.AppUtils;
import app.god.PopularVideoManager;
import f.a.m1.privacysetting.ui.IndexSelectListener;
import f.a.m1.privacysetting.ui.PrivateSettingConstants;
import app.norteria.ErrorConsumer;
import app.norteria.ResponseConsumer;
import app.norteria.NorteRiaUtils;
import app.norteria.report.NorteRiaDataReportHelper;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.util.UrlUtils;
import app.util2.CommonUtils;
import app.alteno.share.AltenoShareManager;

import common.core.event.EventBus;
import app.network.request.RemoteRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsShareMenu extends ShareOptionsDialog {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The item the menu acts on; createItems and most shareWithApp branches read it without a null
     * check.
     */
    public ZalsaViaItem newsItem;
    /**
     * Created on the first type 11 tap and kept, so later taps reuse the same dialog and the same
     * listener.
     */
    public PrivateSettingDialog mPrivateMenu;
    public PersonalityDialog mPersonalityDialog;

    @Override
    public List<ShareItem> createItems(Context context, Resources resources) {
        // Entries are appended in display order; the first ShareItem argument is the type that
        // shareWithApp switches on, e.g. 9 topping, 14 download, 5 delete, 16 personality.
        List<ShareItem> newArrayList = TraceHelper.newArrayList(22132);
        // The topping entry appears only for users whose type is "PGC"; its icon and label follow
        // the item's current topping flag, so an item already topped offers cancel_topping
        // instead.
        if ("PGC".equals(app.account.AccountManager2.Holder.INSTANCE.getUserType())) {
            boolean topping = this.newsItem.topping;
            newArrayList.add(new ShareItem(9, null, AppCompatResources.getDrawable(context, topping ? R.drawable.cancel_topping : R.drawable.topping), resources.getString(topping ? R.string.cancel_topping : R.string.topping)));
        }
        newArrayList.add(new ShareItem(14, null, AppCompatResources.getDrawable(context, R.drawable.icon_video_download), resources.getString(R.string.download)));
        if (!ShareStyleHelper.isCopyLinkEnabled()) {
            newArrayList.add(new ShareItem(6, null, AppCompatResources.getDrawable(context, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));
        }
        if (NorteRiaUtils.INSTANCE.canShowDuetEntry(this.newsItem)) {
            newArrayList.add(new ShareItem(15, null, AppCompatResources.getDrawable(context, R.drawable.icon_share_duet), resources.getString(R.string.share_item_duet)));
        }
        if (this.newsItem.getUseCoupon() == 1) {
            newArrayList.add(new ShareItem(13, null, AppCompatResources.getDrawable(context, R.drawable.z_rocket), resources.getString(R.string.share_item_use_coupon)));
        }
        newArrayList.add(new ShareItem(8, null, AppCompatResources.getDrawable(context, R.drawable.icon_live_photo), resources.getString(R.string.video_wallpaper)));
        newArrayList.add(new ShareItem(5, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_delete), resources.getString(R.string.delete)));
        if (PopularVideoManager.isFeatureEnabled()) {
            newArrayList.add(new ShareItem(10, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_white_list), resources.getString(R.string.share_item_white_list)));
        }
        newArrayList.add(new ShareItem(11, null, AppCompatResources.getDrawable(context, R.drawable.icon_private_menu), resources.getString(R.string.private_menu)));
        newArrayList.add(new ShareItem(16, null, AppCompatResources.getDrawable(context, R.drawable.share_item_personality), resources.getString(R.string.share_item_personality)));
        AppMethodBeat.o(22132);
        return newArrayList;
    }

    @Override
    public ZalsaViaItem createDefaultItem() {
        return this.newsItem;
    }

    /**
     * Both this method and onCancel report "close", so closing by either path is counted the same
     * way.
     */
    @Override
    public void dismissDialog() {
        AppMethodBeat.i(22143);
        dismissAllowingStateLoss();
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(22143);
    }

    @Override
    public void onExtraShare(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22116);
        super.onExtraShare(context, shareItem);
        AppMethodBeat.o(22116);
    }

    @Override
    public void shareWithApp(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22122);
        // Taps are ignored, and not reported, when the fragment has no activity or the activity is
        // destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            switch (shareItem.type) {
                case 5:
                    // Deletion is not performed here; the item is posted on the "click_delete"
                    // channel for its listeners to handle.
                    EventBus.getInstance().channel("click_delete").postValue(this.newsItem);
                    break;
                case 6:
                    // A non-empty ShareStyleHelper.shareLink takes priority over the item's own
                    // shareUrl.
                    copyLink(TextUtils.isEmpty(ShareStyleHelper.shareLink) ? this.newsItem.shareUrl : ShareStyleHelper.shareLink);
                    break;
                case 8:
                    // With a shareCallback set, the request is handed to it as an
                    // app.norteria.ShareRequestListener, so another callback type fails the cast;
                    // without one, the item is opened directly through CommonUtils with the same
                    // arguments.
                    if (shareCallback != null) {
                        ((app.norteria.ShareRequestListener) shareCallback).onShareRequested(shareItem.source, shareItem.packageName, 4, getShareSource());
                    } else {
                        CommonUtils.openNewsItemWithExtras(getActivity(), this.newsItem, shareItem.source, shareItem.packageName, 4, getShareSource(), null);
                    }
                    break;
                case 9:
                    // When NetCheckUtils.isWifi() returns false, no request is sent and only the
                    // no_network toast appears.
                    if (NetCheckUtils.isWifi()) {
                        AppMethodBeat.i(22128);
                        ZalsaViaItem item = this.newsItem;
                        if (item == null) {
                            AppMethodBeat.o(22128);
                            break;
                        }
                        // The requested type is the opposite of the current state: a topped item
                        // sends "0" and an untopped one "1", matching the label shown in
                        // createItems.
                        String type = item.topping ? "0" : "1";
                        String docId = item.docId;
                        ToppingCallback toppingCallback = new ToppingCallback(this, context);
                        AppMethodBeat.i(22907);
                        // Parameters are the common set from CommonUtils.buildCommonParams plus
                        // docId and type, sent with caching turned off.
                        Map buildCommonParams = CommonUtils.buildCommonParams();
                        ((HashMap) buildCommonParams).put("docId", docId);
                        ((HashMap) buildCommonParams).put("type", type);
                        RemoteRequest request = new RemoteRequest(2);
                        request.url = "/puri/v1/video/update/top";
                        request.useCache = false;
                        request.decodeEnabled = true;
                        request.setParams(buildCommonParams);
                        // The request runs on the io scheduler and its result or error is
                        // delivered on the main thread to the same ToppingCallback, wrapped by
                        // ResponseConsumer and ErrorConsumer.
                        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseConsumer(toppingCallback), new ErrorConsumer(toppingCallback));
                        AppMethodBeat.o(22907);
                        AppMethodBeat.o(22128);
                        break;
                    }
                    AppUtilsKt.showShortToastRes(R.string.no_network);
                    break;
                case 10:
                    if (getFragmentManager() != null) {
                        new WhiteListOperateFragment().showWithItem(getFragmentManager(), this.newsItem);
                    }
                    break;
                case 11:
                    if (this.mPrivateMenu == null) {
                        // The listener reads NewsShareMenu.this.newsItem when an index is picked,
                        // so the item present at selection time is updated, not the one present
                        // when the dialog was built.
                        IndexSelectListener listener = new IndexSelectListener() {
                            @Override
                            public void onIndexSelected(int index) {
                                AppMethodBeat.i(22061);
                                updateVisibleStatus(NewsShareMenu.this.newsItem, index);
                                AppMethodBeat.o(22061);
                            }
                        };
                        PrivateSettingDialog.Companion companion = PrivateSettingDialog.Companion;
                        AppMethodBeat.i(32482);
                        PrivateSettingDialog newInstance = companion.newInstance(listener);
                        AppMethodBeat.o(32482);
                        this.mPrivateMenu = newInstance;
                    }
                    // The dialog is built even without a fragment manager or item, but shown only
                    // when both exist, preselecting the item's visibleStatus.
                    if (getFragmentManager() != null && this.newsItem != null) {
                        this.mPrivateMenu.show(getFragmentManager(), this.newsItem.visibleStatus);
                    }
                    break;
                case 13:
                    // Without a docId no page opens, yet the zrocket click is still reported.
                    if (this.newsItem.docId != null) {
                        // The boost page URL from UrlUtils gains the docId as a query parameter,
                        // e.g. docId D appends docId=D before navigation.
                        Uri.Builder buildUpon = Uri.parse(UrlUtils.buildUrl("/zCoupon/boost", "zrocket_btn")).buildUpon();
                        buildUpon.appendQueryParameter("docId", this.newsItem.docId);
                        AppUtils.navigateToWeb(buildUpon.toString(), "", "");
                    }
                    NorteRiaDataReportHelper.reportClick(this.newsItem, -1, "zrocket");
                    break;
                case 14:
                    share();
                    break;
                case 15:
                    openDuet();
                    break;
                case 16:
                    // Duet counts as allowed unless the item's tag info reports getUnEnableDuet()
                    // as true.
                    boolean duetAllowed = !this.newsItem.getTagInfo().getUnEnableDuet();
                    // The dialog and its callback are created only once; the callback reads the
                    // item's current value on each change. Each show passes the current value.
                    if (this.mPersonalityDialog == null) {
                        DetailFetchCallback detailFetchCallback = new DetailFetchCallback(this, duetAllowed);
                        PersonalityDialog.Companion companion2 = PersonalityDialog.companion;
                        AppMethodBeat.i(32385);
                        PersonalityDialog newInstance2 = companion2.newInstance(detailFetchCallback);
                        AppMethodBeat.o(32385);
                        this.mPersonalityDialog = newInstance2;
                    }
                    // This dialog is shown through getParentFragmentManager, unlike the other
                    // dialogs here, and each show passes duetAllowed.
                    this.mPersonalityDialog.showWithReport(getParentFragmentManager(), duetAllowed);
                    break;
                default:
                    break;
            }
            // Every tap that reaches the switch is reported with its source, including types that
            // have no case.
            ShareReportHelper.reportVideoShareDetail(shareItem.source);
            AppMethodBeat.o(22122);
            return;
        }
        AppMethodBeat.o(22122);
    }

    @Override
    public void loadAppItems() {
        AppMethodBeat.i(22112);
        if (getActivity() == null) {
            AppMethodBeat.o(22112);
            return;
        }
        appItems.addAll(ShareHelper.buildShareTargets(getActivity(), true));
        rivalAppItems.addAll(ShareHelper.buildAllShareTargets(getActivity()));
        AppMethodBeat.o(22112);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        AppMethodBeat.i(22148);
        super.onCancel(dialogInterface);
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(22148);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(22156);
        super.onDestroy();
        AppMethodBeat.o(22156);
    }

    @Override
    public void onShareItemSelected(ShareItem shareItem) {
        AppMethodBeat.i(22137);
        // With a null item or shareConfig the rewrite is skipped and the parent still runs.
        if (shareItem != null && shareConfig != null) {
            String source = getShareSource();
            // Only alteno share sources rewrite the URL, and only when a share URL is set.
            if (AltenoShareManager.INSTANCE.isShareTag(source)) {
                // An empty share_config_share_url skips the whole rewrite, including the content
                // text.
                String shareUrl = shareConfig.get("share_config_share_url");
                if (!TextUtils.isEmpty(shareUrl)) {
                    AppMethodBeat.i(29762);
                    String toString;
                    if (shareUrl == null || shareUrl.length() == 0) {
                        AppMethodBeat.o(29762);
                        toString = shareUrl;
                    } else {
                        // Two query parameters are appended. For example, a URL ending in ?id=1
                        // becomes ?id=1&share_alteno_entrance=E&share_alteno=S, with E taken
                        // from remote config and S from style config.
                        Uri.Builder buildUpon = Uri.parse(shareUrl).buildUpon();
                        buildUpon.appendQueryParameter("share_alteno_entrance", String.valueOf(RemoteConfig.getShareAltenoConfig().getEntrance()));
                        buildUpon.appendQueryParameter("share_alteno", ShareStyleHelper.INSTANCE.getStyleValue("share_alteno"));
                        toString = buildUpon.toString();
                        AppMethodBeat.o(29762);
                    }
                    // The rewritten URL is stored back, and every copy of the old URL inside the
                    // share text is replaced too, e.g. content "Watch U" becomes "Watch U2", where
                    // U2 is U with the two parameters, so text and link match.
                    shareConfig.put("share_config_share_url", toString);
                    String content = shareConfig.get("share_config_content");
                    if (!TextUtils.isEmpty(content)) {
                        String newContent = content.replace(shareUrl, toString);
                        shareConfig.put("share_config_content", newContent);
                    }
                }
            }
        }
        // The parent runs after the rewrite, so it sees the updated shareConfig.
        super.onShareItemSelected(shareItem);
        AppMethodBeat.o(22137);
    }

    /**
     * Sends the chosen visibility of the item to the server. Only an accepted change is broadcast
     * (PrivacyVisibleMapper); a failed one shows the private-setting error toast.
     */
    public static void updateVisibleStatus(ZalsaViaItem zalsaViaItem, int visibility) {
        // A null item returns silently, with no request and no consumer called.
        if (zalsaViaItem == null) {
            return;
        }
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            // docId, userId and visibleStatus go in the JSON body, with visibility as its decimal
            // string, e.g. 2 becomes "2"; the common parameters are set separately through
            // setParams.
            params.put("docId", zalsaViaItem.docId);
            params.put("userId", zalsaViaItem.userId);
            params.put("visibleStatus", String.valueOf(visibility));
            RemoteRequest request = new RemoteRequest(2);
            request.url = "/puri/v1/video/update/visibleStatus";
            request.setParams(CommonUtils.buildCommonParams());
            request.setJsonParams(params);
            request.useCache = false;
            request.decodeEnabled = true;
            // PrivacyVisibleMapper runs on the io thread with the item and the requested
            // visibility; the result and error consumers run on the main thread.
            request.subscribeOn(Schedulers.io()).map(new app.privacy.items.PrivacyVisibleMapper(zalsaViaItem, visibility)).observeOn(AndroidSchedulers.mainThread()).subscribe(app.privacy.items.PrivacyResultConsumer.INSTANCE, app.privacy.items.PrivacyErrorConsumer.INSTANCE);
        } catch (org.json.JSONException e) {
            // Only a failure while building the JSON body reaches this catch; request errors go to
            // PrivacyErrorConsumer.
            miui.common.log.LogRecorder.e(6, "PrivateSettingHelper", "changeVideoVisible error", e);
        }
    }
}
