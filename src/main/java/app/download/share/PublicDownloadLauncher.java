/*
 * Opens the download-and-save dialog once an install step reports success. Captured flags for the
 * public, more and wallpaper targets, plus a description, go into the fragment's arguments, with
 * only_save fixed to false. The download callback is set on the fragment instance rather than in
 * the Bundle. A false result shows nothing.
 */
package app.download.share;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import app.download.callback.DownloadCallback;
import app.veltatix.sosplit.InstallCallback;

public final class PublicDownloadLauncher implements InstallCallback {
    public final DownloadCallback downloadCallback;
    public final FragmentActivity activity;
    public final String packageName;
    public final boolean toPublic;
    public final boolean toMore;
    public final boolean toWallpaper;
    public final String description;

    public PublicDownloadLauncher(DownloadCallback downloadCallback, FragmentActivity fragmentActivity, String packageName, boolean toPublic, boolean toMore, boolean toWallpaper, String description) {
        this.downloadCallback = downloadCallback;
        this.activity = fragmentActivity;
        this.packageName = packageName;
        this.toPublic = toPublic;
        this.toMore = toMore;
        this.toWallpaper = toWallpaper;
        this.description = description;
    }

    @Override // app.veltatix.sosplit.InstallCallback
    public final void onResult(boolean success) {
        DownloadCallback downloadCallback = this.downloadCallback;
        FragmentActivity fragmentActivity = this.activity;
        String packageName = this.packageName;
        boolean toPublic = this.toPublic;
        boolean toMore = this.toMore;
        boolean toWallpaper = this.toWallpaper;
        String description = this.description;
        AppMethodBeat.i(29297);
        // On a failed install nothing happens, so the callback is never attached in that case.
        if (success) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            AppMethodBeat.i(29292);
            DownloadAndSaveFragment downloadAndSaveFragment = new DownloadAndSaveFragment();
            Bundle bundle = new Bundle();
            // A null or empty package name is left out rather than stored as empty.
            if (!TextUtils.isEmpty(packageName)) {
                bundle.putString("shared_app_package_name", packageName);
            }
            // The three target flags and only_save are written on every call, so the fragment
            // always finds explicit booleans for them; the description may be null.
            bundle.putBoolean("to_public", toPublic);
            bundle.putBoolean("only_save", false);
            bundle.putBoolean("to_more", toMore);
            bundle.putBoolean("to_wallpaper", toWallpaper);
            bundle.putString("des", description);
            downloadAndSaveFragment.setArguments(bundle);
            // This is assigned on the same instance after setArguments, so the object holds it and
            // the saved arguments do not.
            downloadAndSaveFragment.downloadCallback = downloadCallback;
            // This uses the same tag string as ItemDownloadLauncher.
            downloadAndSaveFragment.showAsync(supportFragmentManager, "DownloadAndSaveFragment");
            AppMethodBeat.o(29292);
        }
        AppMethodBeat.o(29297);
    }
}
