/*
 * Provides one eagerly built shared instance, created in the static initializer between Matrix
 * trace markers.
 */
package app.sticker.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StickerUtils {
    public static final StickerUtils INSTANCE;

    static {
        AppMethodBeat.i(36048);
        INSTANCE = new StickerUtils();
        AppMethodBeat.o(36048);
    }
}
