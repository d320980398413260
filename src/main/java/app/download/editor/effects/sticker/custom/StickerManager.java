package app.download.editor.effects.sticker.custom;

import android.content.Context;

import app.effect.asset.EffectAssetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom stickers installed into the streaming context for the download watermark. The
 * sticker files live in the video effect folder (where the download dialog copies
 * customsticker/dance_watermarker.caf out of the assets); each installed sticker is kept here with
 * its image path and the package id the asset manager gave it, newest first.
 */
public final class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    /** Installed stickers; the compile tasks insert at index 0 and read index 0. */
    public final List<StickerInfo> stickers = new ArrayList<>();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    /** The folder the sticker files are kept under: the app's video effect folder. */
    public static File getStickerDir(Context context) {
        return EffectAssetManager.getVideoEffectDir(context);
    }

    /** One installed sticker. */
    public static final class StickerInfo {
        public String imagePath;
        public String packageId;
    }
}
