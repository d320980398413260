/*
 * Converts video-editing drafts between the stored TimeLineData model and live Meicam NvsTimeline
 * objects. It also converts draft lists to and from the in-app RecordVideoClip and FilterFxInfo
 * lists. timelineToData walks a timeline's stickers, captions, audio tracks and first video track
 * into plain fields, writing points as "x,y" text and colors as TimeLineDataColor. dataToTimeline
 * reverses that: it builds a new timeline from the shared streaming context and re-adds tracks,
 * page edits, stickers and captions in that order. parseDraftJson turns stored JSON into
 * TimeLineData. Each method wraps its work in AppMethodBeat.i and AppMethodBeat.o with one id, and
 * every return path shown calls o first.
 */
package app.video.draft

import android.graphics.PointF
import android.text.TextUtils
import android.util.Log
import app.image.loader.StreamingContextHolder
import app.content.JsonUtils2
import app.effect.asset.RecordVideoClip
import app.specialeffect.FilterFxInfo
import app.video.duet.DuetRecordHelper
import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoResolution
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.draft.data.TimeLineData
import com.alnevia.video.draft.data.TimeLineDataAnimatedSticker
import com.alnevia.video.draft.data.TimeLineDataAudioClip
import com.alnevia.video.draft.data.TimeLineDataAudioTrack
import com.alnevia.video.draft.data.TimeLineDataCaption
import com.alnevia.video.draft.data.TimeLineDataColor
import com.alnevia.video.draft.data.TimeLineDataVideo
import com.alnevia.video.draft.data.TimeLineDataVideoFx
import com.alnevia.video.upload.effects.duet.DuetData
import java.math.BigDecimal
import miui.common.log.LogRecorder
import org.json.JSONObject

/**
 * Holds no fields, so its methods can be called in any order. Each takes what it needs as
 * arguments, except the streaming context, which dataToTimeline fetches itself.
 */
object DraftSerializationUtil {

    /**
     * Builds a new NvsTimeline from a draft. It returns null when the draft or the streaming
     * context is null, when the timeline or its video track can't be created, or when any step
     * throws. Duet drafts get their timeline from DuetRecordHelper, which receives the video list.
     * Other drafts get a timeline made from the stored resolution, frame rate and audio settings,
     * followed by a video track of their clips. After that, both kinds get audio tracks, page
     * edits, stickers and captions, in that order.
     */
    @JvmStatic
    public final fun dataToTimeline(data: TimeLineData?): NvsTimeline? {
        // Paired with AppMethodBeat.o using the same id on every return below, including the one
        // in the catch.
        AppMethodBeat.i(33823)
        try {
            if (data == null) {
                LogRecorder.d(Log.ERROR, "DraftSerializationUtil", "dataToTimeLine, data is null !!")
                AppMethodBeat.o(33823)
                return null
            }
            
            // The timeline is created through the shared streaming context, so nothing can be
            // built before StreamingContextHolder has one. A null context ends the restore with
            // null.
            val streamingContext = StreamingContextHolder.getStreamingContext()
                ?: run {
                    LogRecorder.d(Log.ERROR, "DraftSerializationUtil", "dataToTimeLine, context is null !!")
                    AppMethodBeat.o(33823)
                    return null
                }

            // A non-null duetData alone selects duet mode. In that mode the stored fps, resolution
            // and audio fields are not read, and the video clips are not appended here; they are
            // only handed to the helper as RecordVideoClip entries.
            val isDuetMode = data.duetData != null
            val nvsTimeline = if (isDuetMode) {
                val recordVideoClips = mutableListOf<RecordVideoClip>()
                // Speed is narrowed from Double to Float for RecordVideoClip, so a speed of 1.5
                // stays 1.5f, while values with more digits than a Float holds are rounded.
                data.getVideoList()?.forEach {
                    recordVideoClips.add(
                        RecordVideoClip(it.filePath, it.speed.toFloat(), it.duration)
                    )
                }
                // The helper's result, which may be null, becomes nvsTimeline and goes through the
                // same null check as the normal path.
                data.duetData?.let {
                    DuetRecordHelper.buildDuetTimeline(streamingContext, recordVideoClips, it)
                }
            } else {
                // Frame rate and pixel aspect ratio are stored as separate numerator and
                // denominator ints. For example, 30 and 1 give NvsRational(30, 1); timelineToData
                // writes these from videoFps and videoRes.imagePAR.
                val videoFps = NvsRational(data.videoFpsNum, data.videoFpsDen)
                val videoRes = NvsVideoResolution().apply {
                    imageHeight = data.videoResImageHeight
                    imageWidth = data.videoResImageWidth
                    imagePAR = NvsRational(data.videoResImagePARNum, data.videoResImagePARDen)
                }
                val audioRes = NvsAudioResolution().apply {
                    sampleRate = data.audioResSampleRate
                    channelCount = data.audioResChannelCount
                }
                streamingContext.createTimeline(videoRes, videoFps, audioRes)
            }

            if (nvsTimeline == null) {
                LogRecorder.d(Log.ERROR, "DraftSerializationUtil", "dataToTimeLine, timeLine is null !!")
                AppMethodBeat.o(33823)
                return null
            }

            // Only non-duet timelines get a video track here. A failed append aborts with null
            // instead of continuing with no clips.
            if (!isDuetMode) {
                val videoTrack = nvsTimeline.appendVideoTrack()
                if (videoTrack == null) {
                    LogRecorder.d(
                        Log.ERROR,
                        "VideoDraftEntity",
                        "failed to append video track"
                    )
                    AppMethodBeat.o(33823)
                    return null
                }
                // Clips are appended in list order, so their order in getVideoList sets their
                // order on the timeline. When appendClip returns null for an entry, its speed and
                // fx are skipped.
                data.getVideoList()?.forEach { itVideo ->
                    videoTrack.appendClip(itVideo.filePath)?.apply {
                        changeSpeed(itVideo.speed)
                        // A filter is added only when fxPackageId is non-null and non-empty, and
                        // its intensity is set only if appendPackagedFx returns an fx. This
                        // matches timelineToData, which saves only the first fx of each clip.
                        itVideo.fxPackageId?.takeIf { it.isNotEmpty() }?.let {
                            appendPackagedFx(itVideo.fxPackageId)?.apply {
                                setFilterIntensity(itVideo.fxFilterIntensity)
                            }
                        }
                    }
                    videoTrack.setVolumeGain(itVideo.leftVolume, itVideo.rightVolume)
                }
            }

            // Each stored audio track becomes a new track, in list order, and each of its clips is
            // added at its own inPoint with its trims. If appendAudioTrack returns null, that
            // track's clips and volume are skipped, but the loop goes on.
            data.audioTrackList?.forEach { audioTrack ->
                val newAudioTrack = nvsTimeline.appendAudioTrack()
                audioTrack.clipList?.forEach {
                    newAudioTrack?.addClip(it.filePath, it.inPoint, it.trimIn, it.trimOut)
                }
                newAudioTrack?.setVolumeGain(audioTrack.leftVolume, audioTrack.rightVolume)
            }
            // A draft with no stored audio tracks, or whose track appends all failed, still ends
            // with two empty audio tracks.
            if (nvsTimeline.audioTrackCount() == 0) {
                nvsTimeline.appendAudioTrack()
                nvsTimeline.appendAudioTrack()
            }
            // Page edits run only when pageClipList has at least one entry. They run after the
            // video and audio tracks exist and before stickers and captions are added. For version
            // 1 drafts, parseDraftJson fills pageClipList from the "m" array.
            val pageClipList = data.pageClipList
            if ((pageClipList?.size ?: 0) > 0) {
                TimelineEditor(nvsTimeline, data).applyPageEdits()
            }

            // Each sticker is added at its stored inPoint, with its stored duration and package
            // id. If addAnimatedSticker returns null, none of the properties below are set for
            // that sticker.
            data.animatedStickerList?.forEach { itAnimatedSticker ->
                nvsTimeline.addAnimatedSticker(
                    itAnimatedSticker.inPoint,
                    itAnimatedSticker.duration,
                    itAnimatedSticker.animatedStickerPackageId
                )?.apply {
                    horizontalFlip = itAnimatedSticker.horizontalFlip
                    verticalFlip = itAnimatedSticker.verticalFlip
                    clipAffinityEnabled = itAnimatedSticker.clipAffinityEnabled
                    zValue = itAnimatedSticker.zValue
                    centerAzimuthAngle = itAnimatedSticker.centerAzimuthAngle
                    polarAngleRange = itAnimatedSticker.polarAngleRange
                    centerPolarAngle = itAnimatedSticker.centerPolarAngle
                    rotationZ = itAnimatedSticker.rotationZ
                    scale = itAnimatedSticker.scale
                    // Points are stored as "x,y" text, in the form timelineToData writes them. For
                    // example, PointF(0.5, -120.0) is saved as "0.5,-120.0" and split back into
                    // those two floats. A non-empty string without a comma, or with a part that is
                    // not a number, throws, and the catch then returns null for the whole restore.
                    // Only a null or empty string leaves the point unset.
                    translation =
                        if (itAnimatedSticker.translation.isNullOrEmpty()) null else itAnimatedSticker.translation?.split(
                            ","
                        )?.let {
                            PointF(
                                it[0].toFloat(),
                                it[1].toFloat()
                            )
                        }
                }
            }
            // Captions are added in list order. The caption type and id are stored as attachments
            // under fixed keys, which timelineToData reads back with an Int cast, so every caption
            // needs both.
            data.getCaptionList()?.forEach { itCaption ->
                nvsTimeline.addCaption(
                    itCaption.captionText,
                    itCaption.inPoint,
                    itCaption.duration,
                    itCaption.captionStylePackageId
                )?.apply {
                    setAttachment("key_caption_type", itCaption.captionType)
                    setAttachment("key_caption_id", itCaption.captionId)
                    // anchorPoint, captionTranslation and shadowOffset use the same "x,y" parsing
                    // as the sticker translation above: null or empty means unset, and malformed
                    // text throws into the catch.
                    anchorPoint =
                        if (itCaption.anchorPoint.isNullOrEmpty()) null else itCaption.anchorPoint?.split(
                            ","
                        )?.let {
                            PointF(
                                it[0].toFloat(),
                                it[1].toFloat()
                            )
                        }
                    bold = itCaption.bold
                    captionTranslation =
                        if (itCaption.captionTranslation.isNullOrEmpty()) null else itCaption.captionTranslation?.split(
                            ","
                        )?.let {
                            PointF(
                                it[0].toFloat(),
                                it[1].toFloat()
                            )
                        }
                    centerAzimuthAngle = itCaption.centerAzimuthAngle
                    centerPolarAngle = itCaption.centerPolarAngle
                    clipAffinityEnabled = itCaption.clipAffinityEnabled
                    drawOutline = itCaption.drawOutline
                    drawShadow = itCaption.drawShadow
                    fontFamily = itCaption.fontFamily
                    fontSize = itCaption.fontSize
                    // The font file path is applied after fontFamily and fontSize, using the
                    // stored fontFilePath as given.
                    setFontByFilePath(itCaption.fontFilePath)
                    italic = itCaption.italic
                    letterSpacing = itCaption.letterSpacing
                    // toNvsColor returns null for a null stored color, so a caption saved without
                    // an outline color passes null here. The same holds for shadowColor and
                    // textColor below.
                    outlineColor = toNvsColor(itCaption.outlineColor)
                    outlineWidth = itCaption.outlineWidth
                    panoramicRotation = itCaption.panoramicRotation
                    panoramicScaleX = itCaption.panoramicScaleX
                    panoramicScaleY = itCaption.panoramicScaleY
                    polarAngleRange = itCaption.polarAngleRange
                    rotationZ = itCaption.rotationZ
                    scaleX = itCaption.scaleX
                    scaleY = itCaption.scaleY
                    shadowColor = toNvsColor(itCaption.shadowColor)
                    shadowFeather = itCaption.shadowFeather
                    shadowOffset =
                        if (itCaption.shadowOffset.isNullOrEmpty()) null else itCaption.shadowOffset?.split(
                            ","
                        )?.let {
                            PointF(
                                it[0].toFloat(),
                                it[1].toFloat()
                            )
                        }
                    textAlignment = itCaption.textAlignment
                    textColor = toNvsColor(itCaption.textColor)
                    zValue = itCaption.zValue
                }
            }
            AppMethodBeat.o(33823)
            return nvsTimeline
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppMethodBeat.o(33823)
            return null
        }
    }

    /**
     * Copies each draft fx into a FilterFxInfo, field by field. It is the inverse of
     * itemsToVideoFx: key goes to packageId, name to name, assetColor to resourceId, assetType to
     * type, inPoint to startTime, outPoint to duration and isAddSuccess to enabled. Null entries
     * are skipped, so the result can be shorter than the input; an empty input gives an empty
     * list.
     */
    @JvmStatic
    public final fun videoFxToItems(list: ArrayList<TimeLineDataVideoFx>): MutableList<FilterFxInfo> {
        AppMethodBeat.i(33842)
        val arrayList = ArrayList<FilterFxInfo>()
        list.iterator().forEach { itVideoFx ->
            AppMethodBeat.i(33847)
            val filterFxInfo = if (itVideoFx == null) {
                AppMethodBeat.o(33847)
                null
            } else {
                val filterFxInfo2 = FilterFxInfo()
                filterFxInfo2.packageId = itVideoFx.key
                filterFxInfo2.name = itVideoFx.name
                filterFxInfo2.resourceId = itVideoFx.assetColor
                filterFxInfo2.type = itVideoFx.assetType
                filterFxInfo2.startTime = itVideoFx.inPoint
                filterFxInfo2.duration = itVideoFx.outPoint
                filterFxInfo2.enabled = itVideoFx.isAddSuccess
                AppMethodBeat.o(33847)
                filterFxInfo2
            }
            filterFxInfo?.let {
                arrayList.add(it)
            }
        }
        AppMethodBeat.o(33842)
        return arrayList
    }

    @JvmStatic
    public final fun videoListToItems(list: ArrayList<TimeLineDataVideo>): MutableList<RecordVideoClip> {
        AppMethodBeat.i(33832)
        val arrayList = ArrayList<RecordVideoClip>()
        list.iterator().forEach { itVideo ->
            if (TextUtils.isEmpty(itVideo.filePath)) {
                return@forEach
            }
            itVideo.filePath?.let {
                arrayList.add(
                    RecordVideoClip(
                        it,
                        itVideo.speed.toFloat(),
                        itVideo.duration
                    )
                )
            }
        }
        AppMethodBeat.o(33832)
        return arrayList
    }

    /**
     * The inverse of videoFxToItems: it maps each FilterFxInfo back to a TimeLineDataVideoFx using
     * the same field pairing, so a list sent through both methods comes back with equal values.
     * Null items are dropped.
     */
    @JvmStatic
    public final fun itemsToVideoFx(list: List<FilterFxInfo?>): ArrayList<TimeLineDataVideoFx> {
        AppMethodBeat.i(33837)
        val arrayList = ArrayList<TimeLineDataVideoFx>()
        list.iterator().forEach { itFilterFxInfo ->
            AppMethodBeat.i(33844)
            val videoFx = if (itFilterFxInfo == null) {
                AppMethodBeat.o(33844)
                null
            } else {
                val videoFx2 = TimeLineDataVideoFx()
                videoFx2.key = itFilterFxInfo.packageId
                videoFx2.name = itFilterFxInfo.name
                videoFx2.assetColor = itFilterFxInfo.resourceId
                videoFx2.assetType = itFilterFxInfo.type
                videoFx2.inPoint = itFilterFxInfo.startTime
                videoFx2.outPoint = itFilterFxInfo.duration
                videoFx2.isAddSuccess = itFilterFxInfo.enabled
                AppMethodBeat.o(33844)
                videoFx2
            }
            if (videoFx != null) {
                arrayList.add(videoFx)
            }
        }
        AppMethodBeat.o(33837)
        return arrayList
    }

    /**
     * Snapshots a live timeline into a new TimeLineData. It saves frame rate, resolution and audio
     * settings, then every animated sticker and caption in the timeline's own order, each audio
     * track with its clips and volume, and the clips of video track 0. duetData is stored as
     * given. A null timeline, or any exception along the way, gives null.
     */
    @JvmStatic
    public final fun timelineToData(timeLine: NvsTimeline?, duetData: DuetData?): TimeLineData? {
        AppMethodBeat.i(33804)
        try {
            if (timeLine == null) {
                LogRecorder.d(Log.ERROR, "DraftSerializationUtil", "timeLineToBaseData, timeLine is null !!")
                AppMethodBeat.o(33804)
                return null
            } else {
                val timeLineData = TimeLineData()
                // Each rational is split into numerator and denominator, so 30000/1001 fps is
                // stored as 30000 and 1001, and dataToTimeline rebuilds it with NvsRational.
                timeLineData.setVideoFpsNum(timeLine.videoFps.num)
                timeLineData.setVideoFpsDen(timeLine.videoFps.den)
                timeLineData.setVideoResImageHeight(timeLine.videoRes.imageHeight)
                timeLineData.setVideoResImageWidth(timeLine.videoRes.imageWidth)
                timeLineData.setVideoResImagePARNum(timeLine.videoRes.imagePAR.num)
                timeLineData.setVideoResImagePARDen(timeLine.videoRes.imagePAR.den)
                timeLineData.setAudioResSampleRate(timeLine.audioRes.sampleRate)
                timeLineData.audioResChannelCount = timeLine.audioRes.channelCount
                val animatedStickerList: java.util.ArrayList<TimeLineDataAnimatedSticker> =
                    ArrayList()
                // Stickers are walked as a chain: start at firstAnimatedSticker and ask the
                // timeline for the next one until it returns null. A timeline with no stickers
                // gives an empty list, not null.
                var itAnimatedStick: NvsTimelineAnimatedSticker? = timeLine.firstAnimatedSticker
                while (itAnimatedStick != null) {
                    val timeLineDataAnimatedSticker = TimeLineDataAnimatedSticker()
                    timeLineDataAnimatedSticker.setInPoint(itAnimatedStick.inPoint)
                    // Duration is stored instead of outPoint. A sticker from 1,000,000 to
                    // 4,500,000 is saved with inPoint 1,000,000 and duration 3,500,000, which are
                    // the two values addAnimatedSticker takes on restore.
                    timeLineDataAnimatedSticker.setDuration(itAnimatedStick.outPoint - itAnimatedStick.inPoint)
                    timeLineDataAnimatedSticker.setAnimatedStickerPackageId(
                        itAnimatedStick.animatedStickerPackageId
                    )
                    timeLineDataAnimatedSticker.setHorizontalFlip(itAnimatedStick.horizontalFlip)
                    timeLineDataAnimatedSticker.setVerticalFlip(itAnimatedStick.verticalFlip)
                    timeLineDataAnimatedSticker.setClipAffinityEnabled(
                        itAnimatedStick.clipAffinityEnabled
                    )
                    timeLineDataAnimatedSticker.setZValue(itAnimatedStick.zValue)
                    timeLineDataAnimatedSticker.setCenterAzimuthAngle(itAnimatedStick.centerAzimuthAngle)
                    timeLineDataAnimatedSticker.setPolarAngleRange(itAnimatedStick.polarAngleRange)
                    timeLineDataAnimatedSticker.setCenterPolarAngle(itAnimatedStick.centerPolarAngle)
                    timeLineDataAnimatedSticker.setRotationZ(itAnimatedStick.rotationZ)
                    timeLineDataAnimatedSticker.setScale(itAnimatedStick.scale)
                    // A null translation is saved as null, which dataToTimeline leaves unset;
                    // otherwise the x,y text is written for dataToTimeline to split.
                    val pointF = itAnimatedStick.translation
                    timeLineDataAnimatedSticker.setTranslation(
                        if (pointF != null) pointF.x.toString() + "," + pointF.y else null
                    )
                    animatedStickerList.add(timeLineDataAnimatedSticker)
                    itAnimatedStick = timeLine.getNextAnimatedSticker(itAnimatedStick)
                }
                timeLineData.setAnimatedStickerList(animatedStickerList)

                // Captions use the same chain walk as stickers, from firstCaption through
                // getNextCaption until null.
                val caption: NvsTimelineCaption? = timeLine.firstCaption
                val captionList = ArrayList<TimeLineDataCaption>()
                var itCaption = caption
                while (itCaption != null) {
                    val timeDataB = TimeLineDataCaption()
                    timeDataB.captionText = itCaption.text
                    timeDataB.inPoint = itCaption.inPoint
                    // Like stickers, captions store inPoint and duration, the two values
                    // addCaption takes on restore.
                    timeDataB.duration = itCaption.outPoint - itCaption.inPoint
                    timeDataB.captionStylePackageId = itCaption.captionStylePackageId
                    val pointAnchor = itCaption.anchorPoint
                    timeDataB.anchorPoint = if (pointAnchor != null) pointAnchor.x.toString() + "," + pointAnchor.y else null
                    val pointCaption = itCaption.captionTranslation
                    timeDataB.captionTranslation = if (pointCaption != null) pointCaption.x.toString() + "," + pointCaption.y else null
                    timeDataB.centerAzimuthAngle = itCaption.centerAzimuthAngle
                    timeDataB.centerPolarAngle = itCaption.centerPolarAngle
                    timeDataB.clipAffinityEnabled = itCaption.clipAffinityEnabled
                    timeDataB.drawOutline = itCaption.drawOutline
                    timeDataB.drawShadow = itCaption.drawShadow
                    timeDataB.fontFamily = itCaption.fontFamily
                    timeDataB.fontSize = itCaption.fontSize
                    timeDataB.fontFilePath = itCaption.fontFilePath
                    timeDataB.italic = itCaption.italic
                    timeDataB.letterSpacing = itCaption.letterSpacing
                    // Colors go through colorToData, which keeps null as null and otherwise copies
                    // r, g, b and a.
                    timeDataB.outlineColor = colorToData(itCaption.outlineColor)
                    timeDataB.outlineWidth = itCaption.outlineWidth
                    timeDataB.panoramicRotation = itCaption.panoramicRotation
                    timeDataB.panoramicScaleX = itCaption.panoramicScaleX
                    timeDataB.panoramicScaleY = itCaption.panoramicScaleY
                    timeDataB.polarAngleRange = itCaption.polarAngleRange
                    timeDataB.rotationZ = itCaption.rotationZ
                    timeDataB.scaleX = itCaption.scaleX
                    timeDataB.scaleY = itCaption.scaleY
                    timeDataB.shadowColor = colorToData(itCaption.shadowColor)
                    timeDataB.shadowFeather = itCaption.shadowFeather
                    val pointShadow = itCaption.shadowOffset
                    timeDataB.shadowOffset = if (pointShadow != null) pointShadow.x.toString() + "," + pointShadow.y else null
                    timeDataB.textAlignment = itCaption.textAlignment
                    timeDataB.textColor = colorToData(itCaption.textColor)
                    timeDataB.zValue = itCaption.zValue
                    // Every caption must carry Int attachments under both keys. Otherwise the cast
                    // throws, and the catch returns null for the whole snapshot.
                    timeDataB.captionType =
                        itCaption.getAttachment("key_caption_type") as Int
                    timeDataB.captionId =
                        itCaption.getAttachment("key_caption_id") as Int
                    captionList.add(timeDataB)
                    itCaption = timeLine.getNextCaption(itCaption)
                }
                timeLineData.setCaptionList(captionList)

                // Every audio track is saved, including empty ones. So the two blank tracks that
                // dataToTimeline adds to a draft with no audio come back here as two tracks with
                // empty clip lists, and the next restore re-creates them the same way.
                val audioTracks = ArrayList<TimeLineDataAudioTrack>()
                val audioTrackCount = timeLine.audioTrackCount()
                var trackIndex = 0
                while (trackIndex < audioTrackCount) {
                    val audioTrack = TimeLineDataAudioTrack()
                    // The clip list is set first so the adds below, which go through getClipList()
                    // with a safe call, have a list to go into.
                    audioTrack.setClipList(ArrayList())

                    val audioTrackByIndex = timeLine.getAudioTrackByIndex(trackIndex)
                    val clipCount = audioTrackByIndex.clipCount
                    var clipIndex = 0
                    while (clipIndex < clipCount) {
                        val audioClip = TimeLineDataAudioClip()
                        // Each clip keeps its timeline inPoint and its trimIn and trimOut, the
                        // four values addClip takes on restore together with the file path.
                        val clipByIndex = audioTrackByIndex.getClipByIndex(clipIndex)
                        audioClip.setFilePath(clipByIndex.filePath)
                        audioClip.setInPoint(clipByIndex.inPoint)
                        audioClip.setTrimIn(clipByIndex.trimIn)
                        audioClip.setTrimOut(clipByIndex.trimOut)
                        audioTrack.getClipList()?.add(audioClip)
                        clipIndex++
                    }
                    // A null volumeGain leaves this track's left and right volume unset.
                    val volumeGain = audioTrackByIndex.volumeGain
                    if (volumeGain != null) {
                        audioTrack.setLeftVolume(volumeGain.leftVolume)
                        audioTrack.setRightVolume(volumeGain.rightVolume)
                    }
                    audioTracks.add(audioTrack)
                    trackIndex++
                }
                timeLineData.setAudioTrackList(audioTracks)

                // Only video track 0 is read, so clips on any other video track are not saved.
                val videoTrackByIndex = timeLine.getVideoTrackByIndex(0)
                val videoList: ArrayList<TimeLineDataVideo> = ArrayList()
                val clipCount2 = videoTrackByIndex.clipCount
                var clipIndex = 0
                while (clipIndex < clipCount2) {
                    val videoData = TimeLineDataVideo()
                    // Each clip is looked up again through getVideoTrackByIndex(0), the same track
                    // read above.
                    val clip = timeLine.getVideoTrackByIndex(0).getClipByIndex(clipIndex)
                    videoData.setFilePath(clip.filePath)
                    videoData.setSpeed(clip.speed)
                    // Duration is the clip's span on the timeline, so a clip from 3,000,000 to
                    // 5,000,000 is saved as 2,000,000.
                    videoData.setDuration(clip.outPoint - clip.inPoint)
                    // Only the first fx on a clip is saved, as its package id and filter
                    // intensity; dataToTimeline re-adds at most that one fx.
                    if (clip.fxCount > 0) {
                        videoData.setFxPackageId(clip.getFxByIndex(0).videoFxPackageId)
                        videoData.setFxFilterIntensity(clip.getFxByIndex(0).filterIntensity)
                    }
                    // The volume gain belongs to the track, so every video entry gets the same
                    // left and right volume.
                    val volumeGain = videoTrackByIndex.volumeGain
                    if (volumeGain != null) {
                        videoData.setLeftVolume(volumeGain.leftVolume)
                        videoData.setRightVolume(volumeGain.rightVolume)
                    }
                    videoList.add(videoData)
                    clipIndex++
                }
                timeLineData.setVideoList(videoList)
                // duetData is stored as passed, even when null. A non-null value is what later
                // sends dataToTimeline down the duet path.
                timeLineData.duetData = duetData
                AppMethodBeat.o(33804)
                return timeLineData
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppMethodBeat.o(33804)
            return null
        }
    }

    @JvmStatic
    public final fun itemsToVideoClips(list: List<RecordVideoClip>): ArrayList<TimeLineDataVideo> {
        AppMethodBeat.i(33827)
        val videoList = ArrayList<TimeLineDataVideo>()
        list.forEach { itVideo ->
            videoList.add(TimeLineDataVideo().apply {
                filePath = itVideo.recordVideoPath
                duration = itVideo.recordVideoDuration
                speed = itVideo.recordVideoSpeed.toDouble()
                videoHeight = itVideo.videoHeight
                videoWidth = itVideo.videoWidth
            })
        }
        AppMethodBeat.o(33827)
        return videoList
    }


    /**
     * Reads a stored draft string into TimeLineData. A missing key falls back to the org.json
     * defaults: 0 for optInt and optLong, false for optBoolean, NaN for optDouble with no default,
     * and 0.0 where a default is given. Null json, malformed JSON or an array element that is not
     * an object gives null, because timeLineData is assigned only after every field has been read.
     */
    public final fun parseDraftJson(json: String?, version: Int): TimeLineData? {
        AppMethodBeat.i(33809)
        // Version 1 drafts are stored with compact single-letter JSON keys
        if (version == 1) {
            // This inner i/o pair wraps the version 1 parse and is closed on both the null-json
            // branch and the parsed branch.
            AppMethodBeat.i(33946)
            var timeLineData: TimeLineData? = null
            if (json == null) {
                AppMethodBeat.o(33946)
            } else {
                try {
                    val root = JSONObject(json)
                    val timeLineData2 = TimeLineData()
                    timeLineData2.setAudioResChannelCount(root.optInt("h"))
                    timeLineData2.setVideoResImagePARDen(root.optInt("f"))
                    timeLineData2.setVideoResImageWidth(root.optInt("d"))
                    timeLineData2.setVideoFpsDen(root.optInt("b"))
                    timeLineData2.setPageIsMultiOrientation(root.optBoolean("q"))
                    timeLineData2.setPageOriginalDuration(root.optLong("y"))
                    // BigDecimal.valueOf goes through the double's decimal text before toFloat, so
                    // 0.1 read from JSON becomes 0.1f. The same conversion is used for every float
                    // field below.
                    timeLineData2.setPageSecondScrollX(
                        BigDecimal.valueOf(
                            root.optDouble(
                                "w",
                                0.0
                            )
                        ).toFloat()
                    )
                    timeLineData2.setPageCutStartPosition(root.optLong("s"))
                    timeLineData2.setPageTimeFxMode(root.optInt("u"))
                    timeLineData2.setAudioResSampleRate(root.optInt("g"))
                    timeLineData2.setVideoResImagePARNum(root.optInt("e"))
                    timeLineData2.setVideoResImageHeight(root.optInt("c"))
                    // optDouble without a default gives NaN when "x" is missing, unlike the two
                    // scroll fields, which default to 0.0.
                    timeLineData2.setPagePixelPerMicrosecond(root.optDouble("x"))
                    timeLineData2.setVideoFpsNum(root.optInt("a"))
                    timeLineData2.setPageFirstScrollX(
                        BigDecimal.valueOf(
                            root.optDouble(
                                "v",
                                0.0
                            )
                        ).toFloat()
                    )
                    timeLineData2.setPageCutEndPosition(root.optLong("t"))
                    timeLineData2.setPageRotateAngle(root.optInt("r"))
                    // Arrays "o" and "p" share one fx layout and fill the page filter list and the
                    // page reverse filter list. An absent array leaves its list unset rather than
                    // empty.
                    root.optJSONArray("o")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataVideoFx>()
                        val length = it.length()
                        for (i in 0 until length) {
                            // getJSONObject throws if an element is not an object, and the catch
                            // below then discards the whole draft.
                            val jSONObject2 = it.getJSONObject(i)
                            val timeLineDataVideoFx = TimeLineDataVideoFx()
                            timeLineDataVideoFx.setAddSuccess(jSONObject2.optBoolean("e"))
                            timeLineDataVideoFx.setAssetType(jSONObject2.optInt("f"))
                            timeLineDataVideoFx.setAssetColor(jSONObject2.optInt("g"))
                            timeLineDataVideoFx.setKey(jSONObject2.optString("a"))
                            timeLineDataVideoFx.setOutPoint(jSONObject2.optLong("d"))
                            timeLineDataVideoFx.setInPoint(jSONObject2.optLong("c"))
                            timeLineDataVideoFx.setName(jSONObject2.optString("b"))
                            arrayList.add(timeLineDataVideoFx)
                        }
                        timeLineData2.setPageFilterInfoList(arrayList)
                    }
                    root.optJSONArray("p")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataVideoFx>()
                        val length = it.length()
                        for (i in 0 until length) {
                            val jSONObject2 = it.getJSONObject(i)
                            val timeLineDataVideoFx = TimeLineDataVideoFx()
                            timeLineDataVideoFx.setAddSuccess(jSONObject2.optBoolean("e"))
                            timeLineDataVideoFx.setAssetType(jSONObject2.optInt("f"))
                            timeLineDataVideoFx.setAssetColor(jSONObject2.optInt("g"))
                            timeLineDataVideoFx.setKey(jSONObject2.optString("a"))
                            timeLineDataVideoFx.setOutPoint(jSONObject2.optLong("d"))
                            timeLineDataVideoFx.setInPoint(jSONObject2.optLong("c"))
                            timeLineDataVideoFx.setName(jSONObject2.optString("b"))
                            arrayList.add(timeLineDataVideoFx)
                        }
                        timeLineData2.setPageReverseFilterInfoList(arrayList)
                    }
                    // Arrays "m", "n" and "l" share one video layout and fill the page clip list,
                    // the page reverse clip list and the main video list. A non-empty "m" is what
                    // later makes dataToTimeline run the page edits.
                    root.optJSONArray("m")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataVideo>()
                        val length = it.length()
                        for (i in 0 until length) {
                            val jSONObject2 = it.getJSONObject(i)
                            val  timeLineDataVideo = TimeLineDataVideo()
                            timeLineDataVideo.setFxPackageId(jSONObject2.optString("f"))
                            timeLineDataVideo.setFxFilterIntensity(BigDecimal.valueOf(jSONObject2.optDouble("g", 0.0)).toFloat())
                            // Speed uses optDouble without a default, so a missing "b" gives NaN,
                            // here and in the two video arrays below.
                            timeLineDataVideo.setSpeed(jSONObject2.optDouble("b"))
                            timeLineDataVideo.setFilePath(jSONObject2.optString("a"))
                            timeLineDataVideo.setVideoWidth(jSONObject2.optInt("d"))
                            timeLineDataVideo.setDuration(jSONObject2.optLong("c"))
                            timeLineDataVideo.setVideoHeight(jSONObject2.optInt("e"))
                            arrayList.add(timeLineDataVideo)
                        }
                        timeLineData2.setPageClipList(arrayList)
                    }
                    root.optJSONArray("n")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataVideo>()
                        val length = it.length()
                        for (i in 0 until length) {
                            val jSONObject2 = it.getJSONObject(i)
                            val timeLineDataVideo = TimeLineDataVideo()
                            timeLineDataVideo.setFxPackageId(jSONObject2.optString("f"))
                            timeLineDataVideo.setFxFilterIntensity(BigDecimal.valueOf(jSONObject2.optDouble("g", 0.0)).toFloat())
                            timeLineDataVideo.setSpeed(jSONObject2.optDouble("b"))
                            timeLineDataVideo.setFilePath(jSONObject2.optString("a"))
                            timeLineDataVideo.setVideoWidth(jSONObject2.optInt("d"))
                            timeLineDataVideo.setDuration(jSONObject2.optLong("c"))
                            timeLineDataVideo.setVideoHeight(jSONObject2.optInt("e"))
                            arrayList.add(timeLineDataVideo)
                        }
                        timeLineData2.setPageReverseClipList(arrayList)
                    }
                    // Each "k" element is one audio track whose "a" array holds its clips. A track
                    // without "a" is still added with its clip list unset, and dataToTimeline then
                    // appends it as an empty track.
                    root.optJSONArray("k")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataAudioTrack>()
                        val length = it.length()
                        for (i in 0 until length) {
                            val jSONObject2 = it.getJSONObject(i)
                            val timeLineDataAudioTrack = TimeLineDataAudioTrack()
                            val optJSONArray = jSONObject2.optJSONArray("a")
                            if (optJSONArray != null) {
                                val clips = ArrayList<TimeLineDataAudioClip>()
                                val length2 = optJSONArray.length()
                                for (clipIndex in 0 until length2) {
                                    val clipItem = optJSONArray.getJSONObject(clipIndex)
                                    val timeLineDataAudioClip = TimeLineDataAudioClip()
                                    timeLineDataAudioClip.setInPoint(clipItem.optLong("b"))
                                    timeLineDataAudioClip.setFilePath(clipItem.optString("a"))
                                    timeLineDataAudioClip.setTrimOut(clipItem.optLong("d"))
                                    timeLineDataAudioClip.setTrimIn(clipItem.optLong("c"))
                                    clips.add(timeLineDataAudioClip)
                                }
                                timeLineDataAudioTrack.setClipList(clips)
                            }
                            arrayList.add(timeLineDataAudioTrack)
                        }
                        timeLineData2.setAudioTrackList(arrayList)
                    }
                    // The translation under "m" is kept as its stored "x,y" text; it is parsed
                    // only when dataToTimeline restores the sticker.
                    root.optJSONArray("i")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataAnimatedSticker>()
                        val length = it.length()
                        for (i in 0 until length) {
                            val jSONObject2 = it.getJSONObject(i)
                            val timeLineDataAnimatedSticker = TimeLineDataAnimatedSticker()
                            timeLineDataAnimatedSticker.setScale(BigDecimal.valueOf(jSONObject2.optDouble("l", 0.0)).toFloat())
                            timeLineDataAnimatedSticker.setRotationZ(BigDecimal.valueOf(jSONObject2.optDouble("k", 0.0)).toFloat())
                            timeLineDataAnimatedSticker.setPolarAngleRange(BigDecimal.valueOf(jSONObject2.optDouble("j", 0.0)).toFloat())
                            timeLineDataAnimatedSticker.setCenterPolarAngle(BigDecimal.valueOf(jSONObject2.optDouble("i", 0.0)).toFloat())
                            timeLineDataAnimatedSticker.setCenterAzimuthAngle(BigDecimal.valueOf(jSONObject2.optDouble("h", 0.0)).toFloat())
                            timeLineDataAnimatedSticker.setZValue(BigDecimal.valueOf(jSONObject2.optDouble("g", 0.0)).toFloat())
                            timeLineDataAnimatedSticker.setTranslation(jSONObject2.optString("m"))
                            timeLineDataAnimatedSticker.setDuration(jSONObject2.optLong("b"))
                            timeLineDataAnimatedSticker.setInPoint(jSONObject2.optLong("a"))
                            timeLineDataAnimatedSticker.setVerticalFlip(jSONObject2.optBoolean("e"))
                            timeLineDataAnimatedSticker.setClipAffinityEnabled(jSONObject2.optBoolean("f"))
                            timeLineDataAnimatedSticker.setAnimatedStickerPackageId(jSONObject2.optString("c"))
                            timeLineDataAnimatedSticker.setHorizontalFlip(jSONObject2.optBoolean("d"))
                            arrayList.add(timeLineDataAnimatedSticker)
                        }
                        timeLineData2.setAnimatedStickerList(arrayList)
                    }
                    root.optJSONArray("l")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataVideo>()
                        val length = it.length()
                        for (i in 0 until length) {
                            val jSONObject2 = it.getJSONObject(i)
                            val timeLineDataVideo = TimeLineDataVideo()
                            timeLineDataVideo.setFxPackageId(jSONObject2.optString("f"))
                            timeLineDataVideo.setFxFilterIntensity(BigDecimal.valueOf(jSONObject2.optDouble("g", 0.0)).toFloat())
                            timeLineDataVideo.setSpeed(jSONObject2.optDouble("b"))
                            timeLineDataVideo.setFilePath(jSONObject2.optString("a"))
                            timeLineDataVideo.setVideoWidth(jSONObject2.optInt("d"))
                            timeLineDataVideo.setDuration(jSONObject2.optLong("c"))
                            timeLineDataVideo.setVideoHeight(jSONObject2.optInt("e"))
                            arrayList.add(timeLineDataVideo)
                        }
                        timeLineData2.setVideoList(arrayList)
                    }
                    // Caption keys are case-sensitive, so "F" (zValue) and "f" (bold) are separate
                    // fields, as are "E" and "e", "G" and "g", and "H" and "h".
                    root.optJSONArray("j")?.let { it ->
                        val arrayList = ArrayList<TimeLineDataCaption>()
                        val length = it.length()
                        for (i in 0 until length) {
                            val jSONObject2 = it.getJSONObject(i)
                            val timeLineDataACaption = TimeLineDataCaption()
                            timeLineDataACaption.setCenterPolarAngle(BigDecimal.valueOf(jSONObject2.optDouble("i", 0.0)).toFloat())
                            timeLineDataACaption.setDrawOutline(jSONObject2.optBoolean("k"))
                            timeLineDataACaption.setZValue(BigDecimal.valueOf(jSONObject2.optDouble("F", 0.0)).toFloat())
                            timeLineDataACaption.setCaptionType(jSONObject2.optInt("G"))
                            timeLineDataACaption.setShadowFeather(BigDecimal.valueOf(jSONObject2.optDouble("B", 0.0)).toFloat())
                            timeLineDataACaption.setDuration(jSONObject2.optLong("c"))
                            timeLineDataACaption.setScaleX(BigDecimal.valueOf(jSONObject2.optDouble("y", 0.0)).toFloat())
                            // Each color is a nested object with r, g, b and a keys, each 0.0 when
                            // missing. An absent object leaves the color unset, which toNvsColor
                            // later maps to null.
                            jSONObject2.optJSONObject("r")?.let { it2 ->
                                val timeLineDataColor = TimeLineDataColor()
                                timeLineDataColor.setR(BigDecimal.valueOf(it2.optDouble("r", 0.0)).toFloat())
                                timeLineDataColor.setG(BigDecimal.valueOf(it2.optDouble("g", 0.0)).toFloat())
                                timeLineDataColor.setB(BigDecimal.valueOf(it2.optDouble("b", 0.0)).toFloat())
                                timeLineDataColor.setA(BigDecimal.valueOf(it2.optDouble("a", 0.0)).toFloat())
                                timeLineDataACaption.setOutlineColor(timeLineDataColor)
                            }
                            timeLineDataACaption.setPolarAngleRange(BigDecimal.valueOf(jSONObject2.optDouble("w", 0.0)).toFloat())
                            timeLineDataACaption.setPanoramicScaleX(BigDecimal.valueOf(jSONObject2.optDouble("u", 0.0)).toFloat())
                            timeLineDataACaption.setBold(jSONObject2.optBoolean("f"))
                            timeLineDataACaption.setOutlineWidth(BigDecimal.valueOf(jSONObject2.optDouble("s", 0.0)).toFloat())
                            timeLineDataACaption.setCaptionText(jSONObject2.optString("a"))
                            timeLineDataACaption.setLetterSpacing(BigDecimal.valueOf(jSONObject2.optDouble("q", 0.0)).toFloat())
                            timeLineDataACaption.setAnchorPoint(jSONObject2.optString("e"))
                            timeLineDataACaption.setCaptionTranslation(jSONObject2.optString("g"))
                            timeLineDataACaption.setItalic(jSONObject2.optBoolean("p"))
                            jSONObject2.optJSONObject("E")?.let { it2 ->
                                val timeLineDataColor2 = TimeLineDataColor()
                                timeLineDataColor2.setR(BigDecimal.valueOf(it2.optDouble("r", 0.0)).toFloat())
                                timeLineDataColor2.setG(BigDecimal.valueOf(it2.optDouble("g", 0.0)).toFloat())
                                timeLineDataColor2.setB(BigDecimal.valueOf(it2.optDouble("b", 0.0)).toFloat())
                                timeLineDataColor2.setA(BigDecimal.valueOf(it2.optDouble("a", 0.0)).toFloat())
                                timeLineDataACaption.setTextColor(timeLineDataColor2)
                            }
                            timeLineDataACaption.setCenterAzimuthAngle(
                                BigDecimal.valueOf(
                                    jSONObject2.optDouble(
                                        "h",
                                        0.0
                                    )
                                ).toFloat()
                            )
                            timeLineDataACaption.setClipAffinityEnabled(jSONObject2.optBoolean("j"))
                            timeLineDataACaption.setFontFamily(jSONObject2.optString("m"))
                            timeLineDataACaption.setCaptionId(jSONObject2.optInt("H"))
                            timeLineDataACaption.setDrawShadow(jSONObject2.optBoolean("l"))
                            jSONObject2.optJSONObject("A")?.let { it2 ->
                                val timeLineDataColor3 = TimeLineDataColor()
                                timeLineDataColor3.setR(BigDecimal.valueOf(it2.optDouble("r", 0.0)).toFloat())
                                timeLineDataColor3.setG(BigDecimal.valueOf(it2.optDouble("g", 0.0)).toFloat())
                                timeLineDataColor3.setB(BigDecimal.valueOf(it2.optDouble("b", 0.0)).toFloat())
                                timeLineDataColor3.setA(BigDecimal.valueOf(it2.optDouble("a", 0.0)).toFloat())
                                timeLineDataACaption.setShadowColor(timeLineDataColor3)
                            }
                            timeLineDataACaption.setInPoint(jSONObject2.optLong("b"))
                            timeLineDataACaption.setFontFilePath(jSONObject2.optString("o"))
                            timeLineDataACaption.setTextAlignment(jSONObject2.optInt("D"))
                            timeLineDataACaption.setScaleY(BigDecimal.valueOf(jSONObject2.optDouble("z", 0.0)).toFloat())
                            timeLineDataACaption.setRotationZ(BigDecimal.valueOf(jSONObject2.optDouble("x", 0.0)).toFloat())
                            timeLineDataACaption.setPanoramicScaleY(BigDecimal.valueOf(jSONObject2.optDouble("v", 0.0)).toFloat())
                            timeLineDataACaption.setPanoramicRotation(BigDecimal.valueOf(jSONObject2.optDouble("t", 0.0)).toFloat())
                            timeLineDataACaption.setShadowOffset(jSONObject2.optString("C"))
                            timeLineDataACaption.setFontSize(BigDecimal.valueOf(jSONObject2.optDouble("n", 0.0)).toFloat())
                            timeLineDataACaption.setCaptionStylePackageId(jSONObject2.optString("d"))
                            arrayList.add(timeLineDataACaption)
                        }
                        timeLineData2.setCaptionList(arrayList)
                    }
                    timeLineData = timeLineData2
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }
                AppMethodBeat.o(33946)
            }
            AppMethodBeat.o(33809)
            // Returns the parsed data, or null if json was null or parsing threw.
            return timeLineData
        }
        // Every version other than 1 goes to JsonUtils2 instead. A null json is passed on to it
        // unchanged.
        val timeLineData3 = JsonUtils2.fromJson(json, TimeLineData::class.java)
        AppMethodBeat.o(33809)
        return timeLineData3
    }

    /**
     * Copies a stored color into a new NvsColor. The zeros passed to the constructor are all
     * overwritten, so only the stored r, g, b and a remain. Null gives null, and colorToData is
     * the inverse.
     */
    @JvmStatic
    public final fun toNvsColor(color: TimeLineDataColor?): NvsColor? {
        AppMethodBeat.i(33855)
        if (color == null) {
            AppMethodBeat.o(33855)
            return null
        }
        val nvsColor = NvsColor(0.0f, 0.0f, 0.0f, 0.0f)
        nvsColor.a = color.a
        nvsColor.r = color.r
        nvsColor.b = color.b
        nvsColor.g = color.g
        AppMethodBeat.o(33855)
        return nvsColor
    }

    /**
     * The inverse of toNvsColor: it copies all four channels of an NvsColor into a new
     * TimeLineDataColor and maps null to null, so a color passed through both methods keeps its
     * values.
     */
    @JvmStatic
    public final fun colorToData(color: NvsColor?): TimeLineDataColor? {
        AppMethodBeat.i(33850)
        if (color == null) {
            AppMethodBeat.o(33850)
            return null
        }
        val timeLineDataColor = TimeLineDataColor()
        timeLineDataColor.setA(color.a)
        timeLineDataColor.setR(color.r)
        timeLineDataColor.setB(color.b)
        timeLineDataColor.setG(color.g)
        AppMethodBeat.o(33850)
        return timeLineDataColor
    }
}
