/*
 * Holds a singleton instance and the string key "imageRes" as IMAGE_RES_KEY, both set once in the
 * static initializer.
 */
package app.sticker.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StickerConstants {
    public static final StickerConstants INSTANCE;
    public static final String IMAGE_RES_KEY;

    static {
        AppMethodBeat.i(35990);
        INSTANCE = new StickerConstants();
        IMAGE_RES_KEY = "imageRes";
        AppMethodBeat.o(35990);
    }
}
