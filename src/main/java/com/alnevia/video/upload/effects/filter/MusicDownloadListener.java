/*
 * Waits for a music download that MusicLoadCallback started and then applies the callback's filter
 * item through FilterLayout. On success the downloaded music is attached to the item before
 * applying, then cached under its templateId in the layout's musicCache; on error the filter is
 * applied without music; progress reports are ignored.
 */
package com.alnevia.video.upload.effects.filter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.music.edit.MusicDownloadManager;
import app.music.history.MusicResourceInfo;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MusicDownloadListener implements MusicDownloadManager.DownloadListener {
    /**
     * Supplies both the layout and the item; the item is changed in place.
     */
    public final MusicLoadCallback loadCallback;

    public MusicDownloadListener(MusicLoadCallback musicLoadCallback) {
        this.loadCallback = musicLoadCallback;
    }

    @Override
    public void onProgress(MusicResourceInfo musicResourceInfo, int progress) {
        AppMethodBeat.i(37158);
        Intrinsics.checkNotNullParameter(musicResourceInfo, "musicResourceInfo");
        AppMethodBeat.o(37158);
    }

    @Override
    public void onError(MusicResourceInfo musicResourceInfo, Throwable th) {
        AppMethodBeat.i(37164);
        Intrinsics.checkNotNullParameter(musicResourceInfo, "musicResourceInfo");
        Intrinsics.checkNotNullParameter(th, "e");
        MusicLoadCallback musicLoadCallback = this.loadCallback;
        FilterLayout.access$applyFilterDirect(musicLoadCallback.layout, musicLoadCallback.asset);
        AppMethodBeat.o(37164);
    }

    @Override
    public void onSuccess(MusicResourceInfo musicResourceInfo, String downloadPath) {
        AppMethodBeat.i(37161);
        Intrinsics.checkNotNullParameter(musicResourceInfo, "musicResourceInfo");
        Intrinsics.checkNotNullParameter(downloadPath, "downloadPath");
        // Music is set before applying so applyFilter posts it, and cached afterwards so a later
        // tap on the same item skips the lookup.
        this.loadCallback.asset.music = musicResourceInfo.toMusicInfo();
        MusicLoadCallback musicLoadCallback = this.loadCallback;
        FilterLayout.access$applyFilterDirect(musicLoadCallback.layout, musicLoadCallback.asset);
        Map musicCache = this.loadCallback.layout.musicCache;
        String templateId = this.loadCallback.asset.templateId;
        Intrinsics.checkNotNullExpressionValue(templateId, "nvAssetInfo.mTemplateId");
        MusicInfo musicInfo = this.loadCallback.asset.music;
        Intrinsics.checkNotNullExpressionValue(musicInfo, "nvAssetInfo.mMusicInfo");
        musicCache.put(templateId, musicInfo);
        AppMethodBeat.o(37161);
    }
}
