/*
 * Builds a template-based video editing screen. It turns an unpacked template folder into a
 * streaming timeline, plays that timeline in the live window, and later compiles it either for
 * publishing or for a live wallpaper. For new sessions, setAssetSource feeds onCreate, which calls
 * loadAssetFiles to derive file paths and a description string and then builds one of two layouts:
 * a theme layout made of image clips, or a storyboard layout built on a background clip. Draft
 * sessions skip this and rebuild the timeline from collage items in createTimelineFromItems. The
 * timeline, the compile and publish flags, and the output paths are shared fields that the
 * playback, compile and publish steps all read, so the order in which they are set matters.
 */
package com.alnevia.video.upload.effects.garviro.edit

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import common.core.event.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoFx
import com.meicam.sdk.NvsVideoResolution
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.downloadAndSave.DownloadProcessFragment
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.video.upload.effects.share.ShareRecommendLoader
import com.alnevia.videowallpaper.VideoWallpaperService
import app.advideo.MusicEffects
import app.image.loader.StreamingContextHolder
import app.image.loader.VideoTimelineUtils
import app.taskcenter.TaskCompleteBean
import app.taskcenter.TaskRewardUtils
import app.video.upload.VideoUploadManager
import app.video.upload.VideoUploadTask
import app.collage.edit.CollageUtils
import app.collage.edit.OverlayEffectController
import app.collage.edit.EffectPreviewFragment
import app.collage.edit.VideoEffectUtil
import app.effect.asset.EffectAssetManager
import app.effect.asset.OverlayParams
import app.effect.asset.TemplateItem
import app.collage.list.CompileProgressListener
import app.collage.list.CompileResultListener
import app.collage.list.PlaybackEventListener
import app.collage.list.VideoFileCipher
import app.effects.filter.ui.FilterParams
import app.music.caption.CaptionLoader
import app.music.caption.MusicCaptionCallback
import app.popup.ShareConfig
import app.upload.limit.UploadLimitManager
import app.util.PackagedFxApplier
import app.async.layout.AsyncLayoutFactory
import app.util.showShortToastRes
import app.util2.CommonUtils
import java.io.File
import java.io.FileFilter
import java.io.FilenameFilter
import kotlinx.android.synthetic.main.fragment_video_image_collage_edit.liveWindow
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

/**
 * setAssetSource has to run before onCreate. onCreate reads isFromDraft, and loadAssetFiles reads
 * assetInfo, so a later call leaves the first timeline built with no template folder, which only
 * logs that creation failed.
 */
class VideoGarviRoEditFragment : EffectPreviewFragment(), View.OnClickListener {
    /**
     * Set only in submitPublish, from a hashtag that does not match CommonUtils.matchesPattern,
     * and then used as the upload title.
     */
    var topicTag: String? = null
    /**
     * Created in onCreate for new sessions or in createTimelineFromItems for drafts, and set to
     * null in onDestroy, so every user checks it for null first.
     */
    @JvmField
    var timeline: NvsTimeline? = null
    /**
     * Obtained from StreamingContextHolder. onDestroy only stops and clears it when
     * VideoTimelineUtils reports no other live reference.
     */
    @JvmField
    var streamingContext: NvsStreamingContext? = null
    /**
     * Only cleared in this class. startPublish compiles at once when it names an existing file,
     * and submitPublish passes it both as ShareConfig's selected id and to the upload task.
     */
    @JvmField
    var sourcePath: String? = null
    /**
     * Output of compileVideo. When this file already exists, startPublish uploads it directly
     * instead of compiling again.
     */
    @JvmField
    var compiledPath: String? = null
    /**
     * Output of compileForWallpaper. An existing file here is set as the wallpaper without
     * compiling again; clearPaths is what forces a fresh compile.
     */
    @JvmField
    var compileOutputPath: String? = null
    /**
     * Sorted names of the template's tttt_ images other than tttt_0.png. It is filled only when
     * the description mentions tttt_0.png, and setCollageItems picks one name from it.
     */
    val imageNames: MutableList<String> = mutableListOf()
    /**
     * Sorted absolute paths of the template's mmmm_*.png files. They become the image clips of the
     * theme layout, and hasThemeAssets needs this list to be non-empty.
     */
    val mediaPaths: MutableList<String> = mutableListOf()
    @JvmField
    var assetInfo: TemplateItem? = null
    /**
     * resourceDir through themePath are all derived by loadAssetFiles from assetInfo.resourcePath,
     * and they are reset together when that path is empty.
     */
    var resourceDir: String? = null
    var bgVideoPath: String? = null
    var descriptionText: String? = null
    var alphaFilePath: String? = null
    var lyricsPath: String? = null
    var themePath: String? = null
    /**
     * Passed to the share route and to the upload intent data, and checked as a task-center id
     * when a share completes.
     */
    var mSource: String? = null
    var mSourceExtra: String? = null
    /**
     * Set before compiling and cleared in this class only when the compile call throws. While it
     * is true, stopPlayback does nothing and startPublish refuses with a toast.
     */
    @JvmField
    var compilingVideo: Boolean = false
    /**
     * Set for the wallpaper compile; like compilingVideo, it makes stopPlayback do nothing.
     */
    @JvmField
    var compilingWallpaper: Boolean = false
    /**
     * The Storyboard builtin fx on the background clip. setCollageItems rewrites its Description
     * String, and it stays null in the theme layout, so that rewrite has no effect there.
     */
    var storyboardFx: NvsVideoFx? = null
    /**
     * Set true by submitPublish before the upload starts. While it is true, both startPublish and
     * submitPublish refuse to begin another publish.
     */
    var isPublishing: Boolean = false
    @JvmField
    var saveToGallery: Boolean = true
    /**
     * mShareType, allowDownload and mBitRate are copied into the upload task as privateMode,
     * enabled and the last publish detail; mBitRate is also passed to the share route.
     */
    var mShareType: Int = 1
    var allowDownload: Boolean = true
    var mBitRate: Int = 0
    /**
     * Evaluated on first access and then cached. It is passed to both compile calls and to
     * uploadTask.originalVideo, while onCreate calls shouldUploadOriginal directly for the
     * resolution.
     */
    val isHighEnd: Boolean by lazy {
        VideoTimelineUtils.shouldUploadOriginal()
    }

    /**
     * Registered by registerPublishCallback and removed in onDestroy. Only onShare is overridden.
     */
    var publishCallback: VideoUploadManager.VideoUploadListenerAdapter = object : VideoUploadManager.VideoUploadListenerAdapter() {
        override fun onShare(channel: String) {
            AppMethodBeat.i(36595)
            // Task-center sources post a TaskCompleteBean for the source on the
            // task_center_task_complete channel before the screen is left.
            if (TaskRewardUtils.isTaskCenterDataId(mSource)) {
                EventBus.getInstance().with<Any>("task_center_task_complete").postValue(TaskCompleteBean(mSource ?: "", 0))
            }
            val editActivity = activity as? VideoGarviRoEditActivity
            // The activity is finished on every path. The share route is therefore opened first,
            // and only when the edit activity is in front and a template is set; otherwise it is
            // skipped and only an error is logged.
            if (editActivity != null && editActivity.isFront) {
                if (assetInfo != null) {
                    editActivity.clearCacheOnDestroy = false
                    ARouter.getInstance().build("/app/share/shareandupload")
                        .withString("source", mSource)
                        .withBoolean("save_gallery", saveToGallery)
                        .withInt("bitRate", mBitRate)
                        .navigation()
                }
            } else {
                LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "is not front")
            }
            activity?.finish()
            AppMethodBeat.o(36595)
        }
    }

    var mHashTag: String? = null
    var isFromDraft: Boolean = false
    /**
     * Replaced as a whole by setCollageItems. In the storyboard layout, video items fill
     * description placeholders in onCreate and image items fill them in setCollageItems.
     */
    var collageItems: ArrayList<VideoGarviRoParser.Item>

    init {
        AppMethodBeat.i(36862)
        collageItems = ArrayList()
        AppMethodBeat.o(36862)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(36654)
        super.onCreate(savedInstanceState)
        streamingContext = StreamingContextHolder.getStreamingContext()
        // Draft sessions build nothing here. Their timeline comes from createTimelineFromItems,
        // called from setCollageItems or onViewCreated.
        if (!isFromDraft) {
            AppMethodBeat.i(36750)
            val videoResolution = NvsVideoResolution()
            // Resolution is chosen by device: below Android M it is 540x960; otherwise it is
            // 1080x1920 when shouldUploadOriginal is true and 720x1280 when it is not. All three
            // are portrait 9:16 with square pixels.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                videoResolution.imageWidth = 540
                videoResolution.imageHeight = 960
            } else if (VideoTimelineUtils.shouldUploadOriginal()) {
                videoResolution.imageWidth = 1080
                videoResolution.imageHeight = 1920
            } else {
                videoResolution.imageWidth = 720
                videoResolution.imageHeight = 1280
            }
            videoResolution.imagePAR = NvsRational(1, 1)
            timeline = VideoTimelineUtils.createTimeline(videoResolution)
            // Assets must be loaded before the validity check, which reads resourceDir,
            // bgVideoPath and descriptionText, and, through hasThemeAssets, themePath and
            // mediaPaths.
            loadAssetFiles()
            if (timeline != null) {
                var isValid = false
                AppMethodBeat.i(36762)
                // The timeline is valid when all storyboard inputs are present, or when a theme
                // file and at least one mmmm image exist. For example, a folder with a .theme file
                // and mmmm_1.png but an unreadable description still passes, through the theme
                // route.
                if ((!TextUtils.isEmpty(resourceDir) && !TextUtils.isEmpty(bgVideoPath) && !TextUtils.isEmpty(descriptionText)) || hasThemeAssets()) {
                    isValid = true
                }
                AppMethodBeat.o(36762)
                if (isValid) {
                    // The audio track is appended first so that it gets index 0, which is the
                    // track the theme branch empties.
                    timeline?.appendAudioTrack()
                    timeline?.let {
                        setTimeline(it, 1)
                    }
                    val videoTrack = timeline?.appendVideoTrack()
                    if (videoTrack == null) {
                        LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "createTimeline: failed to appendVideoTrack1")
                    } else if (hasThemeAssets()) {
                        AppMethodBeat.i(36839)
                        // keep the stickers and captions so they survive rebuilding the tracks
                        val stickersList = ArrayList<OverlayParams>()
                        val stickerTimeline = timeline
                        if (stickerTimeline != null) {
                            var sticker = stickerTimeline.firstAnimatedSticker
                            while (sticker != null) {
                                // Each sticker property is copied into an OverlayParams field and
                                // read back during the restore. zValue goes through colorIndex as
                                // an Int, and the left channel of the volume gain goes through
                                // alpha, which is later applied to both channels.
                                val param = OverlayParams()
                                param.path = sticker.animatedStickerPackageId
                                // Stickers whose package id is listed in
                                // PackagedFxApplier.packagedFxNames are marked custom and keep
                                // that name as their text, so the restore re-adds them with
                                // addCustomAnimatedSticker.
                                if (PackagedFxApplier.packagedFxNames.containsKey(param.path)) {
                                    param.text = PackagedFxApplier.packagedFxNames[param.path]
                                    param.isCustomSticker = true
                                }
                                param.startTime = sticker.inPoint
                                param.endTime = sticker.outPoint
                                param.colorIndex = sticker.zValue.toInt()
                                param.flipped = sticker.horizontalFlip
                                param.position = sticker.translation
                                param.scale = sticker.scale
                                param.rotation = sticker.rotationZ
                                param.alpha = sticker.volumeGain.leftVolume
                                stickersList.add(param)
                                sticker = stickerTimeline.getNextAnimatedSticker(sticker)
                            }
                        }
                        val savedCaptions = ArrayList<CaptionInfo>()
                        captionHelper?.captionController?.captions?.let {
                            savedCaptions.addAll(it)
                        }
                        // Each saved CaptionInfo is passed to updateCaptionInfo with its matching
                        // timeline caption, when one is found, before the captions are removed
                        // below.
                        for (info in savedCaptions) {
                            captionHelper?.captionController?.let { manager ->
                                AppMethodBeat.i(23306)
                                manager.findTimelineCaption(info)?.let { caption ->
                                    info.updateCaptionInfo(caption)
                                }
                                AppMethodBeat.o(23306)
                            }
                        }
                        run addClips@{
                            AppMethodBeat.i(36844)
                            // Clears all clips on the video track and on audio track 0, and resets
                            // the theme music gain to 1.0 on both channels before the images are
                            // appended.
                            videoTrack.removeAllClips()
                            timeline?.getAudioTrackByIndex(0)?.removeAllClips()
                            timeline?.setThemeMusicVolumeGain(1.0f, 1.0f)
                            for (path in mediaPaths) {
                                val clip = videoTrack.appendClip(path)
                                // A clip that fails to append ends this block at once. Later
                                // images, the theme and the packaged fx are skipped, but the
                                // sticker and caption restore below still runs.
                                if (clip == null) {
                                    AppMethodBeat.o(36844)
                                    return@addClips
                                }
                                clip.imageMotionMode = 2
                                clip.setImageMotionAnimationEnabled(true)
                            }
                            // The theme file is installed as a package each time this runs. Only a
                            // non-null result replaces the current theme, and a failed apply is
                            // only logged.
                            val audioInfo = EffectAssetManager.getInstance().installPackage(themePath, 1)
                            if (audioInfo != null) {
                                timeline?.removeCurrentTheme()
                                if (timeline?.applyTheme(audioInfo) != true) {
                                    LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "apply theme failed")
                                }
                            }
                            // Extra transitions are removed, and then a FilterParams with no name
                            // and strength 1.0, after validateMode(1), is applied before the
                            // overlays are restored.
                            PackagedFxApplier.removeExtraTransitions(timeline, null)
                            val filterParams = FilterParams().apply {
                                validateMode(1)
                                name = null
                                strength = 1.0f
                            }
                            PackagedFxApplier.applyPackagedFxToTimeline(timeline, filterParams)
                            AppMethodBeat.o(36844)
                        }
                        timeline?.let { restoreTimeline ->
                            var oldSticker = restoreTimeline.firstAnimatedSticker
                            while (oldSticker != null) {
                                oldSticker = restoreTimeline.removeAnimatedSticker(oldSticker)
                            }
                            for (param in stickersList) {
                                val sticker = if (param.isCustomSticker) {
                                    restoreTimeline.addCustomAnimatedSticker(param.startTime, param.endTime, param.path, param.text)
                                } else {
                                    restoreTimeline.addAnimatedSticker(param.startTime, param.endTime, param.path)
                                }
                                sticker?.let {
                                    it.zValue = param.colorIndex.toFloat()
                                    it.setClipAffinityEnabled(false)
                                    it.horizontalFlip = param.flipped
                                    it.scale = param.scale
                                    it.rotationZ = param.rotation
                                    it.translation = param.position
                                    it.setVolumeGain(param.alpha, param.alpha)
                                }
                            }
                        }
                        // Timeline captions, the controller's list and its selection are cleared
                        // before setCaptions, so the saved copies are not added on top of existing
                        // ones.
                        captionHelper?.captionController?.let { manager ->
                            AppMethodBeat.i(23287)
                            var oldCaption = manager.timeline.firstCaption
                            while (oldCaption != null) {
                                oldCaption = manager.timeline.removeCaption(oldCaption)
                            }
                            manager.captions.clear()
                            manager.selectedCaption = null
                            AppMethodBeat.o(23287)
                        }
                        captionHelper?.setCaptions(savedCaptions)
                        // After the rebuild, the currently selected packaged fx, if any, is
                        // applied again, then any music held by the music controller is
                        // re-applied, and playback restarts from the start.
                        PackagedFxApplier.currentPackagedFx?.let {
                            PackagedFxApplier.applyPackagedFxToTimeline(timeline, it)
                        }
                        captionHelper?.let { helper ->
                            helper.musicTrackController?.musicInfo?.let {
                                helper.applyMusicToTimeline(it, true)
                            }
                        }
                        playFromStart()
                        AppMethodBeat.o(36839)
                    } else {
                        // Storyboard layout: bg.mp4 is the only clip on the first video track, and
                        // the Storyboard fx receives the resource folder and the description text.
                        val bgClip = videoTrack.appendClip(bgVideoPath)
                        if (bgClip == null) {
                            LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "createTimeline: failed to appendClip1")
                        } else {
                            // Video items with a path swap their placeholder for their imageUrl in
                            // the description; image items are handled later in setCollageItems.
                            // Any item that passes the filter must have both placeHolder and
                            // imageUrl set.
                            collageItems.asSequence().filter {
                                it.isVideo && !TextUtils.isEmpty(it.videoCollageInfo?.path)
                            }.forEach {
                                descriptionText = descriptionText?.replace(it.placeHolder!!, it.imageUrl!!)
                            }
                            storyboardFx = bgClip.appendBuiltinFx("Storyboard")
                            storyboardFx?.setStringVal("Resource Dir", resourceDir)
                            storyboardFx?.setStringVal("Description String", descriptionText)
                            // When pt.mp4 exists, a second video track plays bg.mp4 again under a
                            // Set Alpha fx that reads pt.mp4.
                            if (!TextUtils.isEmpty(alphaFilePath) && File(alphaFilePath).exists()) {
                                timeline!!.appendVideoTrack().appendClip(bgVideoPath).appendBuiltinFx("Set Alpha").setStringVal("Alpha File", alphaFilePath)
                            }
                        }
                    }
                } else {
                    LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "initTimeline： timeline create failed")
                }
            } else {
                LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "initTimeline： timeline create failed")
            }
            AppMethodBeat.o(36750)
        }
        AppMethodBeat.o(36654)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(36661)
        // When the activity implements AsyncLayoutFactory, the layout comes from its layout
        // manager; otherwise it is inflated normally.
        val view = if (activity is AsyncLayoutFactory) {
            (activity as AsyncLayoutFactory).getLayoutManager(R.layout.fragment_video_image_collage_edit).inflate(container, false, true)
        } else {
            inflater.inflate(R.layout.fragment_video_image_collage_edit, container, false)
        }
        AppMethodBeat.o(36661)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(36664)
        super.onViewCreated(view, savedInstanceState)
        AppMethodBeat.i(36703)
        AppMethodBeat.i(36711)
        // The playback callback is installed here and again in onResume, because onPause clears
        // it.
        streamingContext?.setPlaybackCallback(PlaybackEventListener(this))
        AppMethodBeat.o(36711)
        // For new sessions the timeline already exists, so this wires the caption helper to it.
        // For drafts it returns at once, and createTimelineFromItems binds the timeline once it
        // has created it.
        bindTimelineToEditor()
        AppMethodBeat.i(36823)
        // lyrics.lrc, when present, is loaded as captions spanning the loader timeline from 0 to
        // its full duration.
        lyricsPath?.let { path ->
            if (!TextUtils.isEmpty(path)) {
                captionHelper?.let { helper ->
                    AppMethodBeat.i(37067)
                    helper.captionLoader?.let { loader ->
                        AppMethodBeat.i(23242)
                        CaptionLoader.loadCaptions(path, 0L, loader.timeline.duration, MusicCaptionCallback(loader))
                        AppMethodBeat.o(23242)
                    }
                    AppMethodBeat.o(37067)
                }
            }
        }
        AppMethodBeat.o(36823)
        AppMethodBeat.o(36703)
        // Drafts build here too, because createTimelineFromItems returns at once when
        // setCollageItems ran before onCreate had set the streaming context.
        if (isFromDraft) {
            createTimelineFromItems()
        }
        playFromStart()
        AppMethodBeat.o(36664)
    }

    override fun onDestroy() {
        AppMethodBeat.i(36670)
        // The shared context is stopped, and its timeline and cached resources released, only when
        // no other live reference to it remains.
        if (!VideoTimelineUtils.hasAliveReference()) {
            VideoTimelineUtils.stopContext(streamingContext)
            streamingContext?.removeTimeline(timeline)
            streamingContext?.clearCachedResources(false)
        }
        // Removing the listener keeps later upload events from reaching this destroyed fragment.
        VideoUploadManager.getInstance().removeListener(publishCallback)
        timeline = null
        captionHelper?.release()
        super.onDestroy()
        AppMethodBeat.o(36670)
    }

    override fun onResume() {
        AppMethodBeat.i(36657)
        super.onResume()
        // needsRefresh is set true on every resume, and the playback callback that onPause cleared
        // is installed again.
        needsRefresh = true
        AppMethodBeat.i(36711)
        streamingContext?.setPlaybackCallback(PlaybackEventListener(this))
        AppMethodBeat.o(36711)
        AppMethodBeat.o(36657)
    }

    override fun onPause() {
        AppMethodBeat.i(36679)
        // Both callbacks are cleared on pause. onResume restores only the playback callback, and
        // the compile callback is set again by the next compile.
        clearCallbacks()
        super.onPause()
        AppMethodBeat.o(36679)
    }

    /**
     * Must be called before onCreate, since onCreate and loadAssetFiles read isFromDraft and
     * assetInfo.
     */
    fun setAssetSource(assetInfo: TemplateItem, source: String, sourceExtra: String?, hashTag: String?, isFromDraft: Boolean) {
        AppMethodBeat.i(36683)
        this.assetInfo = assetInfo
        mSource = source
        mSourceExtra = sourceExtra
        mHashTag = hashTag
        this.isFromDraft = isFromDraft
        AppMethodBeat.o(36683)
    }

    fun registerPublishCallback() {
        AppMethodBeat.i(36674)
        // Removing before adding keeps a single registration however often this is called.
        VideoUploadManager.getInstance().removeListener(publishCallback)
        VideoUploadManager.getInstance().addListener(publishCallback)
        AppMethodBeat.o(36674)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(36794)
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 2, the live photo tip is shown if this app's wallpaper is the current
        // one. Every result is also forwarded to the caption helper.
        if (requestCode == 2) {
            activity?.let {
                if (VideoWallpaperService.isCurrentWallpaper(it)) {
                    VideoWallpaperService.showLivePhotoTip(it, parentFragmentManager)
                }
            }
        }
        captionHelper?.onActivityResult(requestCode, resultCode, data)
        AppMethodBeat.o(36794)
    }

    fun setCollageItems(items: List<VideoGarviRoParser.Item>?) {
        AppMethodBeat.i(36691)
        // A null or empty list is ignored, and the previous items are kept.
        if (items != null && items.isNotEmpty()) {
            collageItems.clear()
            collageItems.addAll(items)
            if (!isFromDraft) {
                AppMethodBeat.i(36752)
                // loadAssetFiles reads the description again from the template file, so each
                // call's replacements start from the unmodified text.
                loadAssetFiles()
                collageItems.asSequence().filter { !it.isVideo && !TextUtils.isEmpty(it.imageUrl) }.forEach {
                    descriptionText = descriptionText?.replace(it.placeHolder!!, it.imageUrl!!)
                }
                AppMethodBeat.i(36755)
                // the items' uris pick which template image replaces the default placeholder
                descriptionText = descriptionText?.let { desc ->
                    if (imageNames.isNotEmpty()) {
                        // Each item contributes the low byte of its uri hash, from 0 to 255, so
                        // the sum is never negative. For example, bytes 16 and 37 give 53, and
                        // with 4 image names 53 % 4 = 1 selects the second sorted name. A sum of 0
                        // keeps tttt_0.png.
                        val hashCode = collageItems.map { item -> (item.originUri?.hashCode() ?: 0) and 0xff }.sum()
                        if (hashCode != 0) {
                            val imageName = imageNames.getOrNull(hashCode % imageNames.size).orEmpty()
                            if (imageName.isNotEmpty()) desc.replace("tttt_0.png", imageName) else desc
                        } else {
                            desc
                        }
                    } else {
                        desc
                    }
                }
                AppMethodBeat.o(36755)
                // The new description is pushed to the Storyboard fx and playback restarts, so the
                // replaced images show at once.
                storyboardFx?.setStringVal("Description String", descriptionText)
                AppMethodBeat.o(36752)
                playFromStart()
            } else {
                // Drafts have no storyboard fx; their timeline is built or patched from the items
                // instead.
                createTimelineFromItems()
            }
        }
        AppMethodBeat.o(36691)
    }

    fun createTimelineFromItems() {
        AppMethodBeat.i(36696)
        // Returns when there is no streaming context or no items.
        if (streamingContext == null || collageItems.size == 0) {
            AppMethodBeat.o(36696)
            return
        }
        // Acts only when the first item carries video collage info with a non-empty path;
        // otherwise the existing timeline is left as it is.
        collageItems.getOrNull(0)?.videoCollageInfo?.takeIf { !it.path.isNullOrEmpty() }?.let {
            if (timeline == null) {
                // The first call builds a new timeline from all items, marks it for refresh, hands
                // it to setTimeline and binds the editor to it.
                timeline = CollageUtils.createGenTimeLine(streamingContext, collageItems)
                needsRefresh = true
                timeline?.let { setTimeline(it, 1) }
                bindTimelineToEditor()
            } else {
                // Later calls patch the timeline in place. For each item, the clip on its
                // trackIndex whose inPoint equals the item's inPoint gets the item's file and
                // trim, and items with no matching clip change nothing.
                collageItems.forEach collectionItem@ { item ->
                    item.videoCollageInfo?.let { collageInfo ->
                        timeline?.getVideoTrackByIndex(collageInfo.trackIndex)?.takeIf { it.clipCount >= 0 }?.apply {
                            // Indices are tried from 0. The scan ends at the first clip with a
                            // matching inPoint, or once the index reaches clipCount.
                            val count = clipCount
                            var index = 0
                            while (true) {
                                val clip = getClipByIndex(index)
                                if (clip != null && collageInfo.inPoint == clip.inPoint) {
                                    CollageUtils.changeClipFilePath(collageInfo, clip)
                                    CollageUtils.applyTrimOffset(collageInfo, clip)
                                    return@collectionItem
                                }
                                if (index == count) {
                                    break
                                }
                                index++
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(36696)
    }

    /**
     * Derives every template path and list from assetInfo.resourcePath. An empty path clears the
     * derived fields, and a non-empty one recomputes them from fixed names inside that folder.
     * Both onCreate and setCollageItems call it, so each call replaces the previous results.
     */
    fun loadAssetFiles() {
        AppMethodBeat.i(36759)
        resourceDir = assetInfo?.resourcePath
        if (TextUtils.isEmpty(resourceDir)) {
            bgVideoPath = null
            descriptionText = null
            alphaFilePath = null
            imageNames.clear()
            lyricsPath = null
            themePath = null
        } else {
            bgVideoPath = "$resourceDir${File.separator}bg.mp4"
            // The description is decrypted by VideoFileCipher and read whole as text. Any failure
            // leaves it null, which fails the storyboard check and makes the mmmm filter below
            // accept every mmmm_*.png.
            descriptionText = runCatching { VideoFileCipher.decryptStream(resourceDir + File.separator + "fx9v16.xml").bufferedReader().use { it.readText() } }.getOrNull()
            alphaFilePath = "$resourceDir${File.separator}pt.mp4"
            imageNames.clear()
            // Candidate images are listed only when the description uses tttt_0.png. The names are
            // sorted so that the index chosen in setCollageItems picks a stable file.
            if (descriptionText?.contains("tttt_0.png") == true) {
                val files = File(resourceDir ?: "").list(FilenameFilter { _, name ->
                    name.startsWith("tttt_") && name != "tttt_0.png"
                })
                if (files != null) {
                    files.sort()
                    imageNames.addAll(files)
                }
            }
            // lyricsPath is kept only when the file exists; an exception while checking also gives
            // null.
            lyricsPath = "$resourceDir${File.separator}lyrics.lrc".let {
                val file = File(it)
                try {
                    if (file.exists()) {
                        file.absolutePath
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }
            // themePath takes the first .theme file in the order listFiles returns them.
            val themeFiles = File(resourceDir ?: "").listFiles(FileFilter { it.extension == "theme" })
            if (themeFiles != null && themeFiles.isNotEmpty()) {
                themePath = themeFiles[0].absolutePath
            }
            mediaPaths.clear()
            // With a description, only mmmm_*.png names it mentions are kept; without one, all are
            // kept. For example, if the description mentions only mmmm_1.png, mmmm_2.png is left
            // out. The result is sorted as strings, so mmmm_10 comes before mmmm_2.
            val files = File(resourceDir ?: "").listFiles(
                object : FileFilter {
                    override fun accept(pathname: File): Boolean {
                        AppMethodBeat.i(36496)
                        val occurrence = pathname.name.startsWith("mmmm_") && pathname.extension == "png"
                        val result = if (occurrence && descriptionText != null) {
                            descriptionText?.contains(pathname.name) == true
                        } else {
                            occurrence
                        }
                        AppMethodBeat.o(36496)
                        return result
                    }
                }
            )
            if (files != null) {
                mediaPaths.addAll(files.map { it.absolutePath })
                mediaPaths.sort()
            }
        }
        AppMethodBeat.o(36759)
    }

    /**
     * Stopping is ignored while either compile runs, so requests from panels cannot interrupt an
     * export.
     */
    override fun stopPlayback() {
        AppMethodBeat.i(36740)
        if (!compilingVideo && !compilingWallpaper) {
            super.stopPlayback()
        }
        AppMethodBeat.o(36740)
    }

    override fun playFromStart() {
        AppMethodBeat.i(36767)
        // Plays only while the edit activity is in front. It connects the timeline to liveWindow,
        // seeks to 0, and plays from the current position to the end, given as -1.
        if ((activity as? VideoGarviRoEditActivity)?.isFront == true) {
            val context = streamingContext
            if (context == null) {
                LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "initVideoUrl: mStreamingContext is null")
                AppMethodBeat.o(36767)
                return
            }
            val currentTimeline = timeline
            if (currentTimeline == null) {
                LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "initVideoUrl: mTimeline is null")
                AppMethodBeat.o(36767)
                return
            }
            context.connectTimelineWithLiveWindow(currentTimeline, liveWindow)
            // The seek comes first so that getTimelineCurrentPosition returns 0 in the call below.
            streamingContext?.seekTimeline(timeline, 0L, 1, 0)
            streamingContext?.let {
                it.playbackTimeline(timeline, it.getTimelineCurrentPosition(timeline), -1L, 1, true, 8)
            }
        } else {
            LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "is not front")
        }
        AppMethodBeat.o(36767)
    }

    fun hasTimeline(): Boolean = timeline != null

    fun hasThemeAssets(): Boolean {
        AppMethodBeat.i(36848)
        // True only when a theme path is set and at least one mmmm image was found.
        val result = themePath?.isNotEmpty() == true && mediaPaths.isNotEmpty()
        AppMethodBeat.o(36848)
        return result
    }

    fun isHighEndDevice(): Boolean {
        AppMethodBeat.i(36649)
        val highEnd = isHighEnd
        AppMethodBeat.o(36649)
        return highEnd
    }

    fun findDownloadProcessFragment(): DownloadProcessFragment? {
        AppMethodBeat.i(36715)
        val downloadFragment = childFragmentManager.findFragmentByTag("DownloadProcessFragment") as? DownloadProcessFragment
        AppMethodBeat.o(36715)
        return downloadFragment
    }

    /**
     * Any earlier saving dialog is dismissed first. showNow attaches the new one under the same
     * tag before returning, so findDownloadProcessFragment finds at most this one.
     */
    fun showSavingDialog() {
        AppMethodBeat.i(36791)
        findDownloadProcessFragment()?.dismissSafely()
        val desc = resources.getString(R.string.video_effect_saving)
        val dialog = DownloadProcessFragment().apply {
            setDesc(desc)
        }
        dialog.showNow(childFragmentManager, "DownloadProcessFragment")
        AppMethodBeat.o(36791)
    }

    fun setWallpaper() {
        AppMethodBeat.i(36747)
        val editActivity = activity as? VideoGarviRoEditActivity
        if (editActivity != null && editActivity.isFront) {
            // A result of 3 shows the live photo tip; other results do nothing more here.
            val result = VideoWallpaperService.setVideoWallpaper(editActivity, compileOutputPath)
            if (result == 3) {
                VideoWallpaperService.showLivePhotoTip(editActivity, parentFragmentManager)
            }
        } else {
            LogRecorder.d(Log.ERROR, "VideoImageCombineEdit", "is not front")
        }
        AppMethodBeat.o(36747)
    }

    fun compileVideo(isUpload: Boolean) {
        AppMethodBeat.i(36783)
        try {
            // The flag is set before compiling, so stopPlayback stays suppressed during the
            // export; it is cleared here only if the call throws.
            compilingVideo = true
            // Output type 0 is used for publishing, while the wallpaper compile uses type 2, so
            // the two outputs never share a path.
            compiledPath = VideoEffectUtil.INSTANCE.getOutputPath(0)
            AppMethodBeat.i(36724)
            streamingContext?.setCompileCallback(CompileProgressListener(this))
            AppMethodBeat.o(36724)
            VideoTimelineUtils.compile(
                    streamingContext,
                    timeline,
                    0L,
                    timeline?.duration ?: 0L,
                    compiledPath,
                    1,
                    isHighEndDevice()
            )
            // The saving dialog appears only when the compile is for an upload.
            if (isUpload) {
                showSavingDialog()
            }
        } catch (e: Exception) {
            compilingVideo = false
        }
        AppMethodBeat.o(36783)
    }

    fun compileForWallpaper() {
        AppMethodBeat.i(36787)
        // Does nothing unless the fragment is resumed.
        if (!isResumed) {
            AppMethodBeat.o(36787)
            return
        }
        // A wallpaper compiled earlier is reused directly.
        if (CommonUtils.fileExists(compileOutputPath)) {
            setWallpaper()
            AppMethodBeat.o(36787)
            return
        }
        try {
            compilingWallpaper = true
            compileOutputPath = VideoEffectUtil.INSTANCE.getOutputPath(2)
            AppMethodBeat.i(36720)
            streamingContext?.setCompileCallback(CompileResultListener(this))
            AppMethodBeat.o(36720)
            VideoTimelineUtils.compileAuto(
                    streamingContext,
                    timeline,
                    0L,
                    timeline?.duration ?: 0L,
                    compileOutputPath,
                    isHighEndDevice()
            )
            showSavingDialog()
            // needsRefresh is turned off once the export has started.
            needsRefresh = false
        } catch (e: Exception) {
            compilingWallpaper = false
        }
        AppMethodBeat.o(36787)
    }

    fun clearCallbacks() {
        AppMethodBeat.i(36735)
        streamingContext?.setCompileCallback(null)
        streamingContext?.setPlaybackCallback(null)
        AppMethodBeat.o(36735)
    }

    /**
     * After this, the fileExists checks fail, so the next publish or wallpaper request compiles
     * again.
     */
    fun clearPaths() {
        sourcePath = null
        compileOutputPath = null
        compiledPath = null
    }

    fun startPublish() {
        AppMethodBeat.i(36730)
        // Refuses while a publish, an upload or a video compile is in progress.
        if (isPublishing || VideoUploadManager.getInstance().isUploading() || compilingVideo) {
            showShortToastRes(R.string.video_is_published)
        } else {
            // An existing compiled file is uploaded directly, and an existing source triggers a
            // compile now. Otherwise the flag is set first, so that a second tap is refused before
            // the coroutine on the view lifecycle scope starts the compile.
            if (CommonUtils.fileExists(compiledPath)) {
                submitPublish()
            } else if (CommonUtils.fileExists(sourcePath)) {
                compileVideo(true)
            } else {
                AppMethodBeat.i(36774)
                compilingVideo = true
                viewLifecycleOwner.lifecycleScope.launch {
                    compileVideo(true)
                }
                AppMethodBeat.o(36774)
            }
            // needsRefresh is turned off on all three paths.
            needsRefresh = false
        }
        AppMethodBeat.o(36730)
    }

    fun submitPublish() {
        AppMethodBeat.i(36854)
        // The upload limit is checked before any state changes, so a limited user leaves
        // isPublishing false.
        if (UploadLimitManager.isLimited()) {
            UploadLimitManager.showLimitDialog(activity as? androidx.fragment.app.FragmentActivity) {}
            AppMethodBeat.o(36854)
            return
        }
        if (isPublishing || VideoUploadManager.getInstance().isUploading()) {
            AppMethodBeat.o(36854)
            return
        }
        isPublishing = true
        AppMethodBeat.i(36746)
        // Every ShareConfig field is cleared before new values are set, so nothing from a previous
        // publish carries over.
        ShareConfig.getInstance().timeline = null
        ShareConfig.getInstance().selectedId = null
        ShareConfig.getInstance().recommendList = null
        ShareConfig.getInstance().selectedTemplate = null
        ShareConfig.getInstance().shareUrl = null
        ShareConfig.getInstance().coverPath = null
        ShareConfig.getInstance().title = null
        ShareConfig.getInstance().description = null
        ShareConfig.getInstance().channel = null
        ShareConfig.getInstance().timeline = timeline
        ShareConfig.getInstance().selectedId = sourcePath
        // Tags are collected in this order: template id and ssss_submit, then music, then caption
        // tags, then the hashtag. For example, a template with a location caption "park" yields
        // templateId, ssss_submit, aaaa_sticker_location_park, aaaa_sticker_location.
        val javaList = ArrayList<String>()
        assetInfo?.let {
            javaList.add(it.templateId)
            javaList.add("ssss_submit")
        }
        captionHelper?.musicTrackController?.musicInfo?.let {
            // Music tags are skipped for music effects; otherwise zzz_Music is added, followed by
            // the music key when it is non-empty.
            if (!MusicEffects.isMusicEffect(it.key)) {
                javaList.add("zzz_Music")
                if (!TextUtils.isEmpty(it.key)) {
                    javaList.add(it.key)
                }
            }
        }
        captionHelper?.captionController?.let {
            if (it.captions.isNotEmpty()) {
                var hasLocation = false
                var hasHashtag = false
                // Each location or hashtag caption adds a tag carrying its text, and each kind
                // that occurs adds one plain tag after the loop.
                it.captions.forEach {
                    if (it.isLocation) {
                        javaList.add("aaaa_sticker_location_" + it.text)
                        hasLocation = true
                    }
                    if (it.isHashtag) {
                        javaList.add("aaaa_sticker_hashtag_" + it.text)
                        hasHashtag = true
                    }
                }
                if (hasLocation) {
                    javaList.add("aaaa_sticker_location")
                }
                if (hasHashtag) {
                    javaList.add("aaaa_sticker_hashtag")
                }
            }
        }
        // A hashtag is added only when it is non-empty, does not start with zzz_ and is not
        // already present. For example, "dance" adds the tag "dance" and, if it does not match the
        // pattern, sets topicTag to "#dance".
        mHashTag?.let {
            if (!TextUtils.isEmpty(it) && !it.startsWith("zzz_") && !javaList.contains(it)) {
                javaList.add(it)
                if (it.isNotEmpty() && !CommonUtils.matchesPattern(it)) {
                    topicTag = "#$it"
                }
            }
        }
        ShareConfig.getInstance().recommendList = javaList
        ShareConfig.getInstance().selectedTemplate = assetInfo?.templateId
        // These ShareConfig fields take the caption helper's values as they stand, and the upload
        // details below read them back.
        ShareConfig.getInstance().shareUrl = captionHelper?.musicKey
        ShareConfig.getInstance().coverPath = captionHelper?.stickerReportIds
        ShareConfig.getInstance().title = captionHelper?.captionColors
        ShareConfig.getInstance().description = assetInfo?.iconUrl
        ShareConfig.getInstance().channel = captionHelper?.textInfo
        AppMethodBeat.o(36746)
        // The upload task carries empty intent data filled with the source and the video info
        // parsed from compiledPath.
        val intentData = BaseIntentData.CREATOR.createEmpty()
        intentData.mSource = mSource
        intentData.mVideoInfo = VideoInfo.parseVideoInfo(compiledPath)
        val uploadTask = VideoUploadTask(intentData, compiledPath, sourcePath)
        uploadTask.setPublishDetails(
            CollageUtils.getCollageTypeName(),
            ShareConfig.getInstance().selectedTemplate,
            "public",
            "",
            ShareConfig.getInstance().shareUrl,
            ShareConfig.getInstance().coverPath,
            ShareConfig.getInstance().title,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ShareConfig.getInstance().channel,
            mBitRate
        )
        uploadTask.addTags(ShareConfig.getInstance().recommendList)
        // The original sound is left out only when shareUrl, which holds captionHelper.musicKey, is
        // exactly "1".
        uploadTask.uploadOriginalSound = "1" != ShareConfig.getInstance().shareUrl
        uploadTask.privateMode = mShareType
        uploadTask.enabled = allowDownload
        uploadTask.originalVideo = isHighEndDevice()
        // The topic tag, when set, becomes the upload title.
        if (!topicTag.isNullOrEmpty()) {
            uploadTask.title = topicTag
        }
        val uploadManager = VideoUploadManager.getInstance()
        uploadManager.startUpload(uploadTask)
        AppMethodBeat.i(36833)
        // The recommendation load starts only after the upload has been handed to the manager.
        ShareRecommendLoader().loadRecommend(null)
        AppMethodBeat.o(36833)
        AppMethodBeat.o(36854)
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(36700)
        // Clicks are only reported to the analytics tracker; no other action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(36700)
    }

    /**
     * Does nothing without a timeline. Otherwise it gives the caption helper a PanelListener, the
     * timeline and this fragment as sticker callback, initializes its helpers, takes zValueInfo
     * from its edit info map and updates its red dots.
     */
    fun bindTimelineToEditor() {
        AppMethodBeat.i(36816)
        val currentTimeline = timeline
        if (currentTimeline == null) {
            AppMethodBeat.o(36816)
            return
        }
        captionHelper?.let {
            it.callback = PanelListener(it, this)
            it.timeline = currentTimeline
            it.stickerCallback = this
            it.initHelpers()
        }
        captionHelper = captionHelper
        zValueInfo = captionHelper?.captionEditInfoMap
        captionHelper?.updateRedDots()
        AppMethodBeat.o(36816)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Connects cutting mode from the effect panel to this fragment's playback; the other callbacks
     * do nothing.
     */
    private class PanelListener(private val helper: OverlayEffectController,
                                private val fragment: VideoGarviRoEditFragment
    ) : OverlayEffectController.EffectCallback {
        override fun setCutting(isCutting: Boolean) {
            AppMethodBeat.i(36156)
            // Entering cutting mode stops playback unless another live reference exists and
            // disables refresh. Leaving it clears the helper and turns refresh back on.
            if (isCutting) {
                if (!VideoTimelineUtils.hasAliveReference()) {
                    fragment.stopPlayback()
                }
                fragment.needsRefresh = false
            } else {
                helper.clear()
                fragment.needsRefresh = true
            }
            AppMethodBeat.o(36156)
        }

        override fun onEffectApplied(type: Int) {
        }

        override fun setPanelVisible(index: Int, visible: Boolean) {
        }

        override fun onMusicSelected(musicInfo: MusicInfo?) {
        }
    }
}
