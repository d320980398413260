/*
 * Builds the personal share sheet on top of ShareOptionsDialog. loadAppItems fills the app row
 * with recognised installed sharing apps plus copy-link and more entries. createItems adds a
 * block/unblock entry and a report entry unless simpleMode is set. shareWithApp dispatches a
 * tapped item by its type code: 6 copies the configured share URL, 12 opens a reused confirm
 * dialog whose buttons go to BlacklistDialogCallback, and 3 opens a report sheet that sends a
 * user_report event carrying the reported user id. Most actions, and the impression in
 * bindAdapters, are logged through ShareReportHelper under "personal_share".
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

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog extends ShareOptionsDialog {
    /**
     * A value of 1 means the user is already blacklisted, so the entry offers removal and the
     * confirm dialog is built for unblocking. Any other value is treated as not blocked.
     */
    public int blacklistState;
    /**
     * Created on the first blacklist tap by showBlacklistDialog and kept for later taps.
     */
    public CommonDialogFragment blacklistDialog;

    public static final int TYPE_NONE = 0;
    /**
     * When true, createItems returns an empty list, and the impression report is told simple mode
     * is on.
     */
    public boolean simpleMode = false;
    /**
     * Sent as reported_user_id with a user report. It stays empty unless the caller sets it before
     * the report is submitted.
     */
    public String reportedUserId = "";

    @Override
    public List<ShareItem> createItems(Context context, Resources resources) {
        AppMethodBeat.i(22096);
        List<ShareItem> items = new ArrayList<>();
        if (!simpleMode) {
            // Both branches use type 12; only the icon and label follow blacklistState, and
            // shareWithApp reads the state again on tap.
            if (blacklistState == 1) {
                items.add(new ShareItem(12,
                    null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_unblock),
                    resources.getString(R.string.blacklist_remove)));
            } else {
                items.add(new ShareItem(12,
                    null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_balcklist),
                    resources.getString(R.string.blacklist)));
            }
            items.add(new ShareItem(3,
                null,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_item_report),
                resources.getString(R.string.share_item_report)));
        }
        AppMethodBeat.o(22096);
        return items;
    }

    @Override
    public void dismissDialog() {
        AppMethodBeat.i(22090);
        // dismissAllowingStateLoss lets the sheet close even after the host has saved its state.
        // Every close is logged with "close" as the clicked element.
        dismissAllowingStateLoss();
        ShareReportHelper.reportClickShareWindow(true, "personal_share", "close");
        AppMethodBeat.o(22090);
    }

    @Override
    public void onExtraShare(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22080);
        super.onExtraShare(context, shareItem);
        // Only types 0 and 1, the installed apps and the more entry, are logged here, using the
        // item title as the clicked element.
        if (shareItem.type == 0 || shareItem.type == 1) {
            ShareReportHelper.reportClickShareWindow(true, "personal_share", shareItem.title);
        }
        AppMethodBeat.o(22080);
    }

    @Override
    public void shareWithApp(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22086);
        String copyText = shareConfig.get("share_config_share_url");
        // The copy branch needs a non-empty configured URL and an attached activity. If either is
        // missing, a type-6 tap matches none of the later checks and does nothing.
        if (!TextUtils.isEmpty(copyText) && shareItem.type == 6 && getActivity() != null) {
            copyLink(copyText);
            ShareReportHelper.reportClickShareWindow(true, "personal_share", "copy_link");
        } else if (shareItem.type == 12) {
            // The state is read at tap time, but showBlacklistDialog uses it only on the call that
            // first builds the dialog.
            int blacklistState = this.blacklistState;
            showBlacklistDialog(blacklistState);
            ShareReportHelper.reportClickShareWindow(true, "personal_share", "blacklist_btn");
        } else if (shareItem.type == 3) {
            ShareReportHelper.reportClickShareWindow(true, "personal_share", "user_report");
            DislikeManager.getInstance().show(context, 2, new DislikeManager.ReportListener() {
                @Override
                public void onReportSubmit(String content) {
                    AppMethodBeat.i(22065);
                    // The id is read when the report is submitted rather than when the sheet
                    // opens, so a reportedUserId set in between is still used.
                    String userId = ShareDialog.this.reportedUserId;
                    AppMethodBeat.i(29798);
                    AppMethodBeat.i(24832);
                    HashMap params = new HashMap<>();
                    AppMethodBeat.o(24832);
                    AppMethodBeat.i(24841);
                    params.put("reason", content);
                    AppMethodBeat.o(24841);
                    AppMethodBeat.i(24841);
                    params.put("reported_user_id", userId);
                    AppMethodBeat.o(24841);
                    AppMethodBeat.i(24848);
                    // The wrapper's current reportEnabled flag is passed as the event's
                    // immediateUpload argument.
                    boolean immediateUpload = SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(24848);
                    AppMethodBeat.i(25261);
                    ReportEvent event = new ReportEvent("user_report", params, null, null, null, null, null, null,
                        false, false, true, immediateUpload, false, false);
                    event.instant = false;
                    AppMethodBeat.o(25261);
                    event.send();
                    AppMethodBeat.o(29798);
                    AppUtilsKt.showToast(R.string.dislike_report_success);
                    AppMethodBeat.o(22065);
                }

                @Override
                public void onDismiss() {
                    AppMethodBeat.i(22069);
                    // Closing goes through the DislikeManager singleton, the same instance that
                    // showed the sheet.
                    DislikeManager.getInstance().dismiss();
                    AppMethodBeat.o(22069);
                }
            });
        }
        AppMethodBeat.o(22086);
    }

    // The confirm dialog is created once and reused afterwards.
    private void showBlacklistDialog(int blacklistState) {
        AppMethodBeat.i(22098);
        // The dialog and its callback are built only on the first call. The message, the button
        // labels and the unblock flag fixed then stay in place even if blacklistState changes
        // later, for example 0 at the first tap and 1 at a later one still shows the block
        // wording.
        boolean unblock = blacklistState == 1;
        if (blacklistDialog == null) {
            // The message and the positive label switch with the unblock flag; the negative label
            // is the same in both cases.
            String message = getString(unblock ? R.string.unblock_btn_click : R.string.blacklist_btn_click);
            String positive = getString(unblock ? R.string.blacklist_remove : R.string.blacklist_btn_click_confirm);
            String negative = getString(R.string.blacklist_btn_click_cancel);
            AppMethodBeat.i(26580);
            CommonDialogFragment fragment = new CommonDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", null);
            bundle.putString("message", message);
            bundle.putString("positive", positive);
            bundle.putString("negative", negative);
            bundle.putString("more", null);
            bundle.putInt("customLayout", 0);
            bundle.putBoolean("rightTopClose", false);
            fragment.setArguments(bundle);
            fragment.gravity = Gravity.CENTER;
            AppMethodBeat.o(26580);
            blacklistDialog = fragment;
            // The callback receives the state as its blacklistType and posts it when the user
            // confirms.
            fragment.buttonListener = new BlacklistDialogCallback(this, blacklistState, unblock);
        }
        // Shown through the parent fragment manager rather than this dialog's own child manager.
        blacklistDialog.showAsync(getParentFragmentManager(), "BaseDialogFragment");
        AppMethodBeat.o(22098);
    }

    @Override
    public void loadAppItems() {
        AppMethodBeat.i(22072);
        // Without an attached activity there is no context or PackageManager, so nothing is added,
        // not even copy-link or more.
        if (getActivity() == null) {
            AppMethodBeat.o(22072);
            return;
        }

        Context context = getActivity();
        Resources res = context.getResources();
        PackageManager pm = getActivity().getPackageManager();
        // Order follows ShareHelper.primaryPackages. A package is added only if getAppInfo returns
        // info for it and it matches one of the four names below; any other package is skipped.
        for (String packageName : ShareHelper.primaryPackages) {
            ApplicationInfo ai = ShareHelper.getAppInfo(pm, packageName);
            if (ai != null) {
                if (TextUtils.equals(packageName, "com.whatsapp")) {
                    // Each app entry uses type 0, carries its package name, and uses the label
                    // PackageManager reports for the app.
                    appItems.add(new ShareItem(0, packageName,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_whatsapp),
                        pm.getApplicationLabel(ai).toString()));
                } else if (TextUtils.equals(packageName, "com.facebook.katana")) {
                    appItems.add(new ShareItem(0, packageName,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_fb),
                        pm.getApplicationLabel(ai).toString()));
                } else if (TextUtils.equals(packageName, "com.instagram.android")) {
                    appItems.add(new ShareItem(0, packageName,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_ins),
                        pm.getApplicationLabel(ai).toString()));
                } else if (TextUtils.equals(packageName, "in.mohalla.sharechat")) {
                    appItems.add(new ShareItem(0, packageName,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_sharechat),
                        pm.getApplicationLabel(ai).toString()));
                }
            }
        }
        // Copy-link (type 6) and more (type 1) come after the apps whenever an activity is
        // present, and neither carries a package name.
        appItems.add(new ShareItem(6,
            null,
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_copy_link),
            res.getString(R.string.share_item_copy_link)));
        appItems.add(new ShareItem(1,
            null,
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_more),
            res.getString(R.string.share_item_more)));
        AppMethodBeat.o(22072);
    }

    @Override
    public void bindAdapters() {
        AppMethodBeat.i(22076);
        super.bindAdapters();
        // Reported after the base class has bound its adapters, passing the app items and the
        // simpleMode flag.
        ShareReportHelper.reportImpressionShareWindow(true, simpleMode, appItems, "personal_share");
        AppMethodBeat.o(22076);
    }
}
