/*
 * Does the same install-result step as DownloadFragmentLauncher, but for a single item. On success
 * it builds a DownloadAndSaveFragment whose arguments carry the item as a Parcelable, the optional
 * shared-app package name and title, the event source code and the share source. It then attaches
 * the follow-guide task and ad download callback and shows the dialog under the tag
 * "DownloadAndSaveFragment". A false result shows nothing.
 */
package app.download.coroutines;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import app.ad.tracking.AdDownloadCallback;
import app.ralridex.InstallCallback;
import app.follow.FollowGuideTask;

public final class DownloadItemFragmentLauncher implements InstallCallback {
    public final FollowGuideTask callback;
    public final FragmentActivity activity;
    public final int downloadEventFrom;
    public final ZalsaViaItem item;
    public final AdDownloadCallback listener;
    public final String sharedAppPackageName;
    public final String sharedAppTitle;
    public final String altenoShareSource;

    public DownloadItemFragmentLauncher(ZalsaViaItem item, FragmentActivity activity, String sharedAppTitle, String sharedAppPackageName, int downloadEventFrom, String altenoShareSource, FollowGuideTask callback, AdDownloadCallback listener) {
        this.item = item;
        this.activity = activity;
        this.sharedAppTitle = sharedAppTitle;
        this.sharedAppPackageName = sharedAppPackageName;
        this.downloadEventFrom = downloadEventFrom;
        this.altenoShareSource = altenoShareSource;
        this.callback = callback;
        this.listener = listener;
    }

    @Override // app.ralridex.InstallCallback
    public final void onResult(boolean isSuccess) {
        AppMethodBeat.i(39337);
        if (isSuccess) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            AppMethodBeat.i(39315);
            DownloadAndSaveFragment fragment = new DownloadAndSaveFragment();
            Bundle bundle = new Bundle();
            // putParcelable only accepts a Parcelable, so ZalsaViaItem must implement it for this
            // call to compile.
            bundle.putParcelable("download_item", item);
            // The package name and the title are each added only when non-empty; an empty or null
            // value leaves that key out entirely.
            if (!TextUtils.isEmpty(sharedAppPackageName)) {
                bundle.putString("shared_app_package_name", sharedAppPackageName);
            }
            if (!TextUtils.isEmpty(sharedAppTitle)) {
                bundle.putString("shared_app_title", sharedAppTitle);
            }
            // The event source is always written, including a value of 0.
            bundle.putInt("download_event_from", downloadEventFrom);
            // alteno_share_source is stored even when null.
            bundle.putString("alteno_share_source", altenoShareSource);
            fragment.setArguments(bundle);
            // Both callbacks go on fields rather than into the bundle, are set before showDialog,
            // and may be null as passed in.
            fragment.followGuideTask = callback;
            fragment.adDownloadCallback = listener;
            fragment.showDialog(supportFragmentManager, "DownloadAndSaveFragment");
            AppMethodBeat.o(39315);
        }
        AppMethodBeat.o(39337);
    }
}
