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

    public ItemDownloadLauncher(ZalsaViaItem zalsaViaItem, FragmentActivity fragmentActivity, String str, String str2, int i, String str3, Action action, AdViewCallback adViewCallback) {
        this.item = zalsaViaItem;
        this.activity = fragmentActivity;
        this.title = str;
        this.packageName = str2;
        this.eventFrom = i;
        this.shareSource = str3;
        this.cancelAction = action;
        this.adViewCallback = adViewCallback;
    }

    @Override // app.veltatix.sosplit.InstallCallback
    public final void onResult(boolean z) {
        ZalsaViaItem zalsaViaItem = this.item;
        FragmentActivity fragmentActivity = this.activity;
        String str = this.title;
        String str2 = this.packageName;
        int i = this.eventFrom;
        String str3 = this.shareSource;
        Action action = this.cancelAction;
        AdViewCallback adViewCallback = this.adViewCallback;
        AppMethodBeat.i(29302);
        // A false result shows nothing, and the cancel action and ad callback are dropped.
        if (z) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            AppMethodBeat.i(29281);
            DownloadAndSaveFragment downloadAndSaveFragment = new DownloadAndSaveFragment();
            Bundle bundle = new Bundle();
            // The item travels in the arguments as a Parcelable.
            bundle.putParcelable("download_item", zalsaViaItem);
            // Empty or null package name and title leave their keys out. The event source and
            // share source are always written, the latter even when null.
            if (!TextUtils.isEmpty(str2)) {
                bundle.putString("shared_app_package_name", str2);
            }
            if (!TextUtils.isEmpty(str)) {
                bundle.putString("shared_app_title", str);
            }
            bundle.putInt("download_event_from", i);
            bundle.putString("alteno_share_source", str3);
            downloadAndSaveFragment.setArguments(bundle);
            // The cancel action and ad callback are set on the instance, not the Bundle, so they
            // are not part of the kept arguments.
            // The cancel action is what the dialog runs on cancel (its downloadTask).
            downloadAndSaveFragment.downloadTask = action != null ? action::execute : null;
            downloadAndSaveFragment.nativeAdHelper = adViewCallback;
            // Uses the same tag as PublicDownloadLauncher, so both paths show the dialog under
            // "DownloadAndSaveFragment".
            downloadAndSaveFragment.showAsync(supportFragmentManager, "DownloadAndSaveFragment");
            AppMethodBeat.o(29281);
        }
        AppMethodBeat.o(29302);
    }
}
