/*
 * Reacts to a finished template package install by turning the package's replaceable footages into
 * collage items for the fragment. Any status other than 0 or 2 only shows a toast. Otherwise, and
 * only while the fragment is visible, each footage clip becomes one CollageVideoInfo. The infos
 * are sorted and wrapped as indexed items sized to the package's original video. The fragment then
 * gets the new item count, the item list and a preview reset. Upgrade callbacks are ignored.
 */
package com.alnevia.video.upload.effects.garviro.edit.fragment

import app.base.util.showShortToastRes
import app.collage.edit.CollageUtils
import com.funnypuri.client.R
import com.meicam.sdk.NvsAssetPackageManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo

class AssetPackageCallback(
    private val fragment: CollageVerFragment
) : NvsAssetPackageManager.AssetPackageManagerCallback {
    override fun onFinishAssetPackageInstallation(
        packageId: String?,
        packageName: String?,
        packageType: Int,
        status: Int
    ) {
        AppMethodBeat.i(36394)
        if (status != 0 &&
            status != 2
        ) {
            showShortToastRes(R.string.template_not_available)
        } else {
            if (fragment.isVisible) {
                val assetItems = ArrayList<CollageVideoInfo>()
                val resultItems = ArrayList<VideoGarviRoParser.Item>()
                // A null result skips the loop, so the fragment still receives an empty list and
                // an image count of 0.
                CollageUtils.instance.extractSupportedTimelineVideoFootages(
                    packageId
                )?.let {
                    // Starts at -1 so the first multi-clip footage gets group 0; single-clip
                    // footages keep the current value. Footages with 1, 3 and 2 clips get groups
                    // -1, 0 and 1.
                    var groupIndex = -1
                    it.forEach {
                        if (it.canReplace.not()) {
                            return@forEach
                        }
                        // A null clip list counts as 0, so that footage is not multi-clip and adds
                        // no entries.
                        val isMultiClip = (it.correspondingClipInfos?.size ?: 0) >= 2
                        if (isMultiClip) groupIndex++
                        // One entry per clip that uses this footage
                        it.correspondingClipInfos?.forEach { clipInfo ->
                            val videoInfo = CollageVideoInfo(
                                packageId,
                                null,
                                (clipInfo.outpoint - clipInfo.inpoint) / 1000,
                                it.type,
                                it.id,
                                groupIndex,
                                clipInfo.inpoint,
                                clipInfo.trackIndex,
                                isMultiClip,
                                clipInfo.needReverse,
                                null,
                                0,
                                null
                            )
                            assetItems.add(videoInfo)
                        }
                    }
                }
                // Sorting uses CollageVideoInfo's natural ordering, which decides each item's
                // index below.
                assetItems.sort()
                val (originalVideoWidth, originalVideoHeight) = CollageUtils.instance.getOriginalVideoSize(
                    packageId
                )
                assetItems.forEachIndexed { index, videoInfo ->
                    val item = VideoGarviRoParser.Item()
                    item.index = index
                    item.videoCollageInfo = videoInfo
                    item.width = originalVideoWidth
                    item.height = originalVideoHeight
                    resultItems.add(item)
                }
                // Skipped when collageBean is null; the item list is still updated.
                fragment.collageBean?.imageCount = resultItems.size
                fragment.updateCollageItems(resultItems)
                fragment.resetPreview()
            }
        }
        AppMethodBeat.o(36394)
    }

    /**
     * Upgrades are ignored and leave the fragment unchanged.
     */
    override fun onFinishAssetPackageUpgrading(
        packageId: String?,
        packageName: String?,
        packageType: Int,
        status: Int
    ) = Unit
}
