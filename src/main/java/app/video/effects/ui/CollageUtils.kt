/*
 * Fills and prepares the photo and video slots of a collage template held in
 * ConfigManager.cropItems, and builds the hashtag text for a collage key. onAdd places one picked
 * item in the first free slot, and randomSelectImgAndCrop picks a random set from the album,
 * camera or recommendation screens and writes it into the slots. Both crop images into new PNG
 * files in AppUtils.getCollageDir(), and clearCollageCache empties that folder. The small checks
 * (containUri, isEmptySource, findEmptySourceIndex, validateSelectedItems) read the same slot
 * fields: sourceBean, uri, path and videoInfo.path. The Nvs helpers apply a slot's trim and file
 * path to a timeline clip and gather template footages.
 */
package app.video.effects.ui

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.Fragment
import app.ad.util.UriPathUtils
import app.coroutine.AppDispatchers
import app.garviro.album.AlbumCollection
import app.garviro.config.ConfigManager
import app.garviro.crop.ImageCropper
import app.garviro.cut.VideoListFragment
import app.garviro.edit.CollageTemplateUtils
import app.imagepicker.recommend.ImageItem
import app.imagepicker.recommend.ImageRecommendFragment2
import app.norteria.NorteRiaUtils
import app.upload.share.ShareEditState
import app.util.ColorClickableSpan
import app.util.CoroutineUtils
import app.util.PhotoUtils
import app.util3.AppUtils
import app.video.upload.DownloadManagerHolder
import com.funnypuri.client.R
import com.meicam.sdk.NvsAssetPackageManager
import com.meicam.sdk.NvsVideoClip
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.imagepicker.internal.entity.Item
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import java.io.File
import java.util.Random

object CollageUtils {

    // 优先使用witnessKey, 否则collageKey需为有效的collage key
    @JvmStatic
    fun pickValidUrl(collageKey: String?, witnessKey: String?): String? {
        // AppMethodBeat.i and AppMethodBeat.o bracket each method here with the same number. Each
        // early return calls o first, so any new return path must do the same.
        AppMethodBeat.i(44099)
        var key: String? = null
        // witnessKey wins whenever it is non-empty, even if collageKey is also valid. If
        // witnessKey is null or "" and collageKey fails isCollageKey, the result is null.
        key = when {
            !witnessKey.isNullOrEmpty() -> witnessKey
            NorteRiaUtils.isCollageKey(collageKey) -> collageKey
            else -> null
        }
        AppMethodBeat.o(44099)
        return key
    }

    fun getSourceLabel(): String {
        AppMethodBeat.i(44092)
        // The label depends only on the template id in the shared ShareEditState.current, so it
        // changes when another template becomes current.
        val label = if (CollageTemplateUtils.hasPppPrefix(ShareEditState.current.templateId)) {
            "photo clip"
        } else {
            "collage"
        }
        AppMethodBeat.o(44092)
        return label
    }

    @JvmStatic
    fun appendHashtagLink(
        collageKey: String?,
        witnessKey: String?,
        tagColor: Int,
        isSemiBold: Boolean,
        sBuilder: SpannableStringBuilder,
        onTagClick: ((String?, String?) -> Unit)?
    ) {
        AppMethodBeat.i(44111)
        // Nothing is appended when collageKey is null or empty. The same holds when
        // getCollageDisplayName returns null, because the elvis return@let then skips both the
        // append and the span.
        collageKey
            .takeIf { !it.isNullOrEmpty() }
            ?.let { collage ->
                val displayName = getCollageDisplayName(collage)
                // The length is taken before appending, so the span offsets can be computed from
                // it afterwards.
                val start = sBuilder.length
                // A separating space is added only when the builder already holds text. With the
                // empty-string case, a first tag starts at offset 0.
                val prefixTag = displayName?.let {
                    if (sBuilder.isNotEmpty()) " " else ""
                } ?: return@let
                // 说明有关键词
                sBuilder.append("${prefixTag}#$displayName")
                sBuilder.setSpan(object : ColorClickableSpan(tagColor) {
                    override fun onClick(view: View) {
                        AppMethodBeat.i(43218)
                        // The callback receives the raw collage key and the witness key, not the
                        // trimmed display name.
                        onTagClick?.invoke(collage, witnessKey)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        AppMethodBeat.o(43218)
                    }

                    override fun updateDrawState(paint: TextPaint) {
                        AppMethodBeat.i(43222)
                        // The bold flag is set on the paint before the parent span's own drawing
                        // setup runs.
                        paint.isFakeBoldText = isSemiBold
                        super.updateDrawState(paint)
                        AppMethodBeat.o(43222)
                    }
                }, start + prefixTag.length, sBuilder.length, 17)
            }

        AppMethodBeat.o(44111)
    }

    private fun getCollageDisplayName(collageKey: String?): String? {
        AppMethodBeat.i(44105)
        // The null check after isCollageKey lets collageKey be used as non-null. The trim lambda
        // drops leading and trailing characters whose code is at most a space.
        val displayName = if (NorteRiaUtils.isCollageKey(collageKey) && collageKey != null) {
            // 去掉前13个字符的前缀
            collageKey.substring(13).trim { it <= ' ' }
        } else {
            null
        }
        AppMethodBeat.o(44105)
        return displayName
    }

    suspend fun onAdd(
        configManager: ConfigManager,
        item: Item
    ): Boolean {
        AppMethodBeat.i(44162)
        // The slot search and the cropping run on the IO dispatcher, and the caller suspends until
        // they finish. The result is false when no slot is free.
        return CoroutineUtils.withDispatcher(AppDispatchers.io()) {
            AppMethodBeat.i(44070)
            var result = false
            val size = configManager.cropItems.size
            for (i in 0 until size) {
                val cropItem = configManager.cropItems[i]
                // 如果cropItem上有sourceBean或uri予以跳过
                if (cropItem.sourceBean != null || cropItem.uri != null) {
                    continue
                }

                // add to the first empty item
                cropItem.uri = item.uri
                // Old video data is reset before the new source type is written, so the reset
                // cannot wipe it.
                cropItem.videoInfo?.reset()
                // 设置sourceType
                cropItem.videoInfo?.sourceType = if (item.isVideo) { 1 } else { 2 }

                if (item.isVideo) {
                    val imageItemLayoutVideoInfo = cropItem.videoInfo
                    // A video is not copied; its slot points at the file path resolved from the
                    // picked uri.
                    imageItemLayoutVideoInfo?.path =
                        UriPathUtils.getPath(
                            NewsApplication.getContext(),
                            item.uri
                        )

                } else {
                    try {
                        // An image is cropped to the slot's crop size into a new timestamped PNG.
                        // A null width or height is passed as 0.
                        val newFile = File(AppUtils.getCollageDir(), "${System.currentTimeMillis()}.png")
                        val newFilePath = newFile.absolutePath
                        ImageCropper.cropImage(
                            NewsApplication.getContext(),
                            cropItem.uri, cropItem.cropWidth ?: 0,
                            cropItem.cropHeight ?: 0, newFilePath
                        )
                        cropItem.path = newFilePath
                        cropItem.videoInfo?.path = newFilePath
                    } catch (e: Exception) {
                        // fail to crop, reset item
                        cropItem.reset()
                        break
                    }
                }
                result = true
                // At most one slot is filled per call.
                break
            }
            AppMethodBeat.o(44070)
            result
        }.also {
            AppMethodBeat.o(44162)
        }
    }

    // 清除Collage缓存
    fun clearCollageCache() {
        AppMethodBeat.i(44351)
        // The deletion runs as a launched coroutine, so this returns before any file is gone.
        CoroutineUtils.launchOn(AppDispatchers.scope()) {
            AppMethodBeat.i(43081)
            val file = File(AppUtils.getCollageDir())
            if (file.isDirectory) {
                if (file.exists()) {
                    for (listFile in file.listFiles()) {
                        // Only the folder's direct entries are deleted. File.delete fails on a
                        // subfolder that still holds files, so such a folder stays.
                        listFile.delete()
                    }
                }
            }
            AppMethodBeat.o(43081)
        }
        AppMethodBeat.o(44351)
    }

    /**
     * 图集是否包含指定的Uri资源
     */
    @JvmStatic
    fun containUri(uri: Uri?): Boolean {
        AppMethodBeat.i(44141)
        // Uris are compared by their string form. A null or empty uri, or a null slot list, gives
        // false.
        if (!(uri?.toString()).isNullOrEmpty()) {
            for (item in ConfigManager.getInstance().cropItems ?: emptyList()) {
                if ((item?.uri?.toString()).equals(uri.toString())) {
                    AppMethodBeat.o(44141)
                    return true
                }
            }
        }
        AppMethodBeat.o(44141)
        return false
    }

    @JvmStatic
    fun isEmptySource(): Boolean {
        AppMethodBeat.i(44145)
        // True when at least one slot has no sourceBean and either an empty path or a null uri. A
        // null or empty list gives false.
        val result = ConfigManager.getInstance().cropItems?.find {
            val isEmpty = it.path.isNullOrEmpty() || it.uri == null
            // 未填充
            it.sourceBean == null && isEmpty
        } != null
        AppMethodBeat.o(44145)
        return result
    }

    // 找到第一个为空的索引
    @JvmStatic
    fun findEmptySourceIndex(isVideo: Boolean, mImageItemList: List<VideoGarviRoParser.Item>): Int {
        AppMethodBeat.i(44127)
        var result = -1
        // In video mode only videoInfo.path decides emptiness. In image mode the test matches
        // isEmptySource.
        val item = if (isVideo) {
            mImageItemList
                .find { (it.videoInfo?.path).isNullOrEmpty() }
        } else {
            mImageItemList.find {
                it.sourceBean == null && (it.path.isNullOrEmpty() || it.uri == null)
            }
        }

        // The returned value is the item's own index field, not its position in the list. The
        // result is -1 when no item matches or its index is null.
        item?.index?.let {
            result = it
        }
        AppMethodBeat.o(44127)
        return result
    }

    fun getCollageTypeOne(integer: Int?): Boolean {
        AppMethodBeat.i(44262)
        // Only exactly 1 gives true; null gives false.
        val result = integer == 1
        AppMethodBeat.o(44262)
        return result
    }

    fun getCollagePhotoClipBean(bean: VideoGarviRoBean?): Boolean {
        AppMethodBeat.i(44234)
        val result = bean != null && bean.type == 1
        AppMethodBeat.o(44234)
        return result
    }

    fun findCollageItem(
        imageItemList: List<VideoGarviRoParser.Item>,
        item: VideoGarviRoParser.Item?
    ): VideoGarviRoParser.Item? {
        AppMethodBeat.i(44224)
        // Matching is by the index field and needs the slot to carry a sourceBean or sourceExtra.
        // A null item compares against a null index.
        val findItem = imageItemList.firstOrNull {
            (it.sourceBean != null || it.sourceExtra != null) && it.index == item?.index
        }
        AppMethodBeat.o(44224)
        return findItem
    }

    @JvmStatic
    fun validateSelectedItems(cropItems: List<VideoGarviRoParser.Item>): Boolean {
        AppMethodBeat.i(44342)
        // Fails on the first slot that has no sourceBean, no path and no video path. An empty list
        // passes.
        for (item in cropItems) {
            if (item.sourceBean == null
                && item.path.isNullOrEmpty()
                && item.videoInfo?.path.isNullOrEmpty()
            ) {
                AppMethodBeat.o(44342)
                return false
            }
        }
        AppMethodBeat.o(44342)
        return true
    }

    // 上传任务是否存在
    fun checkUploadTaskExists(isForce: Boolean = true): Boolean {
        AppMethodBeat.i(44201)
        val hasTask = DownloadManagerHolder
            .getInstance()
            .hasTask()
            .also {
                // The toast is shown only when isForce is set. The existence flag is returned
                // either way.
                if (it && isForce) {
                    CoroutineUtils.showToastRes(R.string.video_upload_error_exist_task)
                }
            }
        AppMethodBeat.o(44201)
        return hasTask
    }

    // 是否有填充
    fun hasContent(itemList: List<VideoGarviRoParser.Item>): Boolean {
        AppMethodBeat.i(44306)
        // Only the first item is checked, and an empty list gives false.
        val item = itemList.getOrNull(0)

        val result = item?.videoInfo != null
        AppMethodBeat.o(44306)
        return result
    }

    fun applyTrimOffset(clip: CollageVideoInfo, nvsVideoClip: NvsVideoClip) {
        AppMethodBeat.i(44333)
        clip.cutData?.let {
            val trimIn: Long = nvsVideoClip.trimIn
            val start = it.start
            // Example: with trimIn 1000 and cutData.start 3000, the offset is 2000 and the trim
            // point moves forward by 2000. If the two are equal, the clip is left untouched.
            val trimOffset = start - trimIn
            if (trimOffset != 0L) {
                nvsVideoClip.moveTrimPoint(trimOffset)
            }
        }
        AppMethodBeat.o(44333)
    }

    // 应用视频路径(涉及裁切需要使用cutPath,而cutPath如果不存在使用path)
    fun applyClipPath(clip: CollageVideoInfo, nvsVideoClip: NvsVideoClip) {
        AppMethodBeat.i(44324)
        // cutPath is used only when useCutFile is set and cutPath is non-empty. Otherwise path is
        // used, even if useCutFile is set.
        if (clip.useCutFile && !clip.cutPath.isNullOrEmpty()) {
            nvsVideoClip.changeFilePath(clip.cutPath)
        } else {
            nvsVideoClip.changeFilePath(clip.path)
        }
        AppMethodBeat.o(44324)
    }

    // 应用图集模板
    suspend fun applyPhotoVideo(
        configManager: ConfigManager,
        imageVideoCropWidth: Int,
        imageVideoCropHeight: Int
    ) {
        AppMethodBeat.i(44156)
        // Every slot is processed on the IO dispatcher, and the caller suspends until all crops
        // finish.
        CoroutineUtils.withDispatcher(AppDispatchers.io()) {
            AppMethodBeat.i(44002)
            // 把所有的filePath裁切尺寸为对应的比例
            val size = configManager.cropItems.size
            // 对文件路径做unique处理
            for (i in 0 until size) {
                val cropItem = configManager.cropItems[i]
                // 存放到Collage folder下
                val newFilePath = File(AppUtils.getCollageDir(),
                    "${System.currentTimeMillis()}.png").absolutePath
                when {
                    // Only paths starting with content or file are cropped. The crop reads from
                    // cropItem.uri, not from path, and other paths keep their value.
                    cropItem.path?.startsWith("content") == true -> {
                        ImageCropper.cropImage(NewsApplication.getContext(),
                            cropItem.uri, imageVideoCropWidth, imageVideoCropHeight, newFilePath)
                        cropItem.path = newFilePath
                    }
                    cropItem.path?.startsWith("file") == true -> {
                        ImageCropper.cropImage(NewsApplication.getContext(),
                            cropItem.uri, imageVideoCropWidth, imageVideoCropHeight, newFilePath)
                        cropItem.path = newFilePath
                    }
                }
                cropItem.fileName = File(newFilePath).name
            }
            AppMethodBeat.o(44002)
        }
        AppMethodBeat.o(44156)
    }

    suspend fun randomSelectImgAndCrop(
        configManager: ConfigManager,
        currentFragment: Fragment,
        imageFragment: Fragment,
        videoFragment: Fragment,
        collection: AlbumCollection,
        cameraPictures: List<Item>,
        imageVideoCropWidth: Int,
        imageVideoCropHeight: Int,
        isSelect: Boolean,
        selectMaxImg: Int,
        isVideo: Boolean
    ) {
        AppMethodBeat.i(44194)
        var imageItemList: List<ImageItem>? = null
        val selectItemList = ArrayList<Item>()
        var allImageSelectionItem: List<Item> = ArrayList()
        var videoSelectionItem: List<Item> = ArrayList()
        var isRecommend = false
        (imageFragment as? VideoListFragment)?.let {
            allImageSelectionItem = it.getSelectionItems(collection.currentSelection == 0)
        }
        (videoFragment as? VideoListFragment)?.let {
            videoSelectionItem = it.getSelectionItems(false)
        }

        when {
            (currentFragment is VideoListFragment) -> {
                if (imageFragment is VideoListFragment) {
                    selectItemList.addAll(allImageSelectionItem)
                }
                isRecommend = false
            }
            (currentFragment is ImageRecommendFragment2) -> {
                imageItemList = currentFragment.adapter?.currentFragment?.data
                isRecommend = true
            }
        }

        CoroutineUtils.withDispatcher(AppDispatchers.io()) {
            AppMethodBeat.i(44620)
            val list = if (isRecommend) {
                val pictureList = ArrayList<Item>()
                val random = Random()
                val imageSize = imageItemList?.size ?: 0
                // When there are too few recommendations, they repeat in order. Example: 3 images
                // and selectMaxImg 5 give indices 0,1,2,0,1. With no images, the list stays empty.
                if (imageSize <= selectMaxImg) {
                    //不够就从头开始复制添加
                    if (imageSize > 0) {
                        for (index in 0 until selectMaxImg) {
                            // Each pick is downloaded. A failed download adds nothing, so the list
                            // can end up shorter than selectMaxImg.
                            addRecommendCacheItem(configManager, pictureList,
                                imageItemList?.getOrNull(index % imageSize))
                        }
                    }
                } else {
                    //随机选取n张图片
                    val seed = IntArray(imageSize) { value -> value }
                    for (index in 0 until selectMaxImg) {
                        val picIndex = random.nextInt(imageSize - index) + index
                        val temp = seed[index]
                        seed[index] = seed[picIndex]
                        seed[picIndex] = temp
                    }
                    for (index in 0 until selectMaxImg) {
                        addRecommendCacheItem(configManager, pictureList,
                            imageItemList?.getOrNull(seed[index]))
                    }
                }
                pictureList
            } else {
                // Video mode applies only while the video fragment is the current one.
                if (isVideo && currentFragment == videoFragment) {
                    val videoRandomList = ArrayList<Item>()
                    // Only the last selectMaxImg slots are filled, one candidate per slot in slot
                    // order.
                    val startIndex = configManager.cropItems.size - selectMaxImg
                    for (index in startIndex until configManager.cropItems.size) {
                        // 图片位置随机选取照片, 视频位置选取时长足够的视频
                        val cropItem = configManager.cropItems[index]
                        if (cropItem.videoInfo?.kind == 2) {
                            // A slot whose kind is 2 takes a random image from the image
                            // selection. The index floor(size*random) lies in 0 until size, and an
                            // empty pool adds nothing.
                            val random = (allImageSelectionItem.size * Math.random()).toInt()
                            allImageSelectionItem.getOrNull(random)?.let { videoRandomList.add(it) }
                        } else {
                            // 视频选取对应时间的内容
                            val onlyDurationEnoughVideoListArray = arrayListOf<Item>().also {
                                // Other slots keep only videos whose duration is at least the
                                // slot's trimStart (0 when unset). If none qualify, the slot gets
                                // no entry.
                                val duration = cropItem.videoInfo?.trimStart ?: 0L
                                for (item in videoSelectionItem) {
                                    if (item.duration >= duration) {
                                        it.add(item)
                                    }
                                }
                            }
                            val random =
                                    (onlyDurationEnoughVideoListArray.size * Math.random()).toInt()
                            onlyDurationEnoughVideoListArray.getOrNull(random)?.let { videoRandomList.add(it) }
                        }
                    }
                    videoRandomList
                } else {
                    // With currentSelection 0 and exactly selectMaxImg camera pictures, those
                    // pictures are used as-is without shuffling.
                    cameraPictures.takeIf {
                        collection.currentSelection == 0
                                && cameraPictures.size == selectMaxImg
                    } ?: ArrayList<Item>().let {
                        // 从已选中的照片随机取selectMaxImg张照片, currentSelection为0时优先使用拍照的照片
                        if (collection.currentSelection == 0) {
                            // With fewer camera pictures than needed, the selected items are used.
                            // With more, the camera pictures are used and then randomly narrowed.
                            if (cameraPictures.size < selectMaxImg) {
                                it.addAll(selectItemList)
                            } else {
                                it.addAll(cameraPictures)
                            }
                        } else {
                            it.addAll(selectItemList)
                        }

                        val size = it.size
                        // An empty pool returns the empty list, which also avoids dividing by zero
                        // in i % size.
                        if (size == 0) {
                            return@let it
                        }

                        // The same partial shuffle as above is used, keeping selectMaxImg distinct
                        // items.
                        if (size > selectMaxImg) {//随机选取n张图片
                            val seed = IntArray(size) { value -> value }
                            val random = Random()
                            for (index in 0 until selectMaxImg) {
                                val picIndex = random.nextInt(size - index) + index
                                val temp = seed[index]
                                seed[index] = seed[picIndex]
                                seed[picIndex] = temp
                            }

                            val pictureList = ArrayList<Item>()
                            for (i in 0 until selectMaxImg) {
                                pictureList.add(it[seed[i]])
                            }
                            return@let pictureList
                        } else {//不够就从头开始复制添加
                            // When the pool is no larger than needed, it repeats in order to reach
                            // selectMaxImg items.
                            val pictureList = ArrayList<Item>()
                            for (i in 0 until selectMaxImg) {
                                pictureList.add(it[i % size])
                            }
                            return@let pictureList
                        }
                    }
                }
            }
            // 追加到cropItems
            if (configManager.fillFromScratch) {
                configManager.cropItems.clear()

                for (i in list.indices) {
                    val item = list[i]
                    val cropItem =
                            VideoGarviRoParser.Item(item.uri, item.uri.toString(), imageVideoCropWidth, imageVideoCropHeight)
                    configManager.cropItems.add(cropItem)
                }
            } else {
                // Otherwise existing slots are filled in order. isSelect overwrites every slot,
                // while without it only slots with a null uri are filled. The loop stops once the
                // chosen list is used up.
                var uriIndex = 0
                for (cropItem in configManager.cropItems) {
                    if (uriIndex >= list.size) {
                        break
                    }
                    if (isSelect || cropItem.uri == null) {
                        val item = list.getOrNull(uriIndex)
                        cropItem.uri = item?.uri

                        cropItem.videoInfo?.let {
                            it.sourceType = if (list.getOrNull(uriIndex)?.isVideo == true) { 1 } else { 2 }
                        }

                        // 重设cropItem
                        cropItem.videoInfo?.reset()
                        // A video slot gets the resolved file path; an image slot is cropped into
                        // a new PNG at its own crop size.
                        if (list.getOrNull(uriIndex)?.isVideo == true) {
                            cropItem.videoInfo?.path = UriPathUtils.getPath(NewsApplication.getContext(), list.getOrNull(uriIndex)?.uri)
                        } else {
                            val filePath = File(AppUtils.getCollageDir(),
                                "${System.currentTimeMillis()}.png").absolutePath
                            ImageCropper.cropImage(NewsApplication.getContext(),
                                cropItem.uri, cropItem.cropWidth ?: 0,
                                cropItem.cropHeight ?: 0, filePath)
                            cropItem.path = filePath
                            cropItem.videoInfo?.reset()
                            cropItem.videoInfo?.path = filePath
                        }
                        // The chosen-list index advances only when a slot was actually filled, so
                        // skipped slots consume no item.
                        uriIndex++
                    }
                }
            }

            AppMethodBeat.o(44620)
        }
        AppMethodBeat.o(44194)
    }

    fun collectTimelineFootages(
        arrayList: MutableList<NvsAssetPackageManager.NvsTemplateFootageDesc>,
        nvsTemplateFootageDesc: NvsAssetPackageManager.NvsTemplateFootageDesc
    ) {
        AppMethodBeat.i(44298)
        // A null or empty child list makes this a leaf, and it is collected only if it is not a
        // video footage. Otherwise only non-video children are descended into.
        if (nvsTemplateFootageDesc.timelineClipFootages?.size?.equals(0) != false) {
            if (nvsTemplateFootageDesc.isNotVideoFootage()) {
                arrayList.add(nvsTemplateFootageDesc)
            }
        } else {
            for (templateTimelineClipFootage in nvsTemplateFootageDesc.timelineClipFootages) {
                if (templateTimelineClipFootage.isNotVideoFootage()) {
                    collectTimelineFootages(arrayList, templateTimelineClipFootage)
                }
            }
        }

        AppMethodBeat.o(44298)
    }

    /**
     * Any type other than 3 counts as non-video here.
     */
    fun NvsAssetPackageManager.NvsTemplateFootageDesc.isNotVideoFootage(): Boolean = type != 3

    fun addRecommendCacheItem(
        configManager: ConfigManager,
        pictureList: ArrayList<Item>,
        recommendItem: ImageItem?
    ) {
        AppMethodBeat.i(44182)
        // A null recommendation or image path adds nothing.
        recommendItem?.imagePath?.let { url ->
            val item = downloadRecommendItem(url)

            if (item != null) {
                pictureList.add(item)

                if (item.uri != null) {
                    // add to cache
                    configManager.recommendCacheList[url] = item.uri.toString()
                }
            }
        }
        AppMethodBeat.o(44182)
    }

    private fun downloadRecommendItem(url: String): Item? {
        AppMethodBeat.i(44189)
        val file = PhotoUtils.downloadFile(
            NewsApplication.getContext(),
            url
        )
        // A failed download gives a null item, which the caller drops.
        val item = if (file != null) {
            Item.fromUri(Uri.fromFile(file))
        } else {
            null
        }
        AppMethodBeat.o(44189)
        return item
    }

}
