/*
 * Opens the download-and-save dialog for one item once an install step reports its outcome. The
 * constructor captures every value the dialog needs. onResult packs the item, the optional app
 * title and package name, the event source and the share source into the fragment's arguments. It
 * then attaches the cancel action and ad callback to the fragment itself and shows it
 * asynchronously. When the result is false, nothing is shown and the captured values are dropped.
 */
package app.download.share;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import app.follow.Action;
import app.ad.slide.AdViewCallback;
import app.veltatix.sosplit.InstallCallback;

public final class ItemDownloadLauncher implements InstallCallback {
    public final ZalsaViaItem item;
    public final FragmentActivity activity;
    public final String title;
    public final String packageName;
    public final int eventFrom;
    public final String shareSource;
    public final Action cancelAction;
    public final AdViewCallback adViewCallback;

    public ItemDownloadLauncher(ZalsaViaItem zalsaViaItem, FragmentActivity fragmentActivity, String title, String packageName, int eventFrom, String shareSource, Action action, AdViewCallback adViewCallback) {
        this.item = zalsaViaItem;
        this.activity = fragmentActivity;
        this.title = title;
        this.packageName = packageName;
        this.eventFrom = eventFrom;
        this.shareSource = shareSource;
        this.cancelAction = action;
        this.adViewCallback = adViewCallback;
    }

    @Override // app.veltatix.sosplit.InstallCallback
    public final void onResult(boolean success) {
        ZalsaViaItem zalsaViaItem = this.item;
        FragmentActivity fragmentActivity = this.activity;
        String title = this.title;
        String packageName = this.packageName;
        int eventFrom = this.eventFrom;
        String shareSource = this.shareSource;
        Action action = this.cancelAction;
        AdViewCallback adViewCallback = this.adViewCallback;
        AppMethodBeat.i(29302);
        // Only a successful result opens the dialog; a failed install leaves the screen unchanged.
        if (success) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            AppMethodBeat.i(29281);
            DownloadAndSaveFragment downloadAndSaveFragment = new DownloadAndSaveFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("download_item", zalsaViaItem);
            // A null or empty package name or title is left out of the Bundle, so the fragment
            // sees a missing key rather than an empty string.
            if (!TextUtils.isEmpty(packageName)) {
                bundle.putString("shared_app_package_name", packageName);
            }
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("shared_app_title", title);
            }
            // The event source and share source are always written, even when the share source is
            // null.
            bundle.putInt("download_event_from", eventFrom);
            bundle.putString("alteno_share_source", shareSource);
            downloadAndSaveFragment.setArguments(bundle);
            // The cancel action and ad callback are set on the instance, not the Bundle, so they
            // are not part of the kept arguments.
            // The cancel action is what the dialog runs on cancel (its downloadTask).
            downloadAndSaveFragment.downloadTask = action != null ? action::execute : null;
            downloadAndSaveFragment.nativeAdHelper = adViewCallback;
            // The tag string is the same one PublicDownloadLauncher uses for its dialog.
            downloadAndSaveFragment.showAsync(supportFragmentManager, "DownloadAndSaveFragment");
            AppMethodBeat.o(29281);
        }
        AppMethodBeat.o(29302);
    }
}
