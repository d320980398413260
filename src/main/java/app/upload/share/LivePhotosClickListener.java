/*
 * Click handler for the live photos button on the share-and-upload screen. Whichever branch runs,
 * a "livephotos" publish click is recorded afterwards, followed by the tracker's view click.
 */
package app.upload.share;

import android.text.TextUtils;
import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;

import app.download.coroutines.DownloadFragmentLauncher;
import app.ralridex.VeltatixSoLoader;

/**
 * Live photos button: with no export path it loads the library through VeltatixSoLoader. With an
 * export path it calls onCancel instead.
 */
public final class LivePhotosClickListener implements View.OnClickListener {
    public final ShareAndUploadActivity activity;

    public LivePhotosClickListener(ShareAndUploadActivity shareAndUploadActivity) {
        this.activity = shareAndUploadActivity;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(43393);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        AppMethodBeat.i(43255);
        // TextUtils.isEmpty treats both null and "" as no export path, so either value sends the
        // click down the loading branch.
        if (TextUtils.isEmpty(activity.exportPath)) {
            String string = activity.getString(R.string.setting);
            AppMethodBeat.i(39321);
            // The activity is passed twice, once as the loader's context and once as an argument
            // of DownloadFragmentLauncher, with the R.string.setting text as the last argument.
            VeltatixSoLoader.load(activity, new DownloadFragmentLauncher(activity, activity, "", false, false, true, string));
            AppMethodBeat.o(39321);
        } else {
            activity.onCancel();
        }
        AppMethodBeat.o(43255);
        activity.trackPublishClick("livephotos");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43393);
    }
}
