/*
 * Share sheet for one video item held in newsItem2. createItems builds the menu entries, each
 * tagged with a type code, and shareWithApp dispatches a tapped code to its handler: a channel
 * post, a clipboard copy, a network request, a fragment, a deep link or a dialog.
 * onShareItemSelected adds alteno parameters to the share url before the base class shares it. The
 * visibility and personality dialogs are created on first use and kept in fields for later taps.
 * Requests run on the io scheduler and deliver their results on the main thread.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.god.WhiteListOperateFragment;

import app.abtest.RemoteConfigHelper;
import app.account.AccountManager2;
import app.feed.GodUtils;
import app.privacy.items.PrivacyErrorConsumer;
import app.privacy.items.PrivacyResultConsumer;
import app.privacy.items.PrivacyVisibleMapper;
import app.privacy.items.PrivateSettingDialog;
import app.privacy.items.PrivateSettingSingleton;
import app.privacy.items.SettingChangeCallback;
import app.privacy.switches.PersonalityDialog;
import app.norteria.ErrorResultForwarder;
import app.norteria.ShareRequestListener;
import app.norteria.NorteRiaUtils;
import app.norteria.SuccessResultForwarder;
import app.trace.util.TracedHelpers;
import app.util.CoroutineUtils;
import app.util.NetworkCheckUtil;
import app.util.UrlUtils;
import app.util3.AppUtils;
import app.alteno.share.AltenoShareHelper;
import app.deeplink.DeepLinkHelper;
import app.norteria.report.NorteRiaDataReportHelper;
import androidx.appcompat.content.res.AppCompatResources;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import common.core.event.EventBus;
import app.network.request.RemoteRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMenuDialog extends ShareMenuBase {
    public static final int DEFAULT_MENU_KIND = 0;
    /**
     * The item every entry acts on; createDefaultItem returns it, and most cases dereference it
     * directly, so it must be set before the menu is built or tapped.
     */
    public ZalsaViaItem newsItem2;
    /**
     * Built on the first visibility tap (type 11) and reused for later taps.
     */
    public PrivateSettingDialog visibilityDialog;
    /**
     * Built on the first personality tap (type 16); DuetStatusCallback reads its switch to roll
     * back a failed change.
     */
    public PersonalityDialog duetDialog;

    @Override
    public List<ShareItem> createItems(Context context, Resources resources) {
        List<ShareItem> tracedArrayList = TracedHelpers.newTracedArrayList(32419);
        AppMethodBeat.i(47379);
        // Only PGC users get the topping entry, and its icon and label switch to the cancel form
        // when the item is already topped.
        boolean isPgc = Intrinsics.areEqual(AccountManager2.Holder.INSTANCE.getUserType(), "PGC");
        AppMethodBeat.o(47379);
        if (isPgc) {
            boolean topping = this.newsItem2.topping;
            tracedArrayList.add(new ShareItem(9, null, AppCompatResources.getDrawable(context, topping ? R.drawable.cancel_topping : R.drawable.topping), resources.getString(topping ? R.string.cancel_topping : R.string.topping)));
        }
        // Entries are added in display order, and each ShareItem type code matches a case in
        // shareWithApp, for example 14 leads to download().
        tracedArrayList.add(new ShareItem(14, null, AppCompatResources.getDrawable(context, R.drawable.icon_video_download), resources.getString(R.string.download)));
        // The copy-link entry (type 6) is added when ShareStyleHelper.isCopyLinkEnabled() returns
        // false.
        if (!ShareStyleHelper.isCopyLinkEnabled()) {
            tracedArrayList.add(new ShareItem(6, null, AppCompatResources.getDrawable(context, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));
        }
        if (NorteRiaUtils.INSTANCE.canShowDuetEntry(this.newsItem2)) {
            tracedArrayList.add(new ShareItem(15, null, AppCompatResources.getDrawable(context, R.drawable.icon_share_duet), resources.getString(R.string.share_item_duet)));
        }
        // The coupon entry needs getUseCoupon() to equal exactly 1.
        if (this.newsItem2.getUseCoupon() == 1) {
            tracedArrayList.add(new ShareItem(13, null, AppCompatResources.getDrawable(context, R.drawable.z_rocket), resources.getString(R.string.share_item_use_coupon)));
        }
        tracedArrayList.add(new ShareItem(8, null, AppCompatResources.getDrawable(context, R.drawable.icon_live_photo), resources.getString(R.string.video_wallpaper)));
        tracedArrayList.add(new ShareItem(5, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_delete), resources.getString(R.string.delete)));
        // The white-list entry (type 10) appears only with developer god mode enabled.
        if (GodUtils.isDevGodModeEnabled()) {
            tracedArrayList.add(new ShareItem(10, null, AppCompatResources.getDrawable(context, R.drawable.ic_share_item_white_list), resources.getString(R.string.share_item_white_list)));
        }
        tracedArrayList.add(new ShareItem(11, null, AppCompatResources.getDrawable(context, R.drawable.icon_private_menu), resources.getString(R.string.private_menu)));
        tracedArrayList.add(new ShareItem(16, null, AppCompatResources.getDrawable(context, R.drawable.share_item_personality), resources.getString(R.string.share_item_personality)));
        AppMethodBeat.o(32419);
        return tracedArrayList;
    }

    @Override
    public ZalsaViaItem createDefaultItem() {
        // ToppingCallback reads the topping flag and docId through this method.
        return this.newsItem2;
    }

    @Override
    public void dismissDialog() {
        // dismissAllowingStateLoss lets the dismiss go through even after the fragment state is
        // saved, and it is followed by the same "close" report that onCancel sends.
        AppMethodBeat.i(32430);
        dismissAllowingStateLoss();
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(32430);
    }

    @Override
    public void onExtraShare(Context context, ShareItem shareItem) {
        AppMethodBeat.i(32405);
        super.onExtraShare(context, shareItem);
        AppMethodBeat.o(32405);
    }

    @Override
    public void shareWithApp(Context context, ShareItem shareItem) {
        AppMethodBeat.i(32407);
        // When the activity is missing or destroyed the tap does nothing and sends no report.
        // Otherwise the matching case runs, and the share detail is reported with the item's
        // source, even for types that have no case.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            switch (shareItem.type) {
                case 5:
                    // The dialog only posts the item; deletion is left to whatever observes the
                    // "click_delete" channel.
                    EventBus.getInstance().getChannel("click_delete").postValue(this.newsItem2);
                    break;
                case 6:
                    // A non-empty ShareStyleHelper.shareLink wins; otherwise the item's own
                    // shareUrl is copied.
                    copyLink(TextUtils.isEmpty(ShareStyleHelper.shareLink) ? this.newsItem2.shareUrl : ShareStyleHelper.shareLink);
                    break;
                case 8:
                    // A share callback receives the request when one is set; otherwise the item is
                    // opened directly. Both paths pass the value 4, the item's source and its
                    // package name.
                    if (this.shareCallback != null) {
                        ((ShareRequestListener) this.shareCallback).onShareRequested(shareItem.source, shareItem.packageName, 4, getShareSource());
                        break;
                    } else {
                        AppUtils.openNewsItemShort(getActivity(), this.newsItem2, shareItem.source, shareItem.packageName, 4, getShareSource(), null);
                        break;
                    }
                case 9:
                    // Without a network the topping request is not sent, and a toast shows
                    // instead.
                    if (!NetworkCheckUtil.hasNetwork()) {
                        CoroutineUtils.showToastRes(R.string.no_network);
                        break;
                    } else {
                        AppMethodBeat.i(32412);
                        if (this.newsItem2 == null) {
                            AppMethodBeat.o(32412);
                            break;
                        } else {
                            // type is "0" when the item is already topped and "1" otherwise; for
                            // example, topping true sends "0".
                            String type = this.newsItem2.topping ? "0" : "1";
                            String docId = this.newsItem2.docId;
                            ToppingCallback toppingCallback = new ToppingCallback(this, context);
                            AppMethodBeat.i(32961);
                            Map commonParams = AppUtils.getCommonParams();
                            commonParams.put("docId", docId);
                            commonParams.put("type", type);
                            RemoteRequest remoteRequest = new RemoteRequest(2);
                            remoteRequest.url = "/puri/v1/video/update/top";
                            remoteRequest.useCache = false;
                            remoteRequest.decodeEnabled = true;
                            remoteRequest.setParams(commonParams);
                            // The response comes back on the main thread and goes through the
                            // forwarders to ToppingCallback, which picks a toast from the returned
                            // code.
                            remoteRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessResultForwarder(toppingCallback), new ErrorResultForwarder(toppingCallback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            AppMethodBeat.o(32961);
                            AppMethodBeat.o(32412);
                            break;
                        }
                    }
                case 10:
                    // Without a fragment manager the white-list fragment is not shown.
                    if (getFragmentManager() != null) {
                        new WhiteListOperateFragment().showWithItem(getFragmentManager(), this.newsItem2);
                        break;
                    }
                    break;
                case 11:
                    if (this.visibilityDialog == null) {
                        // Called with the chosen visibility value. It sends docId, userId and the
                        // value as a JSON body, with the common params as query params, and
                        // PrivacyVisibleMapper processes the response before the result consumers
                        // run on the main thread.
                        SettingChangeCallback whyIcon = new SettingChangeCallback() {

                            @Override
                            public void onPrivateSettingChanged(int visibility) {
                                try {
                                    AppMethodBeat.i(32330);
                                    ZalsaViaItem zalsaViaItem = ShareMenuDialog.this.newsItem2;
                                    PrivateSettingSingleton privateSettingSingleton = PrivateSettingSingleton.INSTANCE;
                                    AppMethodBeat.i(41272);
                                    // The item is read when the setting changes, not when the
                                    // dialog is built, so a null item at that moment sends
                                    // nothing.
                                    if (zalsaViaItem == null) {
                                        AppMethodBeat.o(41272);
                                    } else {
                                        Map<String, String> basicParams = AppUtils.getCommonParams();
                                        Intrinsics.checkNotNullExpressionValue(basicParams, "getBasicParams()");
                                        JSONObject params = new JSONObject();
                                        params.put("docId", zalsaViaItem.docId);
                                        params.put("userId", zalsaViaItem.userId);
                                        // The visibility is sent as text, for example 2 becomes
                                        // "2".
                                        params.put("visibleStatus", String.valueOf(visibility));
                                        RemoteRequest remoteRequest = new RemoteRequest(2);
                                        remoteRequest.url = "/puri/v1/video/update/visibleStatus";
                                        remoteRequest.setParams(basicParams);
                                        remoteRequest.setJsonParams(params);
                                        remoteRequest.decodeEnabled = true;
                                        remoteRequest.useCache = false;
                                        remoteRequest.subscribeOn(Schedulers.io()).map(new PrivacyVisibleMapper(zalsaViaItem, visibility)).observeOn(AndroidSchedulers.mainThread()).subscribe(PrivacyResultConsumer.INSTANCE, PrivacyErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                        AppMethodBeat.o(41272);
                                    }
                                    AppMethodBeat.o(32330);
                                } catch (JSONException e) {
                                    throw rethrow(e);
                                }
                            }

                            // Rethrows the checked exception unchanged
                            @SuppressWarnings("unchecked")
                            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                // Because T is erased, this cast does nothing at run time and the
                                // JSONException itself propagates; the RuntimeException return
                                // type only lets the caller write throw rethrow(e).
                                throw (T) thrown;
                            }
                        };
                        PrivateSettingDialog.Factory factory = PrivateSettingDialog.Factory;
                        AppMethodBeat.i(41333);
                        PrivateSettingDialog privateSettingDialog = PrivateSettingDialog.Factory.newInstance(whyIcon);
                        AppMethodBeat.o(41333);
                        this.visibilityDialog = privateSettingDialog;
                    }
                    // The dialog is shown with the item's current visibleStatus on every tap.
                    // Without a fragment manager or an item it is not shown, but it is still kept
                    // for the next tap.
                    if (!(getFragmentManager() == null || this.newsItem2 == null)) {
                        this.visibilityDialog.show(getFragmentManager(), this.newsItem2.visibleStatus);
                    }
                    break;
                case 13:
                    // The boost page opens only when the item has a docId, with docId appended as
                    // a query parameter, but the click is reported either way.
                    if (this.newsItem2.docId != null) {
                        Uri.Builder buildUpon = Uri.parse(UrlUtils.buildUrl("/zCoupon/boost", "zrocket_btn")).buildUpon();
                        buildUpon.appendQueryParameter("docId", this.newsItem2.docId);
                        DeepLinkHelper.openUrl(buildUpon.toString(), "", -1);
                    }
                    NorteRiaDataReportHelper.reportClick(this.newsItem2, -1, "zrocket");
                    break;
                case 14:
                    download();
                    break;
                case 15:
                    openDuet();
                    break;
                case 16:
                    // duetAllowed is true when duet is allowed, meaning the tag info is not marked
                    // unEnableDuet.
                    boolean duetAllowed = !this.newsItem2.getTagInfo().getUnEnableDuet();
                    // The dialog and its DuetSwitchCallback are built on the first tap. The
                    // callback reads the item's current duet value on each change, and the dialog
                    // is given the current duetAllowed on every show.
                    if (this.duetDialog == null) {
                        // The callback is built only once, so enabled keeps the duetAllowed value
                        // from the first tap.
                        DuetSwitchCallback duetSwitchCallback = new DuetSwitchCallback(this, duetAllowed);
                        PersonalityDialog.Companion factory2 = PersonalityDialog.Companion;
                        AppMethodBeat.i(41263);
                        PersonalityDialog create = PersonalityDialog.Companion.create(duetSwitchCallback);
                        AppMethodBeat.o(41263);
                        this.duetDialog = create;
                    }
                    // This uses getParentFragmentManager, whereas the other cases use
                    // getFragmentManager with a null check.
                    this.duetDialog.showPersonalityDialog(getParentFragmentManager(), duetAllowed);
                    break;
            }
            ShareReportHelper.reportVideoShareDetail(shareItem.source);
            AppMethodBeat.o(32407);
            return;
        }
        AppMethodBeat.o(32407);
    }

    @Override
    public void loadAppItems() {
        AppMethodBeat.i(32400);
        // With no activity, both target lists are left as they are.
        if (getActivity() == null) {
            AppMethodBeat.o(32400);
            return;
        }
        // Targets are appended to the existing lists: appItems gets those built with true, and
        // rivalAppItems gets the full set.
        this.appItems.addAll(ShareHelper.buildShareTargets(getActivity(), true));
        this.rivalAppItems.addAll(ShareHelper.buildAllShareTargets(getActivity()));
        AppMethodBeat.o(32400);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        AppMethodBeat.i(32434);
        super.onCancel(dialogInterface);
        ShareReportHelper.reportVideoShareDetail("close");
        AppMethodBeat.o(32434);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(32441);
        super.onDestroy();
        AppMethodBeat.o(32441);
    }

    @Override // com.alnevia.share.ShareDialogChooser
    public void onShareItemSelected(ShareItem shareItem) {
        AppMethodBeat.i(32424);
        // The alteno rewrite needs an item, a share config and a supported source. super runs in
        // every case.
        if (!(shareItem == null || this.shareConfig == null)) {
            String shareSource = getShareSource();
            // isShareScene decides from the share source whether the alteno rewrite applies at
            // all.
            if (AltenoShareHelper.INSTANCE.isShareScene(shareSource)) {
                String shareUrl = this.shareConfig.get("share_config_share_url");
                if (!TextUtils.isEmpty(shareUrl)) {
                    // Append the alteno parameters to the share url and the share text
                    AppMethodBeat.i(39837);
                    String newUrl;
                    if (shareUrl == null || shareUrl.length() == 0) {
                        AppMethodBeat.o(39837);
                        newUrl = shareUrl;
                    } else {
                        Uri.Builder buildUpon = Uri.parse(shareUrl).buildUpon();
                        // Example: "v?id=1" becomes
                        // "v?id=1&share_alteno_entrance=E&share_alteno=Z".
                        buildUpon.appendQueryParameter("share_alteno_entrance", String.valueOf(app.abtest2.RemoteConfig.getShareAltenoConfig().getEntrance()));
                        buildUpon.appendQueryParameter("share_alteno", ShareStyleHelper.INSTANCE.getStyleValue("share_alteno"));
                        newUrl = buildUpon.toString();
                        AppMethodBeat.o(39837);
                    }
                    // The rewritten url replaces the configured one before the base class reads
                    // the share config.
                    this.shareConfig.put("share_config_share_url", newUrl);
                    String content = this.shareConfig.get("share_config_content");
                    if (!TextUtils.isEmpty(content)) {
                        // String.replace swaps every occurrence of the old url in the share text,
                        // so the text carries the same url as the config.
                        this.shareConfig.put("share_config_content", content.replace(shareUrl, newUrl));
                    }
                }
            }
        }
        super.onShareItemSelected(shareItem);
        AppMethodBeat.o(32424);
    }
}
