/*
 * Receives the result of the music detail request made by FilterLayout.downloadMusicAndApply and
 * makes sure the filter item is applied on every path. An error or an empty or null list applies
 * it without music. Otherwise the first result has its local state loaded; status 2 makes it the
 * item's music, which is applied and cached by templateId, and any other status hands its download
 * to MusicDownloadListener.
 */
package com.alnevia.video.upload.effects.filter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.data.loader.BaseDataLoader;
import app.effect.asset.TemplateItem;
import app.music.edit.MusicDownloadManager;
import app.music.history.MusicResourceInfo;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import net.gardanex.NetworkException;

public final class MusicLoadCallback implements BaseDataLoader.Callback {
    public final TemplateItem asset;
    public final FilterLayout layout;

    public MusicLoadCallback(FilterLayout filterLayout, TemplateItem templateItem) {
        this.layout = filterLayout;
        this.asset = templateItem;
    }

    @Override
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(37155);
        Intrinsics.checkNotNullParameter(networkException, "e");
        FilterLayout.access$applyFilterDirect(this.layout, this.asset);
        AppMethodBeat.o(37155);
    }

    @Override
    public void onSuccess(List list) {
        AppMethodBeat.i(37154);
        if (list == null || list.isEmpty()) {
            FilterLayout.access$applyFilterDirect(this.layout, this.asset);
        } else {
            // Only the first entry is used; any further entries are ignored.
            MusicResourceInfo musicResourceInfo = (MusicResourceInfo) list.get(0);
            MusicDownloadManager.getInstance().loadLocalState(musicResourceInfo);
            // Status 2 skips the download; any other status defers the apply until
            // MusicDownloadListener reports back.
            if (musicResourceInfo.status == 2) {
                TemplateItem templateItem = this.asset;
                MusicInfo musicInfo = musicResourceInfo.toMusicInfo();
                templateItem.music = musicInfo;
                FilterLayout.access$applyFilterDirect(this.layout, this.asset);
                Map musicCache = this.layout.musicCache;
                String str = this.asset.templateId;
                Intrinsics.checkNotNullExpressionValue(str, "nvAssetInfo.mTemplateId");
                MusicInfo musicInfo2 = this.asset.music;
                Intrinsics.checkNotNullExpressionValue(musicInfo2, "nvAssetInfo.mMusicInfo");
                musicCache.put(str, musicInfo2);
            } else {
                MusicDownloadManager.getInstance().download(musicResourceInfo, new MusicDownloadListener(this));
            }
        }
        AppMethodBeat.o(37154);
    }
}
