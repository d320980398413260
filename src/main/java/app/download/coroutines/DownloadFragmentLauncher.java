/*
 * Reacts to an install result by opening the download-and-save dialog. On success it builds a
 * DownloadAndSaveFragment, packs the constructor's sharing and destination flags and description
 * into its argument bundle, attaches the download listener and shows it on the activity's support
 * fragment manager under the tag "DownloadAndSaveFragment". A false result shows nothing.
 */
package app.download.coroutines;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import download.callback.DownloadListener;
import app.ralridex.InstallCallback;

public final class DownloadFragmentLauncher implements InstallCallback {
    public final FragmentActivity activity;
    public final String description;
    public final DownloadListener listener;
    public final String sharedAppPackageName;
    public final boolean toMore;
    public final boolean toPublic;
    public final boolean toWallpaper;

    public DownloadFragmentLauncher(DownloadListener listener, FragmentActivity activity, String sharedAppPackageName, boolean toPublic, boolean toMore, boolean toWallpaper, String description) {
        this.listener = listener;
        this.activity = activity;
        this.sharedAppPackageName = sharedAppPackageName;
        this.toPublic = toPublic;
        this.toMore = toMore;
        this.toWallpaper = toWallpaper;
        this.description = description;
    }

    @Override // app.ralridex.InstallCallback
    public final void onResult(boolean isSuccess) {
        AppMethodBeat.i(39331);
        if (isSuccess) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            AppMethodBeat.i(39327);
            DownloadAndSaveFragment fragment = new DownloadAndSaveFragment();
            Bundle bundle = new Bundle();
            // The package-name key is left out when the value is null or empty, so the fragment
            // sees it as absent rather than as an empty string.
            if (!TextUtils.isEmpty(sharedAppPackageName)) {
                bundle.putString("shared_app_package_name", sharedAppPackageName);
            }
            bundle.putBoolean("to_public", toPublic);
            // only_save is always false from this launcher; the other three flags come from the
            // constructor.
            bundle.putBoolean("only_save", false);
            bundle.putBoolean("to_more", toMore);
            bundle.putBoolean("to_wallpaper", toWallpaper);
            // The description is written even when it is null or empty.
            bundle.putString("des", description);
            fragment.setArguments(bundle);
            // The listener is assigned as a field after the arguments are set and before
            // showDialog, so it is in place when the dialog is shown.
            fragment.downloadListener = listener;
            fragment.showDialog(supportFragmentManager, "DownloadAndSaveFragment");
            AppMethodBeat.o(39327);
        }
        AppMethodBeat.o(39331);
    }
}
