/*
 * Appends a new Item to the view model's items for each crop item, copying its fields.
 */
package collage.edit.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageCutData
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo

internal fun CollageEditViewModel.copyDataCoroutine(cropItems: List<VideoGarviRoParser.Item>) {
    AppMethodBeat.i(36469);
    // items is never cleared here, so a second call appends a second set of entries, and an empty
    // cropItems adds nothing.
    for (item in cropItems) {
        items.add(VideoGarviRoParser.Item().apply {
            index = item.index
            imageUrl = item.imageUrl
            placeHolder = item.placeHolder
            originUri = item.originUri
            width = item.width
            height = item.height
            alphaSource = item.alphaSource
            textInfo = item.textInfo
            captionInfo = item.captionInfo
            val videoInfo = item.videoCollageInfo
            // With no source video info, the new item's videoCollageInfo stays whatever Item()
            // starts with.
            if (videoInfo != null) {
                // The video info is rebuilt as a new CollageVideoInfo, and its cut data keeps only
                // startMs, which becomes 0L when the source has no cutData.
                videoCollageInfo = CollageVideoInfo(
                    name = videoInfo.name,
                    path = videoInfo.path,
                    durationMs = videoInfo.durationMs,
                    width = videoInfo.width,
                    codec = videoInfo.codec,
                    height = videoInfo.height,
                    fileSize = videoInfo.fileSize,
                    rotation = videoInfo.rotation,
                    hasAudio = videoInfo.hasAudio,
                    isValid = videoInfo.isValid,
                    thumbnail = videoInfo.thumbnail,
                    type = videoInfo.type,
                    cutData = CollageCutData(videoInfo.cutData?.startMs ?: 0L)
                )
            }
        })
    }
    AppMethodBeat.o(36469);
}
