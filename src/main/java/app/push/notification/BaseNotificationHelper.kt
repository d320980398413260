/*
 * Turns a push JSON payload into a NotificationItem and decides whether and how it is posted.
 * Callers use shouldShowPush and verifyVersion to filter, verifyUnique to drop repeats, parseItem
 * to build the item and choose its id, fillPlaceholders for templated text, then showNotification.
 * parseItem stores hiddenNotificationId on the instance and showNotification hands it to
 * NotificationGenerator, so on one instance parseItem must run before showNotification for the
 * same payload. Repeat checks use a uniqueId queue kept in PushUniqueCache prefs and a docId table
 * in PushDatabase, and docId access is serialized by the shared companion mutex.
 */
package app.push.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import app.config2.AppContext
import app.coroutine.CoroutineProvider
import app.push.clickdate.ClickDateManager
import app.push.component.PushComponents
import push.config.NotificationItem
import push.config.PushLimitConfig
import push.document.DocumentRecord
import app.push.report.PushUniqueCache
import app.push.config.PushConfig
import com.alnevia.push.db.PushDatabase
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

open class BaseNotificationHelper(private val context: Context) {
    companion object {
        private const val TAG = "BaseNotificationHelper"
        /**
         * Shared by every instance; incrementAndGet makes the first id handed out 1.
         */
        private val notificationIdCounter = AtomicInteger(0)
        /**
         * Held around every docId query, save and delete so a check and its insert are not
         * interleaved with another coroutine using this lock.
         */
        internal val mutex = Mutex()
    }

    // 是否允许创建多个通知栏
    private val groupEnabled : Boolean by lazy { config.isGroupEnabled() }

    // 最多展示的通知个数
    private val maxShowCount : Int by lazy { config.getLimitCount() }

    /**
     * Created on first use; parseItem reads active notifications from it and showNotification
     * passes it to the generator.
     */
    private val notificationManager : NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Both groupEnabled and maxShowCount read this config on first access, so later config changes
     * are not seen by this instance.
     */
    private val config : PushLimitConfig by lazy { PushComponents.getConfig().getLimitConfig() }

    /**
     * Id of an already posted notification that the next notification should displace, or -1 when
     * none; every id path of parseItem resets it.
     */
    private var hiddenNotificationId = -1

    /**
     * Missing string keys come back as empty strings and missing int keys as 0, so a sparse
     * payload still yields an item.
     */
    fun parseItem(jsonObject: JSONObject): NotificationItem {
        val title = jsonObject.optString("title")
        val body = jsonObject.optString("body")
        val type = jsonObject.optString("type")
        val image = jsonObject.optString("bigPic")
        val icon = jsonObject.optString("icon")
        val btnText = jsonObject.optString("btnText")
        val style = jsonObject.optInt("style")
        val pushType = getPushType(jsonObject)
        val thumbnailStyle = jsonObject.optInt("smallImgStyle")
        val templateTitle = jsonObject.optString("templateTitle")
        val templateBody = jsonObject.optString("templateBody")
        val badge = jsonObject.optInt("badge")
        val pattern = jsonObject.optInt("pattern")
        val bgColorArray = jsonObject.optJSONArray("bgColor")
        // One unparsable entry makes the whole list null, which becomes an empty list below;
        // ["#FF0000","bad"] gives no colours at all.
        val bgColor = bgColorArray?.let { array ->
            val arrayList = mutableListOf<Any>()

            for (i in 0 until array.length()) {
                arrayList.add(array[i])
            }

            try {
                return@let arrayList.map { Color.parseColor(it.toString()) }
            } catch (e: Exception) {
                LogRecorder.e(6, "NotificationItem", "parseItem exception", e)
                return@let null
            }
        }

        // The build keeps the Java NotificationItem, so its arguments go by position; the
        // pending intent is set further down.
        val notificationItem = NotificationItem(
            0,
            type,
            title,
            body,
            image,
            icon,
            btnText,
            style,
            thumbnailStyle,
            pushType,
            templateTitle,
            templateBody,
            badge,
            pattern,
            bgColor ?: listOf(),
            null,
        )

        // Reading groupEnabled here is what first loads the limit config.
        LogRecorder.d(4, TAG, "generateNotificationId, groupEnabled=" + groupEnabled +
                ", maxShowCount=" + maxShowCount)

        // The counter is used when grouping is off, the limit is not positive, or the API level is
        // below M, because activeNotifications is read only from M on.
        notificationItem.id = if (!groupEnabled || maxShowCount <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hiddenNotificationId = -1
            notificationIdCounter.incrementAndGet()
        } else {
            val start = System.currentTimeMillis()
            // A failure to read active notifications is treated like having none, which falls back
            // to the counter.
            val notificationArray = try {
                notificationManager.activeNotifications
            } catch (e: Exception) {
                LogRecorder.e(6, TAG, "generateNotificationId error", e)
                arrayOf<StatusBarNotification>()
            }

            if (notificationArray.isNullOrEmpty()) {
                LogRecorder.d(6, TAG, "notificationArray null")

                hiddenNotificationId = -1
                notificationIdCounter.incrementAndGet()
            } else {
                var index = 0
                var maxId = -1

                // Only untagged notifications are counted: index becomes their number and maxId
                // their largest id.
                for (item in notificationArray) {
                    if (TextUtils.isEmpty(item.tag)) {
                        index++
                        if (maxId < item.id)
                            maxId = item.id
                    }
                }
                hiddenNotificationId = -1
                var minGroupId = Int.MAX_VALUE
                var minId = Int.MAX_VALUE
                // 已展示的数量大等于最大数量
                if (index >= maxShowCount) {
                    val groupName = when (pushType) {
                        1 -> "zili_group_interest"
                        2 -> "zili_group_relation"
                        else -> "zili_group_default"
                    }
                    for (item in notificationArray) {
                        if (TextUtils.isEmpty(item.tag)) {
                            val notification = item.notification
                            if (groupName == notification?.group) {
                                if (minGroupId > item.id) {
                                    minGroupId = item.id
                                }
                            } else {
                                if (minId > item.id) {
                                    minId = item.id
                                }
                            }
                        }
                    }
                    if (minGroupId < Int.MAX_VALUE) {
                        hiddenNotificationId = minGroupId
                    } else if (minId < Int.MAX_VALUE) {
                        hiddenNotificationId = minId
                    }
                }

                LogRecorder.d(3, TAG, "generateNotificationId cost=" + (System.currentTimeMillis() - start) + "," +
                        " minGroupId=" + minGroupId + ", minId=" + minId + ", size=" + notificationArray.size + ", " +
                        "index=" + index + "," +
                        " maxId=" + maxId + ", hideNotificationId=" + hiddenNotificationId)

                // The new id follows the largest untagged id; if every active notification is
                // tagged, maxId stays -1 and the id is 0.
                maxId + 1
            }
        }
        return notificationItem
    }

    /**
     * Strategy type 2 must pass the active-time window first; the potentialFriend switch applies
     * to every type; the creator window is checked only for type 2 when the config enables it and
     * the hour list is non-empty.
     */
    fun shouldShowPush(jsonObject: JSONObject): Boolean {
        if (jsonObject.optInt("pushStrategyType") == 2) {
            if (!checkActiveTime(PushConfig.instance)) {
                return false
            }
        }

        if (isNoticeBlock(jsonObject)) {
            return false
        }

        if (jsonObject.optInt("pushStrategyType") == 2 && PushConfig.instance.getConfig().creatorExposeStrategy && PushConfig.instance.getHourList().isNotEmpty()) {
            return checkCreatorWindow(PushConfig.instance, System.currentTimeMillis())
        }
        return true
    }

    /**
     * Blocks only payloads whose pushType is "potentialFriend" while the notice switch is off.
     */
    private fun isNoticeBlock(dataJson: JSONObject): Boolean {
        val pushType = dataJson.optString("pushType")
        return pushType == "potentialFriend" && !ClickDateManager.getInstance().getPushNoticeSwitch()

    }

    /**
     * Allows the push outright when today's active time is not today, the account is neither PGC
     * nor UGC creator, no creator active time is recorded (0), or it was recorded on another day;
     * only then does the hour window decide, with a random-percent fallback.
     */
    private fun checkCreatorWindow(
        pushConfig: PushConfig,
        curTimeMillis: Long
    ): Boolean {
        val todayStr = PushConfig.formatDate(curTimeMillis)
        val todayActiveTime = ClickDateManager.getInstance().getTodayActiveTime()
        val todayActiveDateStr = PushConfig.formatDate(todayActiveTime)
        if (todayActiveDateStr != todayStr) {
            return true
        }

        val accountInfo = PushComponents.getConfig().getAccountInfo()
        val isCreator = accountInfo.isCreatorPGC || accountInfo.isCreatorUGC
        if (!isCreator) {
            return true
        }

        val creatorActiveTime = ClickDateManager.getInstance().getCreatorActiveTime()
        if (creatorActiveTime == 0L) {
            return true
        }

        val creatorActiveDateStr = PushConfig.formatDate(creatorActiveTime)
        if (creatorActiveDateStr != todayStr) {
            return true
        }

        val creatorActiveHour = pushConfig.getTimeHour(creatorActiveTime)
        val curHour = pushConfig.getTimeHour(curTimeMillis)
        LogRecorder.d(3, "PushConfig", "creator activeHour=$creatorActiveHour, curHour=$curHour")

        return resolveHourWindow(
            pushConfig.getHourList(),
            creatorActiveHour,
            curHour,
            { ClickDateManager.getInstance().removeCreatorActiveTime() }
        ) { PushConfig.instance.isAboveRandomPercent() }
    }

    /**
     * Allows the push when the feature flag is off, the day list is empty, no active time is
     * recorded (0) or it falls on another day; otherwise the hour window decides with
     * isPushAllowed as fallback. The early return on an empty list also keeps resolveHourWindow
     * from indexing an empty list.
     */
    private fun checkActiveTime(pushConfig: PushConfig): Boolean {
        val activeTimeList = pushConfig.getDayList()
        if (!(PushConfig.enableFlag.value as Boolean) || activeTimeList.isNullOrEmpty()) {
            return true
        }

        val activeTime = ClickDateManager.getInstance().getActiveTime()
        val curTime = System.currentTimeMillis()
        if (activeTime == 0L || PushConfig.formatDate(activeTime) != PushConfig.formatDate(curTime)) {
            return true
        }

        val activeHour = pushConfig.getTimeHour(activeTime)
        val curHour = pushConfig.getTimeHour(curTime)
        LogRecorder.d(3, "PushConfig", "activeHour=$activeHour, curHour=$curHour")

        return resolveHourWindow(
            activeTimeList,
            activeHour,
            curHour,
            { ClickDateManager.getInstance().removeActiveTime() }
        ) { pushConfig.isPushAllowed() }
    }

    /**
     * 按时间切点判定是否允许推送。
     * 返回 true 表示允许推送；返回 false 表示应该拦截。
     *
     * @param timePoints 时间切点（小时）
     * @param userHour 用户上次活跃的小时
     * @param curHour 当前小时
     * @param resetActiveTime 放行时清除已记录的活跃时间
     * @param outsideWindowFallback 未命中放行条件时的判定
     */
    private inline fun resolveHourWindow(
        timePoints: List<Int>,
        userHour: Int,
        curHour: Int,
        resetActiveTime: () -> Unit,
        outsideWindowFallback: () -> Boolean
    ): Boolean {
        // Finds the first cut point above curHour. If curHour is before the first point, the
        // fallback decides; if it lies in [p[i-1], p[i]), the push is allowed and the stored
        // active time cleared only when the user was last active before p[i-1]. With points
        // [9,14,20], userHour 10 and curHour 15 give i=2 and 10<14, so true; userHour 14 defers to
        // the fallback.
        for (i in timePoints.indices) {
            if (i == 0) {
                if (curHour < timePoints[0]) {
                    return outsideWindowFallback()
                }
                continue
            }
            if (curHour < timePoints[i]) {
                return if (userHour < timePoints[i - 1]) {
                    resetActiveTime()
                    true
                } else {
                    outsideWindowFallback()
                }
            }
        }
        // Reached when curHour is at or past the last point; with [9,14,20], curHour 21 and
        // userHour 10 is allowed because 10<20. An empty list would throw here.
        val lastHour = timePoints[timePoints.size - 1]
        if (userHour < lastHour) {
            resetActiveTime()
            return true
        }
        return outsideWindowFallback()
    }

    /**
     * The uniqueId check runs first and short-circuits, so a repeated uniqueId never records its
     * docId; a new uniqueId is already recorded even if the docId check then fails.
     */
    suspend fun verifyUnique(jsonObject: JSONObject) : Boolean {
        if (!verifyUniqueId(jsonObject))
            return false
        return verifyUniqueDocId(jsonObject)
    }

    /**
     * Only payloads with a docId, a pushType and strategy type 1 or 2 are checked; all others
     * pass.
     */
    private suspend fun verifyUniqueDocId(jsonObject: JSONObject) : Boolean {
        var dataIsValid = true
        var docId = ""
        var pushType = ""
        try {
            docId = jsonObject.optString("docId")
            pushType = jsonObject.optString("pushType")
        } catch (e: JSONException) {
            LogRecorder.e(6, TAG, "verifyUniqueId JSONException", e)
        }

        if (docId.isNotEmpty() && pushType.isNotEmpty() && hasStrategyType(jsonObject)) {
            // Query and insert happen on the IO dispatcher inside the shared mutex, so two
            // concurrent pushes with the same docId cannot both see it as absent.
            dataIsValid = withContext(CoroutineProvider.instance.ioDispatcher) {
                val dao = PushDatabase.getInstance().pushDao()
                mutex.withLock {
                    val exists = dao.queryDocSize(docId) > 0
                    if (exists) {
                        LogRecorder.d(4, TAG, "docId exists, docId:$docId from db")
                        false
                    } else {
                        // Calls deleteDocument with the docid_size pref (1000 when unset) before
                        // saving the new docId.
                        dao.deleteDocument(PushUniqueCache.getInstance().getPrefs().getInt("docid_size", 1000))
                        dao.saveDocument(DocumentRecord(docId))
                        true
                    }
                }
            }
        }
        return dataIsValid
    }

    /**
     * Missing key reads as 0, which is neither accepted type.
     */
    fun hasStrategyType(dataJson: JSONObject): Boolean {
        val strategyType = dataJson.optInt("pushStrategyType")
        return strategyType == 1
                || strategyType == 2
    }

    /**
     * An empty or missing uniqueId is not checked and passes.
     */
    private fun verifyUniqueId(jsonObject: JSONObject) : Boolean {
        var dataIsValid = true
        val uniqueId = try {
            jsonObject.optString("uniqueId")
        } catch (e: JSONException) {
            LogRecorder.e(6, TAG, "verifyUniqueId JSONException", e)
            ""
        }

        if (uniqueId.isNotEmpty()) {
            val isRepeat = PushUniqueCache.getInstance().getUniqueIds().contains(uniqueId)
            if (isRepeat) {
                LogRecorder.d(4, TAG, "uniqueId repeat push：$uniqueId")
                dataIsValid = false
            } else {
                val prefs = PushUniqueCache.getInstance().getPrefs()
                // New ids join the queue; once its size exceeds unique_id_size (30 when unset)
                // poll removes the head, so with 30 stored a new one briefly makes 31 and drops
                // back to 30.
                PushUniqueCache.getInstance().getUniqueIds().offer(uniqueId)
                val size = PushUniqueCache.getInstance().getUniqueIds().size
                if (size > prefs.getInt("unique_id_size", 30))
                    PushUniqueCache.getInstance().getUniqueIds().poll()
                // The whole queue is persisted as one comma-joined string under "ids" after each
                // new id.
                prefs.putString(
                    "ids",
                    PushUniqueCache.getInstance().getUniqueIds().joinToString(",")
                )
            }
        }
        return dataIsValid
    }

    fun showNotification(notificationItem: NotificationItem, args: Bundle) {
        // Nothing is posted when no activity class is configured.
        PushComponents.getConfig().getActivityClass()?.let {
            val intent = Intent(context, it)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtras(args)
            // A timestamp category makes each intent differ under Intent.filterEquals, so
            // getActivity with request code 0 creates a new PendingIntent instead of reusing an
            // earlier one carrying old extras.
            intent.addCategory(System.currentTimeMillis().toString())

            // FLAG_IMMUTABLE is set from Android 12, where a mutability flag is required; earlier
            // versions pass 0.
            val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                0
            } else {
                PendingIntent.FLAG_IMMUTABLE
            }

            notificationItem.pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)

            val generator = NotificationGenerator(context)
            // hiddenNotificationId is whatever the last parseItem on this instance left.
            generator.init(notificationManager, notificationItem, groupEnabled, maxShowCount, hiddenNotificationId)
            if (!TextUtils.isEmpty(notificationItem.bigPicUrl)) {
                generator.loadPictureAndShow(notificationItem)
            } else {
                generator.showNotification(notificationItem, false)
            }
        }
    }

    /**
     * Returns true only when at least one template is non-empty and a placeholder exists; then
     * each non-empty template is formatted with the placeholder as its only argument, so "Hi %s"
     * with "42" becomes "Hi 42". A template with an invalid format specifier makes String.format
     * throw.
     */
    fun fillPlaceholders(notificationItem: NotificationItem) : Boolean {
        var supportDynamicPic = false
        val titleTemplate = notificationItem.templateTitle
        val bodyTemplate = notificationItem.templateBody
        if (!titleTemplate.isNullOrEmpty() || !bodyTemplate.isNullOrEmpty()) {
            val placeholder = PushComponents.getConfig().getPlaceholder()
            // Without a placeholder the existing title and body are left untouched and false is
            // returned.
            if (placeholder.isNullOrEmpty()) {
                return supportDynamicPic
            }

            if (!titleTemplate.isNullOrEmpty()) {
                notificationItem.title = String.format(titleTemplate, placeholder)
            }
            if (!bodyTemplate.isNullOrEmpty()) {
                notificationItem.body = String.format(bodyTemplate, placeholder)
            }

            supportDynamicPic = true
        }
        return supportDynamicPic
    }

    // 0: 默认, 1: 兴趣, 2: 关系
    private fun getPushType(dataJson: JSONObject): Int {
        val pushType = dataJson.optString("type")
        return when (pushType) {
            "schema" -> {
                val id = dataJson.optString("source")
                // A schema payload with source "cms" is always 1, whatever its content.
                if (!TextUtils.isEmpty(id) && id == "cms") {
                    1
                } else {
                    val content = dataJson.optString("content")
                    if (content.isEmpty()) {
                        0
                    } else {
                        val uri = Uri.parse(content)
                        val noticeType = uri.getQueryParameter("noticeType") ?: ""
                        if (noticeType == "4" ||
                            noticeType == "5" ||
                            noticeType == "7"
                        ) {
                            2
                        } else {
                            0
                        }
                    }
                }
            }

            "notification_msg" -> {
                2
            }

            else -> {
                0
            }
        }
    }

    /**
     * The range applies only when maxVersion is positive; with min 100 and max 200, versionCode
     * 250 or 90 is rejected, as is any payload where min exceeds max. A missing maxVersion reads
     * as 0 and skips the check entirely.
     */
    fun verifyVersion(jsonObject: JSONObject): Boolean {
        var maxVersion = 0
        var minVersion = 0
        try {
            maxVersion = jsonObject.optInt("maxVersion")
            minVersion = jsonObject.optInt("minVersion")
        } catch (e: JSONException) {
            LogRecorder.e(6, TAG, "verifyVersion JSONException", e)
        }

        val appContext = AppContext.instance
        val versionCode = appContext.versionCode
        if (maxVersion > 0
            && (versionCode > maxVersion || versionCode < minVersion || minVersion > maxVersion)
        ) {
            LogRecorder.d(5, TAG, "showFCMNotification fail, minVersion=$minVersion, maxVersion=$maxVersion, versionCode=$versionCode")
            return false
        }
        return true
    }

    /**
     * Uses the same docId and strategy-type conditions as verifyUniqueDocId but saves without
     * checking for an existing record, then calls deleteDocument with the docid_size pref, all
     * under the shared mutex.
     */
    suspend fun saveDocId(jsonObject: JSONObject) {
        var docId = ""
        var pushType = ""
        try {
            docId = jsonObject.optString("docId")
            pushType = jsonObject.optString("pushType")
        } catch (e: JSONException) {
            LogRecorder.e(6, TAG, "verifyUniqueId JSONException", e)
        }

        if (docId.isNotEmpty() && pushType.isNotEmpty() && hasStrategyType(jsonObject)) {
            withContext(CoroutineProvider.instance.ioDispatcher) {
                val dao = PushDatabase.getInstance().pushDao()
                mutex.withLock {
                    dao.saveDocument(DocumentRecord(docId))
                    dao.deleteDocument(PushUniqueCache.getInstance().getPrefs().getInt("docid_size", 1000))
                }
            }
        }
    }
}
