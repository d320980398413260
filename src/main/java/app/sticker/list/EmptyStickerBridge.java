/*
 * Listens to asset manager events for the sticker list fragment and reacts to only two of them. A
 * download start asks the fragment to refresh its data, and a finished load queues a hide-loading
 * message on the fragment's handler. Progress, empty, failure and success events do nothing.
 */
package app.sticker.list;

import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.asset.EffectAssetManager.AssetListener;

public final class EmptyStickerBridge implements AssetListener {
    public final StickerListFragment presenter;

    public EmptyStickerBridge(StickerListFragment stickerListFragment) {
        this.presenter = stickerListFragment;
    }

    @Override
    public void onAssetProgress(String str, int i) {
    }

    @Override
    public void onAssetsEmpty() {
    }

    @Override
    public void onDownloadStart(String str) {
        AppMethodBeat.i(36038);
        StickerListFragment.postNotifyDataChanged(this.presenter);
        AppMethodBeat.o(36038);
    }

    @Override
    public void onDownloadFailed(String str) {
    }

    @Override
    public void onDownloadSuccess(String str) {
    }

    @Override
    public void onLoadFinished() {
        AppMethodBeat.i(36033);
        // Taking the message from the handler's pool binds it to that handler, so the send below
        // delivers it on the handler's looper thread.
        Message message = this.presenter.handler.obtainMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "mHandler.obtainMessage()");
        message.what = this.presenter.msgHideLoading;
        this.presenter.handler.sendMessage(message);
        AppMethodBeat.o(36033);
    }
}
