/*
 * Works with topic keys, whose prefixes decide how each one is handled. The checks here classify a
 * key, and the same prefixes place a key into the music, filter, effect, makeup or TeltaLio slot
 * of a BaseIntentData. That intent data is built from a Topic on the IO dispatcher and later
 * handed to AppUtils.startTeltaLio along with a deep link. Favoriting music runs on a background
 * coroutine and posts its outcome on the "music_favorite" channel instead of returning it.
 */
package app.discover.topic

import android.app.Activity
import app.account.AccountManager2
import app.video.effects.ui.EffectSourceReporter
import app.topic.detail.music.MusicFavorite
import app.coroutine.CoroutineProvider
import common.core.event.EventBus as LiveDataBus
import app.model.ApiResponse as ApiResult
import app.network.request.CachedRemoteRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import app.download.task.AppUtils

object TopicDetailHelper {

    fun isVduetKey(topicKey: String?): Boolean {
        AppMethodBeat.i(40067);
        val result = topicKey != null && topicKey.startsWith("yyyy_vduet")
        AppMethodBeat.o(40067);
        return result
    }

    fun isMusicTopicKey(
        showTopic: Topic?,
        topicKey: String?
    ): Boolean {
        AppMethodBeat.i(40047);
        AppMethodBeat.i(40052);
        // Type 2 is the same code isChallengeType tests. Challenge topics never count as music
        // topics, even when the key contains "zzz_". This test uses contains, while applyTopicKey
        // uses startsWith.
        val isChallenge = showTopic != null && showTopic.type == 2
        AppMethodBeat.o(40052);
        val result = !isChallenge && topicKey != null && topicKey.contains("zzz_")
        AppMethodBeat.o(40047);
        return result
    }

    fun isAudioPage(pageSource: String?): Boolean {
        AppMethodBeat.i(40098);
        val result = pageSource == "audio_page"
        AppMethodBeat.o(40098);
        return result
    }

    /**
     * None of the prefixes starts another, so a key fills at most one slot, and a key that matches
     * none is ignored. A match replaces its slot with a new one-element list or a new
     * TeltaLioData. So when several keys of one kind are applied, the last one wins.
     */
    @JvmStatic
    fun applyTopicKey(intentData: BaseIntentData, topicKey: String?) {
        AppMethodBeat.i(40078);
        if (topicKey == null) {
            AppMethodBeat.o(40078);
            return
        }
        if (topicKey.startsWith("zzz_")) {
            intentData.mMusicKey = topicKey
        }
        if (topicKey.startsWith("ffff_filter_") || topicKey.startsWith("nnnn_filter_")) {
            intentData.mFilterKeyList = mutableListOf(topicKey)
        }
        if (topicKey.startsWith("ffff_face_")) {
            intentData.mEffectKeyList = mutableListOf(topicKey)
        }
        if (topicKey.startsWith("ffff_makeup")) {
            intentData.mMakeupKeyList = mutableListOf(topicKey)
        }
        if (topicKey.startsWith("ffff_teltalio")) {
            intentData.mTeltaLioData = TeltaLioData(topicKey, null, null)
        }
        AppMethodBeat.o(40078);
    }

    fun isOriginalMusicKey(topicKey: String?): Boolean {
        AppMethodBeat.i(40057);
        val result = topicKey != null && topicKey.startsWith("zzz_Music_original")
        AppMethodBeat.o(40057);
        return result
    }

    //收藏或取消收藏音乐
    fun requestFavorite(
        position: Int,
        musicType: Int,
        requestId: String?,
        musicKey: String?,
        isFavored: Boolean
    ) {
        AppMethodBeat.i(40036);
        // Without a request id, nothing is sent and no MusicFavorite is posted.
        if (requestId == null) {
            AppMethodBeat.o(40036);
            return
        }

        //协程构建函数
        CoroutineProvider.instance.ioScope.launch {
            AppMethodBeat.i(40324);
            val cachedRequest = CachedRemoteRequest(2)
            // A musicType of 0 is sent as "1"; other values are sent as their own string, e.g. 3 →
            // "3". type is "1" when isFavored is true, "0" otherwise.
            val map = mapOf( //这里注意 mapOf 中的元素代表一个 Pair，其中 first是k，second 是value
                "userId" to AccountManager2.getInstance().getUserId(),
                //这里是注意，如果要把value不是 String 的值传入一个需要是 String 的地方，需要转换
                "position" to position.toString(),
                "musicType" to (if (musicType == 0) "1" else musicType.toString()),
                "musicId" to requestId,
                "type" to if (!isFavored) "0" else "1",
            )
            cachedRequest.setParams(map)
            cachedRequest.url = "/puri/feedback/v1/favorite/music"
            val response = cachedRequest.execute() as ApiResult
            val isSuc = response.isSuccess()
            // The MusicFavorite is posted whether or not the request succeeded; isSuc tells
            // observers which.
            LiveDataBus.getInstance().channel<Any>("music_favorite")
                .postValue(MusicFavorite(position, musicKey, isFavored, isSuc))
            if (!response.isSuccess()) {
                LogRecorder.d(6, "TopicDetailHelper", "requestFavorite() " + response.msg)
            }
            AppMethodBeat.o(40324);
        }
        AppMethodBeat.o(40036);
    }

    fun isChallengeType(type: Int): Boolean {
        return type == 2
    }

    /**
     * The topic's own key is applied first, then each entry of relatedKeys parsed as a JSON array,
     * so a related key of the same kind overrides it. Bad JSON stops the loop quietly and keeps
     * what was applied so far. For example, ["zzz_a","ffff_face_b"] sets mMusicKey to "zzz_a" and
     * mEffectKeyList to ["ffff_face_b"].
     */
    suspend fun getMusicTopicIntentData(topicItem: Topic): BaseIntentData = withContext(Dispatchers.IO) {
        AppMethodBeat.i(40049);
        val data = BaseIntentData.newInstance()
        data.mDefaultTagKey = topicItem.key
        data.mDefaultTagTitle = topicItem.title
        data.mTopicKey = topicItem.key
        applyTopicKey(data, data.mTopicKey)
        val subKeys = topicItem.relatedKeys
        if (subKeys != null) {
            try {
                val array = JSONArray(subKeys)
                var i = 0
                val len = array.length()
                while (i < len) {
                    applyTopicKey(data, array.get(i).toString())
                    i++
                }
            } catch (ignored: JSONException) {
            }
        }
        AppMethodBeat.o(40049);
        data
    }

    /**
     * A non-empty mEffectSource wins. Otherwise a non-empty first effect or filter key sets
     * "effect_topic_shoot", and with neither no source is updated. The deep link is source when
     * given, else "tag_" plus the topic key: key "abc" gives "tag_abc", and a null intentData or
     * key gives "tag_null".
     */
    fun openTopicDetail(
        activity: Activity,
        intentData: BaseIntentData?,
        source: String? = null
    ) {

        AppMethodBeat.i(40086);
        val effectKey = intentData?.mEffectKeyList?.getOrNull(0)
        val filterKey = intentData?.mFilterKeyList?.getOrNull(0)
        val ext = intentData?.mEffectSource
        when {
            !ext.isNullOrEmpty() -> {
                EffectSourceReporter.updateEffectSource(ext)
            }
            effectKey.isNullOrEmpty().not() || filterKey.isNullOrEmpty().not() -> {
                EffectSourceReporter.updateEffectSource("effect_topic_shoot")
            }
        }
        val deepLinkUrl = source
            ?: StringBuilder()
                .append("tag_")
                .append(intentData?.mTopicKey)
                .toString()
        AppUtils.startTeltaLio(activity, deepLinkUrl, intentData)
        AppMethodBeat.o(40086);
    }
}
