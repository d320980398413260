/*
 * Handles external intents, starting from setPrivacyState. A shared stream (ACTION_SEND with a
 * type and EXTRA_STREAM) goes to the video editor once the storage permission is granted, either
 * at once or through onRequestPermissionsResult. Any other intent needs a data URI. That URI is
 * offered first to the moments-detail handler and then to the general deep-link handler, and the
 * launch source and any referrer analytics property are recorded before the activity finishes.
 */
package com.alnevia.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.privacy.PrivacyBaseActivity;

import app.deeplink.DeepLinkHelper;
import app.error.ErrorReporter;
import app.permission.PermissionUtils;
import app.status.PrefsHelper;
import app.report.SensorsDataWrapper;
import app.util.DateUtils2;
import app.media.video.editor.source.VideoMetadataReader;
import app.util3.AppUtils;

import navigation.router.internal.action.common.DeepLinkRouter;

import miui.common.log.LogRecorder;

public class SchemeFilterActivity extends PrivacyBaseActivity {
    /**
     * Shared URI kept between setPrivacyState and the permission callback, which opens the editor
     * with it after the user answers.
     */
    public Uri pendingUri = null;

    @Override
    public void setPrivacyState(int initState) {
        // Set to 1 once the intent is taken as a share, so the deep-link path below is skipped
        // even while a permission request is still pending and the activity has not finished.
        int openEditVideoResult = 0;

        AppMethodBeat.i(35082);
        if (getIntent() == null) {
            finish();
            AppMethodBeat.o(35082);
            return;
        }

        AppMethodBeat.i(35068);
        Intent intent = getIntent();
        final String action = intent.getAction();
        final String clipboardContent = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && clipboardContent != null && (this.pendingUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)) != null) {
            openEditVideoResult = 1;
            AppUtils.saveLaunchSource("upload");
            AppMethodBeat.i(35070);
            // Request code 1 ties this call to the branch in onRequestPermissionsResult, which
            // either opens the editor or reports the denial.
            if (PermissionUtils.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1)) {
                openEditVideo(this.pendingUri, VideoMetadataReader.getSenderSource(this), 8);
            }
            AppMethodBeat.o(35070);
        }
        AppMethodBeat.o(35068);
        if (openEditVideoResult != 0) {
            AppMethodBeat.o(35082);
            return;
        }

        if (getIntent().getData() == null) {
            finish();
            AppMethodBeat.o(35082);
            return;
        }

        Uri uri = getIntent().getData();
        String explicitFrom = uri.getQueryParameter("enter_way");
        // enter_way=opush forces 16; otherwise an initState of -1 becomes 2 and any other value is
        // kept. For example, initState -1 with no enter_way gives 2 and the launch source share,
        // while an initState of 16 also records opush.
        final int finalFrom = "opush".equals(explicitFrom) ? 16 : initState == -1 ? 2 : initState;

        // The general handler runs only when the moments-detail handler declines the URI; source
        // defaults to share, and a link that neither handler takes is reported to DeepLinkRouter.
        if (!DeepLinkHelper.handleMomentsDetail(uri, finalFrom)) {
            explicitFrom = uri.getQueryParameter("source");
            if (TextUtils.isEmpty(explicitFrom)) {
                explicitFrom = "share";
            }

            AppMethodBeat.i(48673);
            boolean isDeepLink = DeepLinkHelper.handleUriWithDefaults(this, uri, explicitFrom, 2, null, 16);
            AppMethodBeat.o(48673);
            if (!isDeepLink) {
                DeepLinkRouter.reportUnhandled();
            }
        }

        if (finalFrom == 16) {
            AppUtils.saveLaunchSource("opush");
        } else {
            AppUtils.saveLaunchSource("share");
        }

        String referrer = uri.getQueryParameter("referrer");
        if (!TextUtils.isEmpty(referrer)) {
            // First open of the day when the last open was not today
            AppMethodBeat.i(53124);
            // A missing stored open time reads as 0; whether that time falls on today decides
            // which property receives the referrer.
            boolean isDailyFirstOpen = !DateUtils2.isToday(PrefsHelper.getLong("last_open_app_time", 0L));
            AppMethodBeat.o(53124);
            if (isDailyFirstOpen) {
                AppMethodBeat.i(35158);
                SensorsDataWrapper.getInstance().registerProperty("daily_deeplink_referrer", referrer);
                AppMethodBeat.o(35158);
            } else {
                AppMethodBeat.i(35161);
                SensorsDataWrapper.getInstance().registerProperty("launch_deeplink_referrer", referrer);
                AppMethodBeat.o(35161);
            }
        }
        finish();
        AppMethodBeat.o(35082);
    }

    public final void openEditVideo(Uri uri, String from, int mMarkFrom) {
        AppMethodBeat.i(35074);
        final String pkgName = getPackageName();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("extra_edit_video_path", uri);
        bundle.putString("extra_edit_video_sender_source", from);
        bundle.putInt("enter_way", mMarkFrom);
        // A failure to grant URI access is reported and logged, but routing to the editor still
        // goes ahead.
        try {
            grantUriPermission(pkgName, uri, 1);
        } catch (Exception e) {

            ErrorReporter.INSTANCE.onError(e);
            LogRecorder.e(6, "SchemeFilterActivity", "gotoUri", e);
        }
        DeepLinkRouter.routeEditVideo(bundle);
        finish();
        AppMethodBeat.o(35074);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppMethodBeat.i(35075);
        // Only request code 1 is handled here; other codes go to the superclass.
        if (requestCode == 1) {
            if (PermissionUtils.allGranted(grantResults)) {
                openEditVideo(this.pendingUri, VideoMetadataReader.getSenderSource(this), 8);
            } else {
                DeepLinkRouter.reportPermissionDenied();
                finish();
            }
            AppMethodBeat.o(35075);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppMethodBeat.o(35075);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getDefaultTheme() {
        return R.style.Theme_AppCompat_Translucent_NoTitleBar;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
