package com.media.player.cache.preload;

import app.norteria.VideoCacheManager;

/**
 * Entry for the player cache's preloading as the home screen sees it: when home goes away the
 * queued and running video preloads are stopped.
 */
public final class PreloadManager {
    private PreloadManager() {
    }

    public static void release() {
        VideoCacheManager.getInstance().clearCache();
    }
}
