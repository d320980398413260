package com.alnevia.video.upload.effects.filter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.music.edit.MusicDownloadManager;
import app.music.history.MusicResourceInfo;

import java.util.Map;

import k1.w.c.k;

/**
 * Finishes a music download that MusicLoadCallback started. The filter is applied whether the
 * download succeeds or fails.
 */
public final class MusicDownloadListener implements MusicDownloadManager.DownloadListener {
    public final MusicLoadCallback loadCallback;

    public MusicDownloadListener(MusicLoadCallback musicLoadCallback) {
        this.loadCallback = musicLoadCallback;
    }

    /**
     * Progress is ignored.
     */
    @Override
    public void onDownloadProgress(MusicResourceInfo musicResourceInfo, int i) {
        AppMethodBeat.i(37158);
        k.e(musicResourceInfo, "musicResourceInfo");
        AppMethodBeat.o(37158);
    }

    /**
     * The filter is applied without new music. asset.music keeps whatever it held before.
     */
    @Override
    public void onDownloadError(MusicResourceInfo musicResourceInfo, Throwable th) {
        AppMethodBeat.i(37164);
        k.e(musicResourceInfo, "musicResourceInfo");
        k.e(th, "e");
        MusicLoadCallback musicLoadCallback = this.loadCallback;
        FilterLayout.access$applyFilterDirect(musicLoadCallback.layout, musicLoadCallback.asset);
        AppMethodBeat.o(37164);
    }

    @Override
    public void onDownloadComplete(MusicResourceInfo musicResourceInfo, String str) {
        AppMethodBeat.i(37161);
        k.e(musicResourceInfo, "musicResourceInfo");
        k.e(str, "downloadPath");
        this.loadCallback.asset.music = musicResourceInfo.toMusicInfo();
        MusicLoadCallback musicLoadCallback = this.loadCallback;
        FilterLayout.access$applyFilterDirect(musicLoadCallback.layout, musicLoadCallback.asset);
        // Cached under templateId so that handleAssetClick applies the filter directly next time.
        Map musicCache = this.loadCallback.layout.musicCache;
        String str2 = this.loadCallback.asset.templateId;
        k.d(str2, "nvAssetInfo.mTemplateId");
        MusicInfo musicInfo = this.loadCallback.asset.music;
        k.d(musicInfo, "nvAssetInfo.mMusicInfo");
        musicCache.put(str2, musicInfo);
        AppMethodBeat.o(37161);
    }
}
