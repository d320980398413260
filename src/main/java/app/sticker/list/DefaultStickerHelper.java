/*
 * Provides one eagerly built shared instance, created in the static initializer between Matrix
 * trace markers.
 */
package app.sticker.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DefaultStickerHelper {
    public static final DefaultStickerHelper INSTANCE;

    static {
        AppMethodBeat.i(36011);
        INSTANCE = new DefaultStickerHelper();
        AppMethodBeat.o(36011);
    }
}
