package com.news.app.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import b.b.a.A;

/**
 * Offers the app's store page when the server's latest version ("latest_version_code", which the
 * config sets) is newer than this one: once a run, or every time when forced.
 */
public class UpgradeManager {
    public static final int REQUEST_CODE = 101;
    private static boolean checkedThisRun = false;

    private Activity activity;
    private final Runnable onCancel;
    private boolean forcePending = false;

    public UpgradeManager(Activity activity, Runnable onCancel) {
        this.activity = activity;
        this.onCancel = onCancel;
    }

    private boolean isOutdated() {
        if (activity == null) {
            return false;
        }
        try {
            long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
            return A.a("latest_version_code", 0L) > installed;
        } catch (Exception e) {
            return false;
        }
    }

    public void checkUpgrade(String source) {
        if (checkedThisRun) {
            return;
        }
        checkedThisRun = true;
        if (isOutdated()) {
            openStore(source);
        }
    }

    public void checkUpgradeForce(String source) {
        if (isOutdated()) {
            forcePending = true;
            openStore(source);
        }
    }

    private void openStore(String source) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName() + "&referrer=" + source));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            forcePending = false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK && onCancel != null) {
            onCancel.run();
        }
    }

    /** A forced upgrade that the user came back from without installing is offered again. */
    public void onResume() {
        if (forcePending && isOutdated()) {
            openStore("resume");
        } else {
            forcePending = false;
        }
    }

    public void destroy() {
        activity = null;
    }
}
