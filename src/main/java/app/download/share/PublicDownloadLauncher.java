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

    public PublicDownloadLauncher(DownloadCallback downloadCallback, FragmentActivity fragmentActivity, String str, boolean z, boolean z2, boolean z3, String str2) {
        this.downloadCallback = downloadCallback;
        this.activity = fragmentActivity;
        this.packageName = str;
        this.toPublic = z;
        this.toMore = z2;
        this.toWallpaper = z3;
        this.description = str2;
    }

    @Override // app.veltatix.sosplit.InstallCallback
    public final void onResult(boolean z) {
        DownloadCallback downloadCallback = this.downloadCallback;
        FragmentActivity fragmentActivity = this.activity;
        String str = this.packageName;
        boolean z2 = this.toPublic;
        boolean z3 = this.toMore;
        boolean z4 = this.toWallpaper;
        String str2 = this.description;
        AppMethodBeat.i(29297);
        // A false result shows nothing, and the callback is never handed on.
        if (z) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            AppMethodBeat.i(29292);
            DownloadAndSaveFragment downloadAndSaveFragment = new DownloadAndSaveFragment();
            Bundle bundle = new Bundle();
            // An empty or null package name leaves the key out rather than storing an empty
            // string.
            if (!TextUtils.isEmpty(str)) {
                bundle.putString("shared_app_package_name", str);
            }
            bundle.putBoolean("to_public", z2);
            // This path always sets only_save to false.
            bundle.putBoolean("only_save", false);
            bundle.putBoolean("to_more", z3);
            bundle.putBoolean("to_wallpaper", z4);
            // The description is stored even when null.
            bundle.putString("des", str2);
            downloadAndSaveFragment.setArguments(bundle);
            // The callback is set on the instance rather than the Bundle, so it is not part of the
            // arguments the fragment keeps.
            downloadAndSaveFragment.downloadCallback = downloadCallback;
            downloadAndSaveFragment.showAsync(supportFragmentManager, "DownloadAndSaveFragment");
            AppMethodBeat.o(29292);
        }
        AppMethodBeat.o(29297);
    }
}
