/*
 * Entry activity for incoming intents, with two jobs. An ACTION_SEND with a MIME type and a stream
 * URI starts an upload once storage write permission is held; if the permission is missing it is
 * requested first, and the upload resumes in onRequestPermissionsResult. Any other intent with
 * data goes to ArouterNavigator, tagged with its source query parameter or "share", and falls back
 * to home.
 */
package com.mi.globalTrendNews.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import common.stats.event.track.request.RequestUtils;
import common.trend.core.router.ArouterNavigator;
import common.trend.core.router.PermissionUtils;
import common.trend.core.router.UploadConsumer;
import common.trend.core.router.UriObservable;
import common.media.upload.source.resolver.SourceResolver;

import e.b.b.b_2;

public class SchemeFilterActivity extends Activity {
    /**
     * Kept so the permission callback can start the same upload after a grant.
     */
    public Uri streamUri = null;
    public b_2 uploadDisposable = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() == null) {
            finish();
            return;
        }
        // The send check runs first; when it returns true, onCreate stops without finishing, even
        // if only a permission request was made.
        boolean handleSend = handleSend();
        if (handleSend) {
            return;
        }
        if (getIntent().getData() == null) {
            finish();
            return;
        }
        Uri data = getIntent().getData();
        // A URI that interceptUri accepts skips navigation but is still reported and finished
        // below.
        if (!ArouterNavigator.interceptUri(data, 2)) {
            String queryParameter = data.getQueryParameter("source");
            if (TextUtils.isEmpty(queryParameter)) {
                queryParameter = "share";
            }
            if (!ArouterNavigator.navigate(this, data, queryParameter, 2)) {
                PermissionUtils.goHome();
            }
        }
        RequestUtils.reportEntry("share");
        finish();
    }

    private boolean handleSend() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // A send without a MIME type or a stream falls through to the data-URI path.
        if (!"android.intent.action.SEND".equals(action) || type == null) {
            return false;
        }
        streamUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
        if (streamUri == null) {
            return false;
        }
        RequestUtils.reportEntry("upload");
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Request code 1 must match the check in onRequestPermissionsResult; upload type 8 is used
        // by both start points.
        if (PermissionUtils.checkAndRequest(this, permissions, 1)) {
            uploadDisposable = startUpload(streamUri, SourceResolver.getSource(this), 8);
        }
        return true;
    }

    public final b_2 startUpload(Uri uri, String source, int uploadType) {
        UriObservable uriObservable = new UriObservable(this, uri);
        return uriObservable.b(e.b.h.b_2.a())
                .a(e.b.a.a.b_2.a())
                .b(new UploadConsumer(this, source, uploadType));
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (PermissionUtils.isAllGranted(grantResults)) {
            uploadDisposable = startUpload(streamUri, SourceResolver.getSource(this), 8);
        } else {
            PermissionUtils.handleFailure();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handle is released only when it is non-null and a() returns false, and then the
        // field is cleared.
        if (uploadDisposable != null && !uploadDisposable.a()) {
            uploadDisposable.b();
            uploadDisposable = null;
        }
    }
}
