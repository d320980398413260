/*
 * Click handler for a retry control: with a network connection it shows loading and asks the
 * fragment's asset manager to load resources again, otherwise it shows a no-network toast.
 */
package app.video.upload.effects.sticker;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;
import app.util.NetworkCheckUtil;

public final class RetryClickListener implements View.OnClickListener {
    public final StickerListFragment fragment;

    public RetryClickListener(StickerListFragment stickerListFragment) {
        this.fragment = stickerListFragment;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(45121);
        if (NetworkCheckUtil.isNetworkAvailable()) {
            this.fragment.showLoading();
            this.fragment.mAssetManager.loadResources(4);
        } else {
            CoroutineUtils.showToast(R.string.no_network);
        }
        // The click is reported to the tracking helper on both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45121);
    }
}
