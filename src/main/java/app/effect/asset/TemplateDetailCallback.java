/*
 * Sits between StickerDetailLoader's network load and the caller's callback. Errors are forwarded
 * unchanged, and a stored result code other than 1 is turned into a failure. Both paths do nothing
 * when the caller's callback is null.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;

import java.util.List;

public final class TemplateDetailCallback implements BaseDataLoader.Callback<TemplateItem> {
    public final StickerDetailLoader loader;
    public final BaseDataLoader.Callback callback;

    public TemplateDetailCallback(StickerDetailLoader loader, BaseDataLoader.Callback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<TemplateItem> data) {
        AppMethodBeat.i(36097);
        if (loader.resultCode != 1) {
            if (callback != null) {
                // The error carries an empty Throwable and EMPTY_ERROR, which the sticker
                // callbacks answer by clearing their queue.
                net.gardanex.NetworkException ne = new net.gardanex.NetworkException(new Throwable(), app.model.ErrorCode.EMPTY_ERROR);
                callback.onError(ne);
            }
        } else if (callback != null) {
            callback.onSuccess(data);
        }
        AppMethodBeat.o(36097);
    }

    @Override
    public void onError(net.gardanex.NetworkException e) {
        AppMethodBeat.i(36101);
        if (callback != null) {
            callback.onError(e);
        }
        AppMethodBeat.o(36101);
    }
}
