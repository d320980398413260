package com.alnevia.video.upload.effects.bratatro

import app.effects.assetload.TemplateInfo
import app.ui.music.MusicResourceManager
import app.music.history.MusicResourceInfo

class MusicDownloadCallback(
    private val template: TemplateInfo,
    private val fragment: BrataTroFragment
) : MusicResourceManager.MusicDownloadListener {
    override fun onDownloadProgress(musicResourceInfo: MusicResourceInfo, progress: Int) {
        // nothing
    }

    /**
     * On failure the template is still applied, without music.
     */
    override fun onDownloadFailed(musicResourceInfo: MusicResourceInfo, e: Throwable) {
        // download error apply
        fragment.applyAssetInfo(template)
    }

    override fun onDownloadSuccess(musicResourceInfo: MusicResourceInfo, downloadPath: String) {
        // Music is attached before applying so it is included, then cached by template id.
        template.mMusicInfo = musicResourceInfo.toMusicInfo()
        fragment.applyAssetInfo(template)

        fragment.musicInfoCache[template.mTemplateId] = template.mMusicInfo
    }
}
