/*
 * Stores a video editing draft as plain fields plus two JSON strings, intentJson and timelineJson,
 * and rebuilds the objects behind those strings on demand. getIntentData, getTimeLineData and
 * getTimeline each keep their result in a private field and rebuild it only while that field is
 * null. getTimeline builds its result from getTimeLineData. The setters rewrite the JSON strings,
 * and the Parcelable round trip carries only those strings, so a recreated instance rebuilds the
 * cached objects lazily. dataFormat selects how intentJson is decoded: 1 means a short-key JSON
 * layout read by hand, and any other value goes through JsonUtils.
 */
package com.alnevia.data.beans

import android.os.Parcel
import android.os.Parcelable
import app.base.video.draft.TimelineDraftUtils
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.video.draft.data.TimeLineData
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.base.VideoReportExtraData
import com.alnevia.video.upload.effects.music.MusicInfo
import app.util4.JsonUtils
import java.math.BigDecimal
import java.util.ArrayList
import org.json.JSONObject

class VideoDraftEntity() : Parcelable {

    /**
     * Kotlin runs initializers in textual order, so this trace entry and the exit below enclose
     * every property default.
     */
    init {
        AppMethodBeat.i(47837)
    }

    var draftId: Long = 0
    var title: String? = null
    var type: Int = 0
    var lastUsedTime: Long = 0
    var coverImage: String? = null
    var ratioMode: Int = 1
    var speedMode: Int = 1
    var audioMode: Int = 1
    var width: Int = 0
    var height: Int = 0
    var musicPath: String? = null
    var intentJson: String? = null
    var timelineJson: String? = null
    /**
     * The default of 2 sends intentJson through JsonUtils unless this is set to 1. The value is
     * also passed to TimelineDraftUtils.toTimeLineData.
     */
    var dataFormat: Int = 2
    var extra: String? = null
    /**
     * Both timestamps take the clock at construction, and the parcel constructor then overwrites
     * them with the stored values.
     */
    var createTime: Long = System.currentTimeMillis()
    var updateTime: Long = System.currentTimeMillis()
    var sourceType: Int = 2
    var coverPath: String? = null
    var flags: Int = 0

    /**
     * These caches come from intentJson and timelineJson and are never parceled. A null value
     * means the object has not been built yet, or its last build produced nothing.
     */
    private var intentData: BaseIntentData? = null
    private var timeline: NvsTimeline? = null
    private var timeLineData: TimeLineData? = null

    init {
        AppMethodBeat.o(47837)
    }

    /**
     * The parcel constructor reads the twenty public fields in exactly the order writeToParcel
     * writes them. Any field added to one method must be added at the same position in the other.
     */
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(47840)
        draftId = parcel.readLong()
        title = parcel.readString()
        type = parcel.readInt()
        lastUsedTime = parcel.readLong()
        coverImage = parcel.readString()
        ratioMode = parcel.readInt()
        speedMode = parcel.readInt()
        audioMode = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        musicPath = parcel.readString()
        intentJson = parcel.readString()
        timelineJson = parcel.readString()
        dataFormat = parcel.readInt()
        extra = parcel.readString()
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        sourceType = parcel.readInt()
        coverPath = parcel.readString()
        flags = parcel.readInt()
        AppMethodBeat.o(47840)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(47842);
        parcel.writeLong(draftId)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeLong(lastUsedTime)
        parcel.writeString(coverImage)
        parcel.writeInt(ratioMode)
        parcel.writeInt(speedMode)
        parcel.writeInt(audioMode)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(musicPath)
        parcel.writeString(intentJson)
        parcel.writeString(timelineJson)
        parcel.writeInt(dataFormat)
        parcel.writeString(extra)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeInt(sourceType)
        parcel.writeString(coverPath)
        // The parameter named flags shadows the property, so this.flags is needed to write the
        // draft's own flags rather than the parcel write flags.
        parcel.writeInt(this.flags)
        AppMethodBeat.o(47842);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoDraftEntity> {
        init {
            AppMethodBeat.i(47845)
            AppMethodBeat.o(47845)
        }

        override fun createFromParcel(parcel: Parcel): VideoDraftEntity {
            return VideoDraftEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoDraftEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the cached object if one exists. Otherwise it decodes intentJson according to
     * dataFormat and caches the result.
     */
    fun getIntentData(): BaseIntentData? {
        AppMethodBeat.i(47702);
        intentData?.let {
            AppMethodBeat.o(47702);
            return it
        }

        val json = intentJson
        val format = dataFormat
        // This nested trace id is closed once in each branch of the format check.
        AppMethodBeat.i(42740)
        val data: BaseIntentData?
        if (format == 1) {
            // Format 1 stores the intent data as JSON with short keys
            AppMethodBeat.i(42924)
            // In format 1, a null intentJson yields null without any parsing.
            if (json == null) {
                AppMethodBeat.o(42924)
                data = null
            } else {
                data = try {
                    val jsonObject = JSONObject(json)
                    // optJSONObject returns null when "r" is missing or is not a JSON object.
                    val reportObject = jsonObject.optJSONObject("r")
                    val reportExtraData: VideoReportExtraData?
                    if (reportObject != null) {
                        val tagList = ArrayList<String>()
                        // An absent or non-array key leaves its list empty rather than null. The
                        // same holds for each report list below.
                        val tagsArray = reportObject.optJSONArray("f")
                        if (tagsArray != null) {
                            for (i in 0 until tagsArray.length()) {
                                tagList.add(tagsArray.getString(i))
                            }
                        }
                        val effectList = ArrayList<String>()
                        val effectArray = reportObject.optJSONArray("j")
                        if (effectArray != null) {
                            for (i in 0 until effectArray.length()) {
                                effectList.add(effectArray.getString(i))
                            }
                        }
                        val speedList = ArrayList<String>()
                        val speedArray = reportObject.optJSONArray("i")
                        if (speedArray != null) {
                            for (i in 0 until speedArray.length()) {
                                speedList.add(speedArray.getString(i))
                            }
                        }
                        // Entries of "e" and "d" are added to the extra effect and extra speed lists
                        val extraEffectList = ArrayList<String>()
                        val extraEffectArray = reportObject.optJSONArray("e")
                        if (extraEffectArray != null) {
                            for (i in 0 until extraEffectArray.length()) {
                                extraEffectList.add(extraEffectArray.getString(i))
                            }
                        }
                        val extraSpeedList = ArrayList<String>()
                        val extraSpeedArray = reportObject.optJSONArray("d")
                        if (extraSpeedArray != null) {
                            for (i in 0 until extraSpeedArray.length()) {
                                extraSpeedList.add(extraSpeedArray.getString(i))
                            }
                        }
                        // optString turns a missing "a", "b", "c" or "g" into "", and optBoolean
                        // turns a missing "h" into false. The sixth argument is always null here.
                        reportExtraData = VideoReportExtraData(
                            reportObject.optString("a"), reportObject.optString("b"),
                            reportObject.optString("c"), extraEffectList, extraSpeedList, null,
                            tagList, reportObject.optString("g"), reportObject.optBoolean("h"),
                            speedList, effectList
                        )
                    } else {
                        reportExtraData = null
                    }

                    // When "a" is missing, the video list is null rather than empty, unlike the
                    // report lists above.
                    val videoArray = jsonObject.optJSONArray("a")
                    val videoList: ArrayList<VideoInfo>?
                    if (videoArray != null) {
                        videoList = ArrayList()
                        for (i in 0 until videoArray.length()) {
                            // getJSONObject throws if an element is not an object, and the catch
                            // below then turns the whole decode into null.
                            val videoObject = videoArray.getJSONObject(i)
                            val videoInfo = VideoInfo()
                            // optDouble gives NaN for a missing or non-numeric "k", and
                            // BigDecimal.valueOf(NaN) throws NumberFormatException. Every video
                            // entry therefore needs a numeric "k" for the decode to succeed.
                            // Example: 1.5 becomes 1.5f.
                            videoInfo.speed = BigDecimal.valueOf(videoObject.optDouble("k")).toFloat()
                            videoInfo.height = videoObject.optInt("j")
                            videoInfo.width = videoObject.optInt("i")
                            videoInfo.modifiedDate = videoObject.optLong("e")
                            videoInfo.duration = videoObject.optLong("h")
                            videoInfo.canRead = videoObject.optBoolean("f")
                            videoInfo.fileName = videoObject.optString("a")
                            videoInfo.canWrite = videoObject.optBoolean("g")
                            videoInfo.fileSize = videoObject.optLong("c")
                            videoInfo.filePath = videoObject.optString("b")
                            videoInfo.isDirectory = videoObject.optBoolean("d")
                            videoList.add(videoInfo)
                        }
                    } else {
                        videoList = null
                    }

                    // A missing "o" leaves musicInfo null. Otherwise every setter below runs, and
                    // any key the object lacks gets the opt default of "", 0 or false.
                    val musicObject = jsonObject.optJSONObject("o")
                    val musicInfo: MusicInfo?
                    if (musicObject != null) {
                        musicInfo = MusicInfo()
                        musicInfo.setAssetPath(musicObject.optString("f"))
                        musicInfo.setInPoint(musicObject.optLong("i"))
                        musicInfo.setIsHttpMusic(musicObject.optBoolean("o"))
                        musicInfo.setTrimIn(musicObject.optLong("k"))
                        musicInfo.setPlay(musicObject.optBoolean("q"))
                        musicInfo.setFadeDuration(musicObject.optLong("y"))
                        musicInfo.setOriginalTrimIn(musicObject.optLong("u"))
                        musicInfo.setLrcPath(musicObject.optString("z"))
                        musicInfo.setExtraMusic(musicObject.optInt("w"))
                        musicInfo.setTitle(musicObject.optString("a"))
                        musicInfo.setOriginalInPoint(musicObject.optLong("s"))
                        musicInfo.setImagePath(musicObject.optString("c"))
                        musicInfo.setKey(musicObject.optString("B"))
                        musicInfo.setShowLrc(musicObject.optBoolean("D"))
                        musicInfo.setFileUrl(musicObject.optString("e"))
                        musicInfo.setOutPoint(musicObject.optLong("j"))
                        musicInfo.setPrepare(musicObject.optBoolean("n"))
                        musicInfo.setTrimOut(musicObject.optLong("l"))
                        musicInfo.setMimeType(musicObject.optInt("m"))
                        musicInfo.setIsAsset(musicObject.optBoolean("p"))
                        musicInfo.setDuration(musicObject.optLong("h"))
                        musicInfo.setOriginalTrimOut(musicObject.optLong("v"))
                        musicInfo.setExtraMusicLeft(musicObject.optLong("x"))
                        musicInfo.setOriginalOutPoint(musicObject.optLong("t"))
                        musicInfo.setExoplayerPath(musicObject.optString("A"))
                        musicInfo.setVolume(musicObject.optInt("r"))
                        musicInfo.setChannel(musicObject.optString("C"))
                        musicInfo.setArtist(musicObject.optString("b"))
                        musicInfo.setCutFilePath(musicObject.optString("E"))
                        musicInfo.setOriginalFilePath(musicObject.optString("d"))
                    } else {
                        musicInfo = null
                    }

                    // Key "t" feeds a Long argument; optLong gives 0
                    // when the value is not numeric. The effect and filter key lists are null when
                    // "r" is absent.
                    val result = BaseIntentData(
                        videoList, jsonObject.optString("b"), jsonObject.optInt("c"),
                        jsonObject.optString("d"), jsonObject.optString("e"), jsonObject.optString("f"),
                        jsonObject.optString("g"), jsonObject.optString("h"), jsonObject.optLong("i"),
                        jsonObject.optLong("j"), jsonObject.optString("k"), jsonObject.optString("l"),
                        jsonObject.optString("m"), jsonObject.optString("n"), musicInfo,
                        reportExtraData?.effectKeyList, reportExtraData?.filterKeyList, null, null,
                        reportExtraData, jsonObject.optString("s"), jsonObject.optLong("t"), null, "",
                        null, 0, 0.0f, 0.0f, null, null, null
                    )
                    // Only the success path reaches this exit. The catch path closes the same
                    // trace id itself before returning null.
                    AppMethodBeat.o(42924)
                    result
                } catch (e: Exception) {
                    // Any exception raised while decoding is printed and yields null instead of
                    // propagating. This includes a JSONException from the constructor on malformed
                    // text.
                    e.printStackTrace()
                    AppMethodBeat.o(42924)
                    null
                }
            }
            AppMethodBeat.o(42740)
        } else {
            // Every dataFormat other than 1, including the default 2, decodes intentJson as a
            // whole through JsonUtils.fromJson.
            data = JsonUtils.fromJson(json, BaseIntentData::class.java)
            AppMethodBeat.o(42740)
        }
        // Storing the result lets later calls return it directly. A null result leaves the cache
        // empty, so the next call decodes again.
        intentData = data
        AppMethodBeat.o(47702);
        return data
    }

    /**
     * clearNaN is called on the caller's own object, not on a copy, before JsonUtils serializes
     * it. Clearing the cache makes the next getIntentData decode the new intentJson instead of
     * returning the old object.
     */
    fun setIntentData(intentData: BaseIntentData) {
        AppMethodBeat.i(47692);
        AppMethodBeat.i(42738)
        intentData.clearNaN()
        val json = JsonUtils.toJson(intentData)
        AppMethodBeat.o(42738)
        intentJson = json
        this.intentData = null
        AppMethodBeat.o(47692);
    }

    /**
     * Returns the cached NvsTimeline, or builds one from getTimeLineData through
     * TimelineDraftUtils.toNvsTimeline and caches it. If the build throws, the assignment never
     * happens, so null is returned with the trace still closed, and the next call retries.
     */
    fun getTimeline(): NvsTimeline? {
        AppMethodBeat.i(47714);
        try {
            timeline?.let {
                AppMethodBeat.o(47714);
                return it
            }

            timeline = TimelineDraftUtils.toNvsTimeline(getTimeLineData())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppMethodBeat.o(47714);
        return timeline
    }

    /**
     * Follows the same pattern over timelineJson and dataFormat through
     * TimelineDraftUtils.toTimeLineData. An exception leaves the cache null and returns null, and
     * a later call tries again.
     */
    fun getTimeLineData(): TimeLineData? {
        AppMethodBeat.i(47728);
        try {
            timeLineData?.let{
                AppMethodBeat.o(47728);
                return it
            }

            timeLineData= TimelineDraftUtils.toTimeLineData(timelineJson, dataFormat)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppMethodBeat.o(47728);
        return timeLineData
    }

    /**
     * The cache is assigned before serialization. If JsonUtils.toJson throws, the new object stays
     * cached while timelineJson keeps its previous text, and the exception is printed, not
     * rethrown.
     */
    fun setTimeLineData(timeLineData: TimeLineData) {
        AppMethodBeat.i(47718);
        try {
            this.timeLineData = timeLineData
            timeLineData?.let {
                AppMethodBeat.i(42744)
                val json = JsonUtils.toJson(it)
                AppMethodBeat.o(42744)
                timelineJson = json
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(47718);
    }
}
