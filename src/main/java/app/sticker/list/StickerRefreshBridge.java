/*
 * Turns asset manager events into messages on the fragment's handler, so the fragment reacts on
 * that handler's thread. An empty asset set triggers a refresh and records the refresh time. A
 * download start asks for a data refresh, a failure or success sends the matching message, and
 * load completion sends message code 0. Progress events are ignored.
 */
package app.sticker.list;

import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.effect.asset.EffectAssetManager.AssetListener;

import java.util.Objects;

public final class StickerRefreshBridge implements AssetListener {
    public final StickerListFragment presenter;

    public StickerRefreshBridge(StickerListFragment stickerListFragment) {
        this.presenter = stickerListFragment;
    }

    @Override
    public void onAssetProgress(String str, int i) {
    }

    @Override
    public void onAssetsEmpty() {
        AppMethodBeat.i(36021);
        Message message = this.presenter.handler.obtainMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "mHandler.obtainMessage()");
        message.what = this.presenter.msgRefresh;
        this.presenter.handler.sendMessage(message);
        // The time is stored in milliseconds since the epoch and is written after the refresh
        // message is already queued.
        KvPrefs.putLong("pref_sticker_last_refresh_time", System.currentTimeMillis());
        AppMethodBeat.o(36021);
    }

    @Override
    public void onDownloadStart(String str) {
        AppMethodBeat.i(36024);
        StickerListFragment.postNotifyDataChanged(this.presenter);
        AppMethodBeat.o(36024);
    }

    @Override
    public void onDownloadFailed(String str) {
        AppMethodBeat.i(36026);
        Message message = this.presenter.handler.obtainMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "mHandler.obtainMessage()");
        message.what = this.presenter.msgShowError;
        this.presenter.handler.sendMessage(message);
        AppMethodBeat.o(36026);
    }

    @Override
    public void onDownloadSuccess(String str) {
        AppMethodBeat.i(36030);
        Message message = this.presenter.handler.obtainMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "mHandler.obtainMessage()");
        message.what = this.presenter.msgShowItem;
        // The string passed to this callback travels in obj, so the handler can tell which
        // download the message refers to.
        message.obj = str;
        this.presenter.handler.sendMessage(message);
        AppMethodBeat.o(36030);
    }

    @Override
    public void onLoadFinished() {
        AppMethodBeat.i(36017);
        Message message = this.presenter.handler.obtainMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "mHandler.obtainMessage()");
        Objects.requireNonNull(this.presenter);
        // The what code here is the literal 0 rather than a field of the fragment, so the handler
        // branch for load completion has to match on 0.
        message.what = 0;
        this.presenter.handler.sendMessage(message);
        AppMethodBeat.o(36017);
    }
}
