/*
 * Relays asset-loading callbacks to the filter layout's handler as messages, so the layout acts on
 * them from that handler's looper. Each callback obtains a message from that same handler, sets a
 * code (0 load finished, 1 assets empty, 2 refresh on download start, 3 download success, 4
 * download failed) and posts it. The success and failure messages carry the resource name in obj.
 * Progress callbacks are ignored.
 */
package app.effects.filter.ui;

import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterLayout;

import app.effect.asset.EffectAssetManager;
import app.bratatro.ui.StickerDataManager;

import kotlin.jvm.internal.Intrinsics;

public final class FilterLayoutHandler implements EffectAssetManager.AssetListener {
    public final FilterLayout layout;

    public FilterLayoutHandler(FilterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadFinished() {
        AppMethodBeat.i(37163);
        Message msg = layout.getMHandler().obtainMessage();
        Intrinsics.checkNotNullExpressionValue(msg, "mHandler.obtainMessage()");
        msg.what = 0;
        layout.getMHandler().sendMessage(msg);
        AppMethodBeat.o(37163);
    }

    @Override
    public void onAssetProgress(String resName, int value) {}

    @Override
    public void onAssetsEmpty() {
        AppMethodBeat.i(37165);
        Message msg = layout.getMHandler().obtainMessage();
        Intrinsics.checkNotNullExpressionValue(msg, "mHandler.obtainMessage()");
        msg.what = 1;
        layout.getMHandler().sendMessage(msg);
        // Besides posting the message, the empty-assets case stamps the current time into the
        // shared sticker data manager's lastLoadTime.
        StickerDataManager.COMPANION.getInstance().lastLoadTime = System.currentTimeMillis();
        AppMethodBeat.o(37165);
    }

    @Override
    public void onDownloadFailed(String resName) {
        AppMethodBeat.i(37169);
        Message msg = layout.getMHandler().obtainMessage();
        Intrinsics.checkNotNullExpressionValue(msg, "mHandler.obtainMessage()");
        msg.what = 4;
        // The handler reads the failed resource's name from obj; message 3 carries it the same
        // way.
        msg.obj = resName;
        layout.getMHandler().sendMessage(msg);
        AppMethodBeat.o(37169);
    }

    @Override
    public void onDownloadSuccess(String resName) {
        AppMethodBeat.i(37171);
        Message msg = layout.getMHandler().obtainMessage();
        Intrinsics.checkNotNullExpressionValue(msg, "mHandler.obtainMessage()");
        msg.what = 3;
        msg.obj = resName;
        layout.getMHandler().sendMessage(msg);
        AppMethodBeat.o(37171);
    }

    @Override
    public void onDownloadStart(String resName) {
        AppMethodBeat.i(37167);
        FilterLayout filterLayout = layout;
        int defaultState = FilterLayout.DEFAULT_STATE;
        AppMethodBeat.i(37336);
        AppMethodBeat.i(37221);
        // Only one pending refresh message at a time
        if (filterLayout.mHandler.hasMessages(2)) {
            AppMethodBeat.o(37221);
        } else {
            Message msg = filterLayout.mHandler.obtainMessage();
            Intrinsics.checkNotNullExpressionValue(msg, "mHandler.obtainMessage()");
            msg.what = 2;
            // The 100 ms delay merges bursts. For example, starts at 0, 40 and 90 ms produce one
            // message delivered at about 100 ms, because the later two see message 2 still queued
            // and are dropped.
            filterLayout.mHandler.sendMessageDelayed(msg, 100L);
            AppMethodBeat.o(37221);
        }
        AppMethodBeat.o(37336);
        AppMethodBeat.o(37167);
    }
}
