/*
 * Helpers for topic pages. They classify topic and media keys by string prefix or by count, turn
 * keys into shooting presets on a BaseIntentData, send a music favorite request and open the
 * camera. createIntentData fills intent data through applyMediaKey. launchTopicCamera reads the
 * first effect and filter keys that applyMediaKey stored and uses them to choose the effect source
 * it reports. requestFavorite runs its network call on an IO coroutine and reports the outcome
 * through the "music_favorite" event channel, not as a return value. Most methods bracket their
 * work with AppMethodBeat i and o calls that use one id per method.
 */
package app.discover

import android.app.Activity
import app.account.AccountManager2
import app.video.effects.ui.EffectSourceReporter
import app.coroutine.CoroutineProvider
import topic.favorite.MusicFavorite
import app.download.task.AppUtils
import common.core.event.EventBus
import app.metrics.cache.DefaultRequest
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData
import miui.common.log.LogRecorder

object TopicDetailHelper {

    private const val EFFECT_VDUET = "yyyy_vduet"

    private const val TAG = "TopicDetailHelper"
    fun isVduetKey(key: String?): Boolean {
        AppMethodBeat.i(30004)

        // A null key gives null from the safe call, and null is not == true, so the result is
        // false.
        val result = key?.startsWith(EFFECT_VDUET) == true
        AppMethodBeat.o(30004)

        return result
    }

    fun isDuetType(type: Int): Boolean {
        return type == 2
    }

    fun isMusicTagKey(topic: Topic?, tagKey: String?): Boolean {
        AppMethodBeat.i(29988)
        val duetTopic = isDuetTopic(topic)
        // The tag test uses contains, not startsWith, and a null topic counts as not duet. So
        // "a_zzz_b" on a topic with videoCount 3 gives true, and any key gives false on a topic
        // with videoCount 2.
        val result = !duetTopic && (tagKey != null && tagKey.contains("zzz_"))
        AppMethodBeat.o(29988)
        return result
    }

    fun isAudioPage(pageName: String?): Boolean {
        AppMethodBeat.i(30028)
        val b = pageName == "audio_page"
        AppMethodBeat.o(30028)
        return b
    }

    fun isOriginalMusicKey(keyID: String?): Boolean {
        AppMethodBeat.i(29998)
        val result = keyID?.startsWith("zzz_Music_original") == true
        AppMethodBeat.o(29998)
        return result
    }

    fun isDuetTopic(item: Topic?): Boolean {
        AppMethodBeat.i(29992)
        // A null topic is never a duet, and only a videoCount of exactly 2 qualifies.
        val result = item != null && item.videoCount == 2
        AppMethodBeat.o(29992)
        return result
    }

    /**
     * Each prefix is checked on its own, so a single key can set more than one field. A list field
     * is replaced by a new one-element list rather than appended to, so after repeated calls the
     * last matching key of each kind wins. A null key, or one that matches no prefix, leaves
     * intentData unchanged.
     */
    @JvmStatic
    fun applyMediaKey(intentData: BaseIntentData, key: String?) {
        AppMethodBeat.i(30011)
        // The early return makes its own o call so the i and o calls stay paired.
        if (key == null) {
            AppMethodBeat.o(30011)
            return
        }
        // music-tag
        if (key.startsWith("zzz_")) { // 音乐标签
            intentData.mMusicKey = key
        }
        // filterList-tag
        if (key.startsWith("ffff_filter_")
            || key.startsWith("nnnn_filter_")
        ) {
            intentData.mFilterKeyList = mutableListOf(key)
        }
        // effectList-tag
        if (key.startsWith("ffff_face_")) {
            intentData.mEffectKeyList = mutableListOf(key)
        }
        // makeUpList-tag
        if (key.startsWith("ffff_makeup")) {
            intentData.mMakeupKeyList = mutableListOf(key)
        }
        // TeltaLioData
        if (key.startsWith("ffff_teltalio")) {
            intentData.mTeltaLioData = TeltaLioData(key, null, null)
        }
        AppMethodBeat.o(30011)
    }

    /**
     * Returns at once and the request runs later on the IO scope. A null requestId sends nothing
     * and posts no event.
     */
    fun requestFavorite(
        position: Int,
        musicType: Int,
        requestId: String?,
        musicKey: String?,
        isFavored: Boolean
    ) {
        AppMethodBeat.i(29980)
        if (requestId == null) {
            AppMethodBeat.o(29980)
            return
        }
        CoroutineProvider.ioScope().launchSafely {
            val defaultRequest = DefaultRequest(2).apply {
                // A musicType of 0 is sent as "1" and any other value is sent as is; type is "1"
                // when favoring and "0" when unfavoring.
                setParams(
                    mapOf(
                        "userId" to AccountManager2.getInstance().userId,
                        "position" to position.toString(),
                        "musicType" to if (musicType == 0) 1.toString() else musicType.toString(),
                        "musicId" to requestId,
                        "type" to if (isFavored) "1" else "0"
                    )
                )
                url = "/puri/feedback/v1/favorite/music"
            }
            val result = defaultRequest.subscribeSuspend()
            // The event is posted whether or not the request succeeded. It carries the requested
            // favored state with result.isSuccess, so on failure it still reports the state that
            // was asked for.
            EventBus.getInstance().channel<MusicFavorite>("music_favorite").postValue(
                MusicFavorite(position, musicKey, isFavored, result.isSuccess)
            )
            if (!result.isSuccess) {
                LogRecorder.d(6, TAG, "requestFavorite() " + result.msg)
            }
        }
        // Runs right after the launch, before the coroutine finishes, so this trace covers only
        // the launch.
        AppMethodBeat.o(29980)
    }

    /**
     * 拍摄
     */
    fun launchTopicCamera(
        activity: Activity,
        intentData: BaseIntentData?,
        source: String? = null
    ) {
        AppMethodBeat.i(30018)
        val effectKey = intentData?.mEffectKeyList?.getOrNull(0)
        val filterKey = intentData?.mFilterKeyList?.getOrNull(0)
        // A non-empty mEffectSource takes priority. Otherwise "effect_topic_shoot" is set only
        // when the first effect or filter key is non-empty, and if neither holds the reporter is
        // left untouched.
        if (!intentData?.mEffectSource.isNullOrEmpty()) {
            EffectSourceReporter.setSource(intentData?.mEffectSource ?: "")
        } else if (!effectKey.isNullOrEmpty() || !filterKey.isNullOrEmpty()) {
            EffectSourceReporter.setSource("effect_topic_shoot")
        }

        // With no source given, the tag is "tag_" plus the topic key, which becomes "tag_null"
        // when intentData or its topic key is null.
        AppUtils.startTeltaLioDefault(
            activity,
            intentData,
            source ?: ("tag_" + intentData?.mTopicKey)
        )
        AppMethodBeat.o(30018)
    }

    /**
     * Intent data for shooting from a topic: the topic is the focused tag, and its key and every
     * key in the JSON array effectKeys are applied as presets (a later key of the same kind
     * replaces an earlier one). Callers run it off the main thread.
     */
    fun createIntentData(topicItem: Topic): BaseIntentData {
        AppMethodBeat.i(40049)
        val data = BaseIntentData.createEmpty()
        data.mDefaultTagKey = topicItem.key
        data.mDefaultTagTitle = topicItem.name
        data.mTopicKey = topicItem.key
        applyMediaKey(data, data.mTopicKey)
        val subKeys = topicItem.effectKeys
        if (subKeys != null) {
            try {
                // A malformed effectKeys string is ignored, and any keys applied before the
                // failure stay applied.
                val array = org.json.JSONArray(subKeys)
                for (i in 0 until array.length()) {
                    applyMediaKey(data, array.get(i).toString())
                }
            } catch (ignored: org.json.JSONException) {
            }
        }
        AppMethodBeat.o(40049)
        return data
    }
}
