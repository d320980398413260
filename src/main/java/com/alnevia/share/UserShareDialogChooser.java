/*
 * Builds the action menu for one video item and carries out the chosen action. buildMenuItems
 * decides which entries appear from the logged-in user's flags, DuetConfig, the item's hashtags,
 * its coupon status and admin mode. onItemHandled later switches on each entry's type number to
 * post bus events, open a link, show a sub-dialog or send a remote request. Both methods read the
 * zalsaViaItem field, so it has to be assigned before the menu is built. Every selection handled
 * while the activity is alive is reported through ShareTracker, and closing or cancelling the
 * dialog reports "close".
 */
package com.alnevia.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.funnypuri.client.R;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.god.WhiteListOperateFragment;
import com.alnevia.video.settings.personality.PersonalityDialog;
import com.alnevia.video.settings.privatesetting.PrivateSettingDialog;

import app.main.account.LoginManager;
import app.main.account.User;
import app.main.admin.AdminMode;
import app.main.config.DuetConfig;
import app.main.share.ShareItem;
import app.main.share.ShareTracker;
import app.main.share.TopResultCallback;
import app.main.ui.ToastUtils;
import app.main.util.LinkUtils;
import app.main.util.NetworkUtils;
import app.main.util.TextUtil;
import app.main.util.ThreadUtils;
import app.main.video.feed.RocketTracker;
import app.main.video.feed.TopErrorConsumer;
import app.main.video.feed.TopSuccessConsumer;
import app.main.video.settings.personality.DuetReporter;
import app.main.video.settings.personality.UpdateDuetBlock;
import app.main.video.settings.privacy.VisibleStatusConsumer;
import app.main.video.settings.privacy.VisibleStatusErrorConsumer;
import app.main.video.settings.privacy.VisibleStatusSuccessConsumer;
import app.main.video.upload.hashtag.HashTagUtils;

import base.sdk.async.scope.AppScopes;
import base.sdk.event.bus.EventBusCenter;
import base.sdk.event.bus.MutableEventChannel;
import base.sdk.network.request.RemoteRequest;

import e.o.b.c.d3.m0_2;
import u.b.b.a.a_2;

import e0.a.v0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Menu for zalsaViaItem. The type numbers given to ShareItem in buildMenuItems are the values
 * onItemHandled switches on, so the two must change together.
 */
public class UserShareDialogChooser extends BasicShareDialogChooser {

    /**
     * The item every action works on. buildMenuItems, shouldShowDuet and most branches of
     * onItemHandled read it without a null check, so it must be set before the dialog is shown.
     */
    public ZalsaViaItem zalsaViaItem;
    /**
     * Created on the first type-16 selection and reused afterwards. Its callback reads
     * zalsaViaItem when the switch changes, not when the dialog was created.
     */
    public PersonalityDialog personalityDialog;
    /**
     * Created on the first type-11 selection and reused in the same way. Its listener reads the
     * field again on each status change.
     */
    public PrivateSettingDialog privateSettingDialog;

    /**
     * The topping branch reads the item through this getter and null-checks the result.
     */
    @Override
    public ZalsaViaItem getZalsaViaItem() {
        return zalsaViaItem;
    }

    /**
     * dismissAllowingStateLoss does not throw when the host has already saved its state. The
     * "close" report matches the one sent from onCancel.
     */
    @Override
    public void dismissWithReport() {
        dismissAllowingStateLoss();
        ShareTracker.track("close");
    }

    /**
     * With no attached activity nothing is added, and shareTargets stays as it was.
     */
    @Override
    public void addShareTargets() {
        if (getActivity() == null) {
            return;
        }

        shareTargets.addAll(ShareHelper.getShareTargets(getActivity()));
    }

    /**
     * The order of the adds is the order in which entries are displayed. Download, copy link,
     * wallpaper, delete, private and personality are always present; the other entries depend on
     * the checks below.
     */
    @Override
    public List<ShareItem> buildMenuItems(Context context, Resources resources) {
        List<ShareItem> results = new ArrayList<>();
        User user = LoginManager.Holder.INSTANCE.user;

        // A logged-out user (null) never gets the topping item. Other users need bit value 4 in
        // flags, or hasTopPermission. zalsaViaItem must be set before this runs because it is read
        // without a null check.
        if (user != null && ((user.flags & 4) == 4 || TextUtil.hasTopPermission(user.flags))) {

            // isTop picks both the icon and the label. A topped item offers cancel_topping, an
            // untopped one offers topping, and type 9 in onItemHandled sends the inverse of the
            // same flag.
            boolean isTop = zalsaViaItem.isTop;
            results.add(new ShareItem(9, null, a_2.c(context, isTop ? R.drawable.cancel_topping : R.drawable.topping), resources.getString(isTop ? R.string.cancel_topping : R.string.topping)));

        }

        results.add(new ShareItem(14, null, a_2.c(context, R.drawable.icon_video_download), resources.getString(R.string.download)));
        results.add(new ShareItem(6, null, a_2.c(context, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));

        if (shouldShowDuet()) {
            results.add(new ShareItem(15, null, a_2.c(context, R.drawable.icon_share_duet), resources.getString(R.string.share_item_duet)));
        }
        // Only a coupon status of exactly 1 adds the coupon entry; 0 or any other value hides it.
        boolean canUseCoupon = zalsaViaItem.getCouponStatus() == 1;
        if (canUseCoupon) {
            results.add(new ShareItem(13, null, a_2.c(context, R.drawable.z_rocket), resources.getString(R.string.share_item_use_coupon)));
        }

        results.add(new ShareItem(8, null, a_2.c(context, R.drawable.icon_live_photo), resources.getString(R.string.video_wallpaper)));

        results.add(new ShareItem(5, null, a_2.c(context, R.drawable.ic_share_item_delete), resources.getString(R.string.delete)));
        // The white-list entry is added only while AdminMode reports it is enabled.
        if (AdminMode.isEnabled()) {
            results.add(new ShareItem(10, null, a_2.c(context, R.drawable.ic_share_item_white_list), resources.getString(R.string.share_item_white_list)));
        }
        results.add(new ShareItem(11, null, a_2.c(context, R.drawable.icon_private_menu), resources.getString(R.string.private_menu)));
        results.add(new ShareItem(16, null, a_2.c(context, R.drawable.share_item_personality), resources.getString(R.string.share_item_personality)));
        return results;
    }

    //是否显示Duet功能
    private boolean shouldShowDuet() {
        // All three parts must hold: not restricted (or alwaysAllowed), enabled, and no
        // "ssss_noduet" tag. For example, enabled=true, alwaysAllowed=false and a restricted user
        // gives false, while the same case with alwaysAllowed=true gives true when the tag is
        // absent.
        return (DuetConfig.getInstance().alwaysAllowed || !TextUtil.isDuetRestricted()) && DuetConfig.getInstance().enabled && !HashTagUtils.contains(zalsaViaItem.hashTags, "ssss_noduet");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemSelected(Context context, ShareItem shareItem) {
        super.onItemSelected(context, shareItem);
    }

    @Override
    public void onItemHandled(Context context, final ShareItem shareItem) {
        // A selection that arrives after the activity is gone or destroyed returns before any
        // action and before tracking, so nothing is reported for it.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        switch (shareItem.type) {
            case 16:
                // The current duet state is passed on every show, so a reused dialog still starts
                // from the item's latest hashtags.
                boolean enableDuet = !HashTagUtils.contains(zalsaViaItem.hashTags, "ssss_noduet");
                if (personalityDialog == null) {
                    personalityDialog = PersonalityDialog.newInstance(duetEnable -> {
                        // docId and currentDuet are captured when the switch changes;
                        // resultCallback later compares the chosen value against that captured
                        // state.
                        String docId = zalsaViaItem.docId;
                        boolean currentDuet = !HashTagUtils.contains(zalsaViaItem.hashTags, "ssss_noduet");
                        d0.w.a.l<Boolean, d0.q> resultCallback = isSuccess -> {
                            // Null hashtags, or a choice equal to the state when the switch
                            // was changed, end here with no event and no report.
                            if (zalsaViaItem.hashTags == null || duetEnable == currentDuet) {
                                return null;
                            }

                            // The Boolean passed into resultCallback picks the path. Success posts
                            // the new state on "duet_status" and reports it with source "profile".
                            if (isSuccess) {
                                ((MutableEventChannel) EventBusCenter.INSTANCE.channel("duet_status")).postValue(duetEnable);
                                DuetReporter.report(duetEnable, "profile");
                            } else {
                                // On failure the switch is turned back to the previous value and
                                // an error toast is shown; no event is posted and nothing is
                                // reported.
                                personalityDialog.setDuetEnabled(!duetEnable);
                                ThreadUtils.runOnMainThread(() -> ToastUtils.showToast(R.string.personalized_settings_error_msg));
                            }
                            return null;
                        };
                        // UpdateDuetBlock receives docId, the requested state and resultCallback,
                        // and is handed to v0.a together with AppScopes.global().
                        v0.a(AppScopes.global(), null, null, new UpdateDuetBlock(docId, resultCallback, duetEnable, null), 3);
                    });
                }
                personalityDialog.showWithDuet(getParentFragmentManager(), enableDuet);
                break;
            case 5:
                ((MutableEventChannel) EventBusCenter.INSTANCE.channel("click_delete")).postValue(zalsaViaItem);
                break;
            case 13:
                String id = zalsaViaItem.docId;
                // Without a docId no link is opened, but the rocket click is still tracked below.
                // With one, docId is added as a query parameter after the source, for example
                // docId=abc123.
                if (id != null) {
                    Uri uri = Uri.parse(LinkUtils.appendSource(
                            context.getResources().getString(R.string.use_coupon_link), "zrocket_btn"));
                    Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("docId", id);
                    ToastUtils.openLink(builder.toString(), "", "");
                }

                RocketTracker.Companion.track(zalsaViaItem, -1, "zrocket");
                break;
            case 14:
                shareVideo();
                break;
            case 6:
                copyLink(zalsaViaItem.shareUrl);
                break;
            case 15:
                startDuet();
                break;
            case 8:
                m0_2.a(getActivity(), zalsaViaItem, shareItem.target, 4);
                break;
            case 9:
                // When offline, the request is skipped and no_network is toasted. The inner break
                // keeps the online path from reaching that toast.
                if (NetworkUtils.isConnected()) {
                    if (getZalsaViaItem() == null) {
                        break;
                    }
                    // type is the inverse of isTop: a topped item sends "0" and an untopped item
                    // sends "1".
                    String topType = getZalsaViaItem().isTop ? "0" : "1";
                    String topDocId = getZalsaViaItem().docId;
                    TopResultCallback callback = new TopResultCallback(this, context);
                    Map<String, String> topParams = AppCompatDelegateImpl.h.b();
                    topParams.put("docId", topDocId);
                    topParams.put("type", topType);
                    // The request is sent with authentication and without caching. Its outcome
                    // reaches TopResultCallback through the success and error consumers.
                    RemoteRequest topRequest = new RemoteRequest(2);
                    topRequest.path = "/puri/v1/video/update/top";
                    topRequest.cacheable = false;
                    topRequest.authRequired = true;
                    topRequest.params(topParams)
                            .executeOn(z.a.c0.b.b())
                            .a(z.a.w.a.a_2.a())
                            .a(new TopSuccessConsumer(callback), new TopErrorConsumer(callback));
                    break;
                }
                ToastUtils.showToast(R.string.no_network);
                break;
            case 10:
                // When no fragment manager is available, the white-list fragment is not shown.
                if (getFragmentManager() != null) {
                    (new WhiteListOperateFragment()).showForItem(getFragmentManager(), zalsaViaItem);
                }
                break;
            case 11:
                if (privateSettingDialog == null) {
                    privateSettingDialog = PrivateSettingDialog.newInstance(status -> {
                        try {
                            // The field is read once into a local, so the null check and every
                            // later use see the same item.
                            ZalsaViaItem zalsaVia = zalsaViaItem;
                            if (zalsaVia != null) {
                                Map<String, String> params = AppCompatDelegateImpl.h.b();
                                JSONObject obj = new JSONObject();
                                obj.put("docId", zalsaVia.docId);
                                obj.put("userId", zalsaVia.userId);
                                // The status is sent as text inside the JSON body, so 2 becomes
                                // "2". docId and userId are sent alongside it.
                                obj.put("visibleStatus", String.valueOf(status));
                                RemoteRequest request = new RemoteRequest(2);
                                request.path = "/puri/v1/video/update/visibleStatus";
                                RemoteRequest paramsRequest = request.params(params);
                                paramsRequest.body(obj);
                                paramsRequest.authRequired = true;
                                paramsRequest.cacheable = false;
                                // VisibleStatusConsumer receives the item and the new status in
                                // the chain, ahead of the final success and error consumers.
                                paramsRequest.executeOn(z.a.c0.b.b())
                                        .b(new VisibleStatusConsumer(zalsaVia, status))
                                        .a(z.a.w.a.a_2.a())
                                        .a(VisibleStatusSuccessConsumer.INSTANCE, VisibleStatusErrorConsumer.INSTANCE);
                            }
                        } catch (Throwable throwable) {
                            // Any throwable, including a JSONException from put, leaves the
                            // listener as itself through sneakyThrow.
                            throw UserShareDialogChooser.<RuntimeException>sneakyThrow(throwable);
                        }

                    });
                }

                // The dialog is created even when it cannot be shown. It appears only when both a
                // fragment manager and an item exist, and it starts from the item's current
                // visibleStatus.
                if (getFragmentManager() != null && zalsaViaItem != null) {
                    privateSettingDialog.showWithStatus(getFragmentManager(), zalsaViaItem.visibleStatus);
                }
                break;
        }

        // Runs for every type, including values that match no case, and uses the item's name as
        // the event.
        ShareTracker.track(shareItem.name);
    }

    // Rethrows the original throwable (e.g. a checked JSONException) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged. The
        // RuntimeException return type only lets callers write "throw"; the method never returns.
        throw (T) thrown;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Sends the same "close" event as dismissWithReport, so cancelling and dismissing are
        // counted alike.
        super.onCancel(dialog);
        ShareTracker.track("close");
    }

}
