package app.core.util;

import java.util.HashMap;

/**
 * Custom sticker images by sticker package id: the image path is stored before the sticker is
 * added to the timeline, so lookups by package id while it is being created find it.
 */
public final class StickerImageCache {
    public static final HashMap<String, String> customImagePaths = new HashMap<>();

    private StickerImageCache() {
    }
}
