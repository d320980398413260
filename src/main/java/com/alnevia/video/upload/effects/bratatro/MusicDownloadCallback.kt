/*
 * Receives the music download result for one template. Success stores the MusicInfo on the
 * template, applies it and caches it in the fragment. Failure applies the template without music.
 */
package com.alnevia.video.upload.effects.bratatro

import app.effects.assetload.TemplateInfo
import app.music.edit.MusicDownloadManager
import app.music.history.MusicResourceInfo

class MusicDownloadCallback(
    private val template: TemplateInfo,
    private val fragment: BrataTroFragment
) : MusicDownloadManager.DownloadListener {
    override fun onProgress(musicResourceInfo: MusicResourceInfo, progress: Int) {
        // nothing
    }

    override fun onError(musicResourceInfo: MusicResourceInfo, e: Throwable) {
        // download error apply
        fragment.applyAssetInfo(template)
    }

    override fun onSuccess(musicResourceInfo: MusicResourceInfo, downloadPath: String) {
        template.musicInfo = musicResourceInfo.toMusicInfo()
        fragment.applyAssetInfo(template)

        // The template is applied before caching, so the fragment's musicInfoCache gains the entry
        // only after the apply step has run.
        fragment.musicInfoCache[template.templateId] = template.musicInfo
    }
}
