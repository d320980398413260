/*
 * Share menu for a user's profile. loadAppItems fills the share row with installed apps from a
 * fixed package list, followed by copy link and more. createItems adds block-or-unblock and report
 * entries unless hideUserActions is set. shareWithApp dispatches on item.type: copy link needs a
 * configured share url, type 12 shows a confirm dialog whose buttons go to
 * BlacklistActionCallback, and type 3 opens a report dialog that sends a user_report for userId.
 * Clicks, closes and the share row impression are reported under "personal_share".
 */
package app.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.util.CoroutineUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalShareDialog extends ShareMenuBase {
    /**
     * When true, createItems returns an empty list; the flag is also passed to the impression
     * report.
     */
    public boolean hideUserActions = false;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built on the first type-12 tap and reused after that, so its texts and callback values are
     * those from that first build.
     */
    public CommonDialogFragment blacklistDialog;
    // 1 when the user is already in the blacklist
    public int blacklistStatus;
    /**
     * Sent as reported_user_id in a user report, and stays empty unless the caller sets it.
     */
    public String userId = "";

    @Override
    public List<ShareItem> createItems(Context context, Resources res) {
        AppMethodBeat.i(32367);
        List<ShareItem> items = new ArrayList<>();
        if (!hideUserActions) {
            // Both entries use kind 12; only icon and label follow the status. shareWithApp reads
            // the status again to decide the action.
            if (blacklistStatus == 1) {
                items.add(new ShareItem(12, null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_unblock),
                        res.getString(R.string.blacklist_remove)));
            } else {
                items.add(new ShareItem(12, null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_balcklist),
                        res.getString(R.string.blacklist)));
            }
            items.add(new ShareItem(3, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_report),
                    res.getString(R.string.share_item_report)));
        }
        AppMethodBeat.o(32367);
        return items;
    }

    @Override
    public void dismissDialog() {
        AppMethodBeat.i(32363);
        dismissAllowingStateLoss();
        // Reports a "close" click under personal_share after dismissing without the state check.
        ShareReportHelper.reportClickShareWindow(true, "personal_share", "close");
        AppMethodBeat.o(32363);
    }

    @Override
    public void onExtraShare(Context context, ShareItem item) {
        AppMethodBeat.i(32351);
        super.onExtraShare(context, item);
        // Only installed-app entries (type 0) and the more entry (type 1) report their class name.
        // loadAppItems creates just those two types plus copy link.
        if (item.type == 0 || item.type == 1) {
            ShareReportHelper.reportClickShareWindow(true, "personal_share", item.className);
        }
        AppMethodBeat.o(32351);
    }

    @Override
    public void shareWithApp(Context context, ShareItem item) {

        AppMethodBeat.i(32358);
        // A missing or empty share url makes type 6 match no branch, so that tap does nothing.
        String link = shareConfig.get("share_config_share_url");
        if (!TextUtils.isEmpty(link)
                && item.type == 6
                && getActivity() != null) {
            copyLink(link);
            ShareReportHelper.reportClickShareWindow(true, "personal_share", "copy_link");
        } else if (item.type == 12) {
            int blacklistStatus = PersonalShareDialog.this.blacklistStatus;
            AppMethodBeat.i(32372);
            // Status 1 means the user is already blocked, so the dialog offers removal. For
            // example, status 1 gives unblock texts, and the callback later reports "unblock" and
            // posts 1.
            final boolean unBlacklist = blacklistStatus == 1;
            // The dialog and its callback are only built when none exists yet.
            if (blacklistDialog == null) {
                String message = getString(unBlacklist ? R.string.unblock_btn_click : R.string.blacklist_btn_click);
                String positive = getString(unBlacklist ? R.string.blacklist_remove : R.string.blacklist_btn_click_confirm);
                String negative = getString(R.string.blacklist_btn_click_cancel);
                AppMethodBeat.i(36819);
                CommonDialogFragment dialog = new CommonDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", null);
                bundle.putString("message", message);
                bundle.putString("positive", positive);
                bundle.putString("negative", negative);
                bundle.putString("more", null);
                bundle.putInt("customLayout", 0);
                bundle.putBoolean("rightTopClose", false);
                dialog.setArguments(bundle);
                dialog.gravity = Gravity.CENTER;
                AppMethodBeat.o(36819);
                blacklistDialog = dialog;
                dialog.buttonListener = new BlacklistActionCallback(this, blacklistStatus, unBlacklist);
            }
            // Shown through the parent fragment manager under a fixed tag on every tap.
            blacklistDialog.showAsync(getParentFragmentManager(), "BaseDialogFragment");
            AppMethodBeat.o(32372);

            ShareReportHelper.reportClickShareWindow(true, "personal_share", "blacklist_btn");
        } else if (item.type == 3) {
            ShareReportHelper.reportClickShareWindow(true, "personal_share", "user_report");
            // Report dialog in mode 2. Submitting sends a user_report with the reason and userId,
            // then shows a success toast; nothing from the request decides the toast.
            DislikeManager.getInstance().show(context, 2, new DislikeManager.ReportListener() {
                @Override
                public void onReportSubmit(String content) {
                    AppMethodBeat.i(32337);
                    String target = userId;
                    ShareReportHelper instance = ShareReportHelper.INSTANCE;
                    AppMethodBeat.i(39864);
                    AppMethodBeat.i(35036);
                    HashMap<String, String> params = new HashMap<>();
                    AppMethodBeat.o(35036);

                    AppMethodBeat.i(35042);
                    params.put("reason", content);
                    AppMethodBeat.o(35042);

                    AppMethodBeat.i(35042);
                    params.put("reported_user_id", target);
                    AppMethodBeat.o(35042);

                    AppMethodBeat.i(35051);
                    boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(35051);
                    AppMethodBeat.i(35087);
                    ReportRequest request = new ReportRequest("user_report", params, null, null, null, null, null,
                            null, false, false, true, reportEnabled, false, false);
                    request.pending = false;
                    AppMethodBeat.o(35087);
                    request.report();
                    AppMethodBeat.o(39864);
                    CoroutineUtils.showToastRes(R.string.dislike_report_success);
                    AppMethodBeat.o(32337);
                }

                @Override
                public void onDismiss() {
                    AppMethodBeat.i(32340);
                    DislikeManager.getInstance().dismiss();
                    AppMethodBeat.o(32340);
                }
            });
        }
        AppMethodBeat.o(32358);
    }

    @Override
    public void bindAdapters() {
        AppMethodBeat.i(32348);
        super.bindAdapters();
        // The impression is reported after super has bound, with appItems as loadAppItems filled
        // them.
        ShareReportHelper.reportImpressionShareWindow(true, hideUserActions, appItems, "personal_share");
        AppMethodBeat.o(32348);
    }

    @Override
    public void loadAppItems() {
        AppMethodBeat.i(32343);

        // Without an activity nothing is added, not even copy link and more.
        if (getActivity() == null) {
            AppMethodBeat.o(32343);
            return;
        }
        Context activity = getActivity();
        Resources resources = activity.getResources();
        PackageManager manager = getActivity().getPackageManager();
        for (String baseInfo : ShareHelper.basePackages) {

            // Packages that are not installed give null and are skipped.
            ApplicationInfo appInfo = ShareHelper.getApplicationInfoOrNull(manager, baseInfo);
            if (appInfo != null) {
                // Only the four package names matched here get an entry, each with its own round
                // icon and the app's installed label. Other installed base packages add nothing.
                if (TextUtils.equals(baseInfo, "com.whatsapp")) {
                    appItems.add(new ShareItem(0, baseInfo,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_whatsapp),
                            manager.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(baseInfo, "com.facebook.katana")) {
                    appItems.add(new ShareItem(0, baseInfo,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_fb),
                            manager.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(baseInfo, "com.instagram.android")) {
                    appItems.add(new ShareItem(0, baseInfo,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_ins),
                            manager.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(baseInfo, "in.mohalla.sharechat")) {
                    appItems.add(new ShareItem(0, baseInfo,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_sharechat),
                            manager.getApplicationLabel(appInfo).toString()));
                }
            }
        }
        // Copy link and then more always end the row, after the installed apps.
        appItems.add(new ShareItem(6, null,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.icon_copy_link), resources.getString(R.string.share_item_copy_link)));
        appItems.add(new ShareItem(1, null,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_more), resources.getString(R.string.share_item_more)));
        AppMethodBeat.o(32343);
    }
}
