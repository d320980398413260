/*
 * Gathers the collage editor's helpers in one object, with the selection spec singleton's
 * cropItems list as the main shared state. onAdd, randomSelectImgAndCrop and applyPhotoVideo fill
 * its cells on the IO dispatcher. Each filled cell gets an originUri, and an image cell is also
 * cropped to a PNG named by the current time in the collage directory. hasUnfilledItem,
 * findEmptyItemIndex and containsUri read those cells back. createGenTimeLine turns filled cells
 * into clips on one video track, and changeClipFilePath and applyTrimOffset later adjust those
 * clips from each cell's video info. The other members are small checks on templates, collage
 * types, upload state and tag text.
 */
package app.collage.edit

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.Fragment
import app.coroutine.CoroutineProvider
import app.util2.CommonUtils
import com.funnypuri.client.R
import com.meicam.sdk.NvsAssetPackageManager.NvsTemplateFootageDesc
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsRational
import app.effect.asset.TemplateItem
import app.image.loader.VideoTimelineUtils
import com.alnevia.NewsApplication
import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import com.alnevia.imagepicker.internal.entity.Item
import com.alnevia.imagepicker.internal.entity.SelectionSpec
import com.alnevia.imagepicker.internal.model.AlbumCollection
import app.media.picker.ui.MediaSelectionFragment
import app.image.crop.ImageCropUtils
import app.imagepicker.recommend.ImageItem
import com.alnevia.imagepicker.recommend.ImageRecommendTabFragment
import app.util.ColorClickableSpan
import app.util.ImageLoadUtils
import app.util.showShortToastRes
import app.norteria.NorteRiaUtils
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import app.garviro.edit.CollageTemplateUtils as TemplateHelper
import app.popup.ShareConfig
import app.video.upload.VideoUploadManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Random

object CollageUtils {
    /**
     * Loaded lazily through AbTestLazy on first read, and read only by
     * isRemoteConfigNewStyleCollage, where strategy 1 means the new style.
     */
    val mNewCollage: FirebaseRemoteConfigHelper.Collage3Strategy by AbTestLazy(true, FirebaseRemoteConfigHelper.Collage3Strategy::class.java)

    /**
     * Fills only the first cell that has neither info nor uri, then stops. Returns false when every
     * cell is already occupied or the image cannot be cropped.
     */
    suspend fun onAdd(spec: SelectionSpec, data: Item): Boolean {
        // Stays false unless the loop finishes filling one cell, so a full list or a failed crop
        // both return false.
        var isSuccess = false
        withContext(CoroutineProvider.io()) {
            for (i in spec.cropItems.indices) {
                val cell: VideoGarviRoParser.Item = spec.cropItems[i]
                // Text cells and cells that already hold a uri are skipped, so repeated calls fill
                // the free cells one after another in list order.
                if (cell.textInfo != null || cell.originUri != null) {
                    continue
                }

                cell.originUri = data.uri
                // The info is cleared first and then given type 1 for a video or 2 for an image;
                // randomSelectImgAndCrop later reads type 2 as an image cell.
                cell.videoCollageInfo?.clear()
                cell.videoCollageInfo?.type = if (data.isVideo) 1 else 2

                // A video keeps its resolved file path uncropped, while an image is cropped to the
                // cell's own width and height, with 0 used where either is unset.
                if (data.isVideo) {
                    cell.videoCollageInfo?.apply {
                        path = CommonUtils.getPathFromUri(NewsApplication.getAppContext(), data.uri)
                    }
                } else {
                    try {
                        val ret = File(CommonUtils.getCollageDirectory(), "${System.currentTimeMillis()}.png")
                        val photoPath: String = ret.absolutePath
                        ImageCropUtils.cropAndSave(NewsApplication.getAppContext(), cell.originUri, cell.width ?: 0, cell.height ?: 0, photoPath)
                        cell.imageUrl = photoPath
                        cell.videoCollageInfo?.path = photoPath
                    } catch (e: Exception) {
                        // A crop failure clears the cell again, and the method returns false.
                        cell.reset()
                        break
                    }
                }
                isSuccess = true
                // Only one cell is filled per call.
                break
            }
        }
        return isSuccess
    }

    /**
     * Picks randomCount media items from one of three sources and writes them into the spec's
     * cells. The sources are downloaded recommendations from the recommend tab, a per-cell random
     * pick when the video album is shown, or else the album or camera selection. Depending on
     * spec.rebuild, the picks then either replace the cell list or fill cells in order.
     */
    suspend fun randomSelectImgAndCrop(
        spec: SelectionSpec,
        currentFragment: Fragment?,
        imageFragment: Fragment?,
        albumVideoFragment: Fragment?,
        albumCollection: AlbumCollection,
        cameraItems: List<Item>,
        imageVideoCropWidth: Int,
        imageVideoCropHeight: Int, replaceAll: Boolean, randomCount: Int, isVideo: Boolean
    ) {
        var datas: List<ImageItem>? = null
        var selectList: MutableList<Item> = ArrayList()
        var imageList: List<Item> = ArrayList()
        var videoList: List<Item> = ArrayList()
        var isRecommendFragment = false
        val mediaSelectionImageFragment: MediaSelectionFragment? =
            imageFragment as? MediaSelectionFragment
        mediaSelectionImageFragment?.let {
            // The flag passed is whether the album's current selection is 0; this list is used
            // both as album candidates and as the image pool for image cells in the video branch.
            imageList = it.getSelectedItems(albumCollection.currentSelection == 0)
        }
        val mediaSelectionVideoFragment: MediaSelectionFragment? =
            albumVideoFragment as? MediaSelectionFragment
        mediaSelectionVideoFragment?.let {
            videoList = it.getSelectedItems(false)
        }
        val mediaSelectionFragment: MediaSelectionFragment? = currentFragment as? MediaSelectionFragment
        // selectList gets items only when the current fragment and the image fragment are both
        // MediaSelectionFragments; in every other case it stays empty.
        if (mediaSelectionFragment != null) {
            //紧接着上面处理过，直接用传进来的fragment就是
            if (mediaSelectionImageFragment != null) {
                selectList.addAll(imageList)
            }
            isRecommendFragment = false
        } else if (currentFragment is ImageRecommendTabFragment) {
            // A null page or null data gives dataSize 0 below, so nothing is picked.
            datas = currentFragment.pagerAdapter?.currentFragment?.getData() as List<ImageItem>?
            isRecommendFragment = true
        }

        withContext(CoroutineProvider.io()) {
            val pickedList: List<Item>
            if (isRecommendFragment) {
                val toBeStored = ArrayList<Item>()
                pickedList = toBeStored
                val random = Random()
                val dataSize = datas?.size ?: 0
                // With too few recommendations they are cycled, e.g. dataSize 2 and randomCount 5
                // picks indices 0,1,0,1,0; a download that fails adds nothing, so fewer than
                // randomCount items may be stored.
                if (dataSize <= randomCount) {
                    if (dataSize > 0) {
                        for (i in 0 until randomCount) {
                            addRecommendItem(
                                spec,
                                toBeStored,
                                datas?.getOrNull(i % dataSize)
                            )
                        }
                    }
                } else {
                    // Example: dataSize 5, randomCount 2: i=0 swaps slot 0 with a random slot
                    // 0..4, and i=1 swaps slot 1 with a random slot 1..4, so the two picks never
                    // repeat.
                    val index: IntArray = IntArray(dataSize) { it }

                    // partial shuffle: the first randomCount slots get distinct random indices
                    var j = 0
                    for (i in 0 until randomCount) {
                        j = random.nextInt(dataSize - i) + i
                        val temp = index[i]
                        index[i] = index[j]
                        index[j] = temp
                    }
                    for (i in 0 until randomCount) {
                        addRecommendItem(spec, toBeStored, datas?.getOrNull(index[i]))
                    }
                }
            } else if (isVideo && currentFragment == albumVideoFragment) {
                val videoPicks = ArrayList<Item>()
                // Covers only the last randomCount cells, e.g. 6 cells and randomCount 2 visits
                // cells 4 and 5.
                for (i in spec.cropItems.size - randomCount..spec.cropItems.size - 1) {
                    val cell: VideoGarviRoParser.Item = spec.cropItems[i]
                    if (cell.videoCollageInfo?.type == 2) {
                        // The product lies in 0 until size, and getOrNull turns an empty pool into
                        // no pick, so videoPicks can hold fewer items than cells visited.
                        val index = (imageList.size * Math.random()).toInt()
                        imageList.getOrNull(index)?.let { videoPicks.add(it) }
                    } else {
                        val fit = ArrayList<Item>()
                        // Only videos at least as long as the cell's minDuration qualify, and 0 is
                        // used when unset, so every video qualifies then.
                        val duration = cell.videoCollageInfo?.minDuration ?: 0L
                        videoList.forEach { item ->
                            if (item.duration >= duration) {
                                fit.add(item)
                            }
                        }
                        fit.getOrNull((fit.size * Math.random()).toInt())?.let { videoPicks.add(it) }
                    }
                }
                pickedList = videoPicks
            } else {
                // Camera items are used as they are only when the album selection is 0 and their
                // count equals randomCount exactly.
                if (albumCollection.currentSelection == 0 && cameraItems.size == randomCount) {
                    pickedList = cameraItems
                } else {
                    val candidates = ArrayList<Item>()
                    // The else branch is reached only when the selection is 0 and there are more
                    // camera items than needed, because the equal case was taken above.
                    if (albumCollection.currentSelection != 0 || cameraItems.size <= randomCount) {
                        candidates.addAll(selectList)
                    } else {
                        candidates.addAll(cameraItems)
                    }

                    // No candidates gives an empty pick list; more than needed uses the same
                    // partial shuffle; fewer are cycled, e.g. len 3 and randomCount 4 gives
                    // indices 0,1,2,0.
                    val len = candidates.size
                    if (len == 0) {
                        pickedList = candidates
                    } else if (len > randomCount) {
                        val index: IntArray = IntArray(len) { it }
                        val random = Random()
                        // partial shuffle: the first randomCount slots get distinct random indices
                        var j = 0
                        for (i in 0 until randomCount) {
                            j = random.nextInt(len - i) + i
                            val temp = index[i]
                            index[i] = index[j]
                            index[j] = temp
                        }
                        val result = ArrayList<Item>()
                        for (i in 0 until randomCount) {
                            result.add(candidates[index[i]])
                        }
                        pickedList = result
                    } else {
                        val result = ArrayList<Item>()
                        for (i in 0 until randomCount) {
                            result.add(candidates[i % len])
                        }
                        pickedList = result
                    }
                }
            }

            // Rebuilding makes one new cell per pick at the given crop size, so the cell count
            // becomes the pick count.
            if (spec.rebuild) {
                spec.cropItems.clear()
                pickedList.forEach {
                    spec.cropItems.add(
                        VideoGarviRoParser.Item(it.uri, it.uri.toString(), imageVideoCropWidth, imageVideoCropHeight)
                    )
                }
            } else {
                // Picks go into cells in list order, into every cell with replaceAll or else only
                // into cells without originUri, and stop when picks run out; e.g. 4 cells with
                // cells 1 and 3 empty and 2 picks fill cells 1 and 3.
                var selectListIndex = 0
                for (i in 0 until spec.cropItems.size) {
                    if (selectListIndex >= pickedList.size) {
                        break
                    }
                    val cell: VideoGarviRoParser.Item = spec.cropItems[i]
                    if (replaceAll || cell.originUri == null) {
                        val item = pickedList.getOrNull(selectListIndex++)
                        cell.originUri = item?.uri
                        cell.videoCollageInfo?.type = if (pickedList.getOrNull(selectListIndex - 1)?.isVideo == true) 1 else 2
                        cell.videoCollageInfo?.clear()

                        if (item?.isVideo == true) {
                            cell.videoCollageInfo?.apply {
                                path = CommonUtils.getPathFromUri(NewsApplication.getAppContext(), pickedList.getOrNull(selectListIndex - 1)?.uri)
                            }
                        } else {
                            // Images here are cropped to the cell's own size; imageVideoCropWidth
                            // and imageVideoCropHeight are used only by the rebuild branch.
                            val ret = File(CommonUtils.getCollageDirectory(), "${System.currentTimeMillis()}.png")
                            val photoPath: String = ret.absolutePath
                            ImageCropUtils.cropAndSave(
                                    NewsApplication.getAppContext(),
                                    cell.originUri,
                                    cell.width ?: 0, cell.height ?: 0,
                                    photoPath
                            )
                            cell.videoCollageInfo?.clear()
                            cell.imageUrl = photoPath
                            cell.videoCollageInfo?.path = photoPath
                        }
                    }
                }
            }
        }
    }

    private fun collectLeafFootages(
        list: MutableList<NvsTemplateFootageDesc>,
        footageDesc: NvsTemplateFootageDesc
    ) {
        val children = footageDesc.timelineClipFootages
        if (children == null || children.isEmpty()) {
            if (isPlayableFootage(footageDesc)) {
                list.add(footageDesc)
            }
            return
        }
        for (timelineTemplateFootageDesc in children) {
            if (!isPlayableFootage(timelineTemplateFootageDesc)) continue
            collectLeafFootages(list, timelineTemplateFootageDesc)
        }
    }

    /**
     * Downloads the recommendation's image, wraps the local file as an Item, and records the image
     * URL against the local uri string in spec.recommendCacheList. A null item, a null image or a
     * failed download adds nothing.
     */
    private fun addRecommendItem(
        spec: SelectionSpec,
        toBeStored: ArrayList<Item>,
        item: ImageItem?
    ) {
        item?.image?.let {
            val imgUrl = it
            val f =
                ImageLoadUtils.downloadFile(NewsApplication.getAppContext(), imgUrl)
            val recommendItem = if (f != null) {
                Item.fromUri(Uri.fromFile(f))
            } else null
            if (recommendItem != null) {
                toBeStored.add(recommendItem)
                recommendItem.uri?.run {
                    spec.recommendCacheList[imgUrl] = this.toString()
                }
            }
        }
    }

    fun allItemsEmpty(cropItems : List<VideoGarviRoParser.Item>): Boolean {
        for (cell in cropItems) {
            if (cell.textInfo == null && cell.imageUrl.isNullOrEmpty() && cell.videoCollageInfo?.path.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Only cells with text or caption info are candidates, so image and video cells never match;
     * the first candidate whose index equals the given item's index is returned.
     */
    fun findMatchingItem(
        imageItemList: List<VideoGarviRoParser.Item>,
        collageItem: VideoGarviRoParser.Item?
    ): VideoGarviRoParser.Item? {
        val item = imageItemList.find {
            if (it.textInfo != null || it.captionInfo != null) {
                return@find it.index == collageItem?.index
            }
            return@find false
        }
        return item
    }

    private fun isPlayableFootage(footageDesc: NvsTemplateFootageDesc): Boolean {
        return footageDesc.type != 3
    }

    /** Whether the selected template is a photo clip (images cut to the template's cells). */
    @JvmStatic
    fun isPhotoClipEnabled(): Boolean = TemplateHelper.isPhotoClip(ShareConfig.getInstance().selectedTemplate)

    /**
     * Uses the same photo clip test as isPhotoClipEnabled and turns it into a display label.
     */
    fun getCollageTypeName(): String {
        return if (TemplateHelper.isPhotoClip(ShareConfig.getInstance().selectedTemplate)
        ) "photo clip" else "collage"
    }

    @JvmStatic
    fun containsUri(uri : Uri?): Boolean {
        // Compares uri strings against each cell's originUri; a null or empty uri never matches,
        // and null cropItems makes the result false.
        return SelectionSpec.getInstance().cropItems?.find { uri?.toString().isNullOrEmpty().not() && uri?.toString() == it.originUri?.toString() } != null
    }

    /**
     * A non-empty new path always wins; otherwise the old path survives only when it is a collage
     * key, e.g. an empty new path and an old plain path give null.
     */
    fun pickValidPath(oldPath: String?, newPath: String?): String? {
        return if (!newPath.isNullOrEmpty()) {
            newPath
        } else if (NorteRiaUtils.isCollageKey(oldPath)) {
            oldPath
        } else {
            null
        }
    }

    /**
     * Appends the collage tag as a clickable "#name" span.
     */
    fun appendCollageTag(
        tag: String?,
        extra: String?,
        color: Int,
        bold: Boolean,
        sBuilder: SpannableStringBuilder,
        onTagClick: ((String?, String?) -> Unit)?
    ) {
        // A tag that is not a collage key gives a null name below, so nothing is appended either.
        if (tag.isNullOrEmpty()) {
            return
        }
        // drop the collage tag prefix
        val name = if (NorteRiaUtils.isCollageKey(tag)) tag.substring(13).trim() else null
        if (name != null) {
            val start = sBuilder.length
            // A space separates the tag from existing text. The span starts after it, so the space
            // is not clickable; e.g. a builder holding "abc" gets " #name" with the span from 4 to
            // the end.
            val prefix = if (start > 0) " " else ""
            sBuilder.append("$prefix#$name")
            sBuilder.setSpan(object : ColorClickableSpan(color, 0, 2) {
                override fun onClick(widget: View) {
                    onTagClick?.invoke(tag, extra)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Bold is set before the parent's drawing state is applied.
                    ds.isFakeBoldText = bold
                    super.updateDrawState(ds)
                }
            }, prefix.length + start, sBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns true while an upload is running, which callers read as a reason not to start
     * another; the toast appears only when showToast is set.
     */
    fun checkUploadingTask(showToast: Boolean = true): Boolean {
        if (VideoUploadManager.getInstance().isUploading()) {
            if (showToast) {
                showShortToastRes(R.string.video_upload_error_exist_task)
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun hasUnfilledItem(): Boolean {
        // A non-text cell counts as unfilled when it lacks either an imageUrl or an originUri;
        // null cropItems gives false.
        return SelectionSpec.getInstance().cropItems?.find {
            it.textInfo == null && (it.imageUrl.isNullOrEmpty() || it.originUri == null)
        } != null
    }

    /**
     * A null bean gives false.
     */
    fun isSingleType(bean: VideoGarviRoBean?) = bean?.collageType == 1

    fun isSingleCollageType(collageType: Int?) = collageType == 1

    fun isRemoteConfigNewStyleCollage() = mNewCollage.getStrategy() == 1

    /**
     * An empty list gives false.
     */
    @JvmStatic
    fun hasFirstItemInfo(itemList: List<VideoGarviRoParser.Item>) = itemList.getOrNull(0)?.videoCollageInfo != null

    /**
     * Returns the found cell's own index field rather than its list position, or -1 when none
     * matches. In video mode only an empty video path counts, so text cells can match too.
     */
    @JvmStatic
    fun findEmptyItemIndex(onlyHasVideoCell: Boolean, mImageItemList: List<VideoGarviRoParser.Item>): Int {
        val first = mImageItemList.find {
            if (onlyHasVideoCell) {
                it.videoCollageInfo?.path.isNullOrEmpty()
            } else {
                it.textInfo == null && (it.imageUrl.isNullOrEmpty() || it.originUri == null)
            }
        }
        return first?.index ?: -1
    }

    /**
     * Picks between two plural string resources for replace wording.
     */
    fun getReplaceTextResId(replace: Boolean): Int {
        return if (replace) {
            R.plurals.replace_item
        } else {
            R.plurals.replace_image
        }
    }

    /**
     * Re-crops every cell whose imageUrl starts with "content" or "file" from its originUri to the
     * given size. Other cells keep their imageUrl, but every cell's placeHolder is set to the new
     * file name.
     */
    suspend fun applyPhotoVideo(spec: SelectionSpec, imageVideoCropWidth: Int, imageVideoCropHeight: Int) {
        withContext(CoroutineProvider.io()) {
            for (i in spec.cropItems.indices) {
                val cell: VideoGarviRoParser.Item = spec.cropItems[i]
                val ret = File(CommonUtils.getCollageDirectory(), "${System.currentTimeMillis()}.png")
                val photoPath: String = ret.absolutePath

                if (cell.imageUrl?.startsWith("content") == true) {
                    ImageCropUtils.cropAndSave(
                        NewsApplication.getAppContext(),
                        cell.originUri,
                        imageVideoCropWidth, imageVideoCropHeight,
                        photoPath
                    )
                    cell.imageUrl = photoPath
                } else if (cell.imageUrl?.startsWith("file") == true) {
                    ImageCropUtils.cropAndSave(
                        NewsApplication.getAppContext(),
                        cell.originUri,
                        imageVideoCropWidth, imageVideoCropHeight,
                        photoPath
                    )
                    cell.imageUrl = photoPath
                }

                cell.placeHolder = File(photoPath).name
            }
        }
    }

    fun clearCollageCache() {
        // Runs in the provider's scope and returns before the files are gone.
        CoroutineProvider.scope().launch {
            val dir = File(CommonUtils.getCollageDirectory())
            // Only top-level entries are deleted, and File.delete removes files and empty folders
            // only, so non-empty subfolders remain.
            if (dir.isDirectory && dir.exists()) {
                val files = dir.listFiles()
                for (file in files) {
                    file.delete()
                }
            }
        }
    }

    /**
     * 改变片段文件路径，同时处理裁剪后的文件路径
     * 处理裁剪文件路径替换, 使用裁剪后的文件路径
     */
    fun changeClipFilePath(clip: CollageVideoInfo, nvsVideoClip: NvsVideoClip) {
        // The cropped file is used only when useCropped is set and croppedPath is non-empty;
        // otherwise the clip goes back to the plain path.
        if (clip.useCropped && !clip.croppedPath.isNullOrEmpty()) {
            nvsVideoClip.changeFilePath(clip.croppedPath)
        } else {
            nvsVideoClip.changeFilePath(clip.path)
        }
    }

    /**
     * 应用裁剪的偏移量
     */
    fun applyTrimOffset(clip: CollageVideoInfo, nvsVideoClip: NvsVideoClip) {
        val cutData = clip.cutData ?: return
        // Moves the trim point by the difference so the clip's trim in lands on cutData.trimStart,
        // e.g. trimStart 2000000 and trimIn 500000 move it by 1500000; a zero difference makes no
        // call.
        val offset = cutData.trimStart - nvsVideoClip.trimIn
        if (offset != 0L) {
            nvsVideoClip.moveTrimPoint(offset)
        }
    }

    /**
     * The template record of a collage bean: its key is the template id, and a template with no
     * package to download is ready as it is (status 5).
     */
    fun build(bean: VideoGarviRoBean?): TemplateItem {
        // Every field comes from the bean, so a null bean gives a record with null id, name, icon
        // and path and status 5.
        val item = TemplateItem()
        item.templateId = bean?.key
        item.name = bean?.name
        item.iconUrl = bean?.icon
        item.resourcePath = bean?.downloadUrl
        item.assetType = 17
        item.status = if (bean?.downloadUrl.isNullOrEmpty()) 5 else 0
        return item
    }

    /**
     * A 9:16 timeline whose video track holds each filled cell's media as one clip, in cell order;
     * each cell keeps its clip's track and in point, by which later changes find the clip.
     */
    @JvmStatic
    fun createGenTimeLine(streamingContext: NvsStreamingContext?, items: List<VideoGarviRoParser.Item>): NvsTimeline? {
        if (streamingContext == null) return null
        val resolution = NvsVideoResolution()
        // 720 by 1280 with square pixels gives the 9:16 frame.
        resolution.imageWidth = 720
        resolution.imageHeight = 1280
        resolution.imagePAR = NvsRational(1, 1)
        val timeline = VideoTimelineUtils.createTimeline(resolution) ?: return null
        val track = timeline.appendVideoTrack()
        // An audio track is added, but no clip is placed on it.
        timeline.appendAudioTrack()
        items.forEach { item ->
            val info = item.videoCollageInfo ?: return@forEach
            val path = info.path
            if (path.isNullOrEmpty()) return@forEach
            // durationMs is multiplied by 1000 to give the clip's trim out, e.g. 3000 ms gives
            // 3000000; without a positive duration the whole file is appended.
            val clip = if (info.durationMs > 0) track.appendClip(path, 0L, info.durationMs * 1000) else track.appendClip(path)
            if (clip != null) {
                // Track index 0 is always the single video track appended above.
                info.trackIndex = 0
                info.inPoint = clip.inPoint
            }
        }
        return timeline
    }

    /** The same object, under the name Java callers use. */
    @JvmField
    val instance: CollageUtils = this

    /** Whether a cover type is 1, the animated cover that loads as a GIF. */
    fun isOne(type: Int): Boolean = type == 1
    // ---- feed7: the feed item state's challenge key ----

    /** The challenge key when it is set, else the collage key (null when neither is). */
    @JvmStatic
    fun chooseKey(challengeKey: String?, collageKey: String?): String? =
        if (!challengeKey.isNullOrEmpty()) challengeKey else collageKey.takeUnless { it.isNullOrEmpty() }
}
