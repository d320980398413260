/*
 * Forwards download progress for one asset to the listener registered for its type. Each progress
 * callback is posted to the main handler, where the manager's listener for the stored index, if
 * there is one, receives the key and the progress value.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ProgressResponseBody;
import app.util.MainHandler;

public class TagUpdateRunnable implements ProgressResponseBody.ProgressListener {

    public final StickerRepository.Callback listener;
    public final int index;
    public final String key;

    public TagUpdateRunnable(StickerRepository repository, StickerRepository.Callback callback, int type, String path) {
        listener = callback;
        index = type;
        key = path;
    }

    @Override
    public void onProgress(int pro) {
        AppMethodBeat.i(23738);
        // The lookup and call happen when the posted Runnable runs, so a listener added or removed
        // after posting is seen at that point.
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(23645);
                StickerRepository.Callback callback = listener;
                if (callback != null) {
                    EffectAssetManager manager = (EffectAssetManager) callback;
                    AppMethodBeat.i(23754);
                    EffectAssetManager.AssetListener downloadListener = manager.listeners.get(index);
                    // With no listener for this type, the update is dropped.
                    if (downloadListener != null) {
                        downloadListener.onAssetProgress(key, pro);
                    }
                    AppMethodBeat.o(23754);
                }
                AppMethodBeat.o(23645);
            }
        });
        AppMethodBeat.o(23738);
    }
}
