/*
 * Screens incoming push payloads, turns them into notification items, chooses their notification
 * IDs and posts them. A caller checks a JSON payload with verifyVersion, shouldShowPush and the
 * suspend verifyUniqueId, which goes on to the private doc ID check. It then builds an item with
 * parseItem, can fill in names with applyTemplate, and hands the item to showNotification.
 * parseItem stores in hiddenNotificationId which shown notification should give way, and
 * showNotification passes that value to NotificationGenerator, so both must run in that order on
 * the same instance. IDs come from a counter shared by all instances, or from the active
 * notifications when grouping is on.
 */
package push.notification

import android.app.Notification
import android.app.NotificationChannel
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
import app.push.config.PushConfigManager
import app.feature.push.manager.AppStateManager
import push.config.NotificationItem
import push.config.PushLimitConfig
import push.document.DocumentRecord
import app.push.util.ClickDateStore
import app.push.report.UniqueIdStore
import app.feature.util.BitmapCallbackTarget
import app.feature.util.ImageUtils
import app.ui.common.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.alnevia.push.db.PushDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lib.base.app.info.AppInfo
import lib.base.coroutine.CoroutineDispatchers
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

open class NotificationHelper(private val context: Context) {
    companion object {
        /**
         * Shared by every instance; incrementAndGet returns 1 on first use, so counter-based IDs
         * start at 1 and never repeat within the process.
         */
        private val notificationCounter = AtomicInteger(0)
        /**
         * One lock for all instances, held while saveDocId inserts a record and trims the table.
         */
        private val mutex = Mutex()
    }

    /**
     * -1 means nothing to hide. Each parseItem call overwrites it and showNotification reads it,
     * so it always reflects the most recently parsed item.
     */
    private var hiddenNotificationId = -1

    /**
     * Read once on first access; later changes to the limit config are not seen by this instance,
     * nor by maxShowCount and groupEnabled derived from it.
     */
    private val config: PushLimitConfig by lazy {
        AppStateManager.getInstance().getLimitConfig()
    }

    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Number of untagged notifications allowed on screen before parseItem picks one to hide; 0 or
     * less turns grouped ID selection off.
     */
    val maxShowCount: Int by lazy {
        config.getLimitCount()
    }

    private val groupEnabled: Boolean by lazy {
        config.isGroupEnabled()
    }

    /**
     * Returns true only when at least one template is present and a non-empty user name exists.
     * Each non-empty template then goes through String.format with the name as its only argument,
     * e.g. "Hi %s" with "Ann" gives "Hi Ann". Without a name, title and body stay unchanged. A
     * template whose specifiers don't fit one string argument makes String.format throw.
     */
    fun applyTemplate(item: NotificationItem): Boolean {
        if (item.templateTitle.isNullOrEmpty() && item.templateBody.isNullOrEmpty()) {
            return false
        }
        var showValidName = AppStateManager.getInstance().getUserName()
        if (!showValidName.isNullOrEmpty()) {
            if (!item.templateTitle.isNullOrEmpty()) {
                val title = String.format(item.templateTitle, showValidName)
                item.title = title
            }
            if (!item.templateBody.isNullOrEmpty()) {
                val body = String.format(item.templateBody, showValidName)
                item.body = body
            }
            return true
        }
        return false
    }

    fun isGroupEnabled(): Boolean = groupEnabled

    /**
     * optInt yields 0 for a missing or non-numeric field, so only explicit types 1 and 2 pass; the
     * doc ID checks run only for these.
     */
    fun hasValidStrategy(json: JSONObject): Boolean {
        val pushStrategyType = json.optInt("pushStrategyType")
        return pushStrategyType == 1 || pushStrategyType == 2
    }

    /**
     * Outside creation mode, a type 2 push is dropped when PushConfigManager reports it is outside
     * the active window. A potentialFriend push is dropped once the user sets the stored flag to
     * false; it defaults to true. Anything left goes through the strategy block.
     */
    fun shouldShowPush(json: JSONObject, isCreationMode: Boolean): Boolean {
        val pushStrategyType = json.optInt("pushStrategyType")
        if (!isCreationMode && pushStrategyType == 2 && !PushConfigManager.isInActiveWindow()) {
            return false
        }
        val pushType = json.optString("pushType")
        val pushRecommendInHomepage = pushType == "potentialFriend" && !ClickDateStore.getPrefs().getBoolean("push_rec_others_to_me", true)
        // The labelled run block lets each early exit return a value from the block rather than
        // from the function, and && skips the block when the push is already blocked.
        return !pushRecommendInHomepage && run strategy@{
            // Only strategy 2 is limited, and only for creators who were active today
            if (pushStrategyType != 2 || !PushConfigManager.getStrategyConfig().enabled || PushConfigManager.getActiveHours().isEmpty()) {
                return@strategy true
            }
            val currentTimeMillis = System.currentTimeMillis()
            val today = PushConfigManager.formatDate(currentTimeMillis)
            // A missing value reads as 0, whose date is never today, so the push is allowed.
            val todayActiveTime = ClickDateStore.getPrefs().getLong("today_active_time", 0L)
            if (PushConfigManager.formatDate(todayActiveTime) != today) {
                return@strategy true
            }
            val creatorInfo = AppStateManager.getInstance().getCreatorInfo()
            // Applied creators count only with applyState 1, 2 or 3.
            val isCreator = creatorInfo.isCreator || (creatorInfo.hasApplied &&
                    (creatorInfo.applyState == 1 || creatorInfo.applyState == 2 || creatorInfo.applyState == 3))
            if (!isCreator) {
                return@strategy true
            }
            val creatorActiveTime = ClickDateStore.getPrefs().getLong("creator_active_time", 0L)
            if (creatorActiveTime == 0L || PushConfigManager.formatDate(creatorActiveTime) != today) {
                return@strategy true
            }
            val activeHour = PushConfigManager.getHourOfDay(creatorActiveTime)
            val curHour = PushConfigManager.getHourOfDay(currentTimeMillis)
            LogRecorder.d(3, "PushConfig", "creator activeHour=$activeHour, curHour=$curHour")
            // Find the time slot of the current hour; if the creator was last active before it, allow once
            PushConfigManager.getActiveHours().forEachIndexed { index, hour ->
                if (index == 0) {
                    if (curHour < hour) {
                        return@strategy PushConfigManager.shouldShowByDefault()
                    }
                } else if (curHour < hour) {
                    if (activeHour < PushConfigManager.getActiveHours()[index - 1]) {
                        // Once removed, later calls pass the zero check above until the creator
                        // time is stored again.
                        ClickDateStore.getPrefs().remove("creator_active_time")
                        return@strategy true
                    }
                    return@strategy PushConfigManager.shouldShowByDefault()
                }
            }
            // Reached when the current hour is at or after the last start hour; e.g. [9, 14, 20],
            // now 21, active at 15: 15 < 20, so the time is removed and the push passes.
            val size = PushConfigManager.getActiveHours().size
            if (activeHour < PushConfigManager.getActiveHours()[size - 1]) {
                ClickDateStore.getPrefs().remove("creator_active_time")
                true
            } else {
                PushConfigManager.shouldShowByDefault()
            }
        }
    }

    /**
     * Missing string fields become "" and missing numbers 0. Besides building the item, this sets
     * hiddenNotificationId as a side effect that showNotification depends on.
     */
    fun parseItem(json: JSONObject): NotificationItem {
        val title = json.optString("title")
        val body = json.optString("body")
        val type = json.optString("type")
        val bigPic = json.optString("bigPic")
        val icon = json.optString("icon")
        val btnText = json.optString("btnText")
        val style = json.optInt("style")
        // Category: 1 = interest, 2 = relation, 0 = default
        val contentType = json.optString("type")
        // Examples: "schema" with source "cms" gives 1; "schema" whose content query has
        // noticeType=5 gives 2; no content or another noticeType gives 0; "notification_msg" gives
        // 2.
        val pushType = if (contentType == "schema") {
            if (json.optString("source") == "cms") {
                1
            } else {
                val content = json.optString("content")
                if (content.isNullOrEmpty()) {
                    0
                } else {
                    when (Uri.parse(content).getQueryParameter("noticeType") ?: "") {
                        "4", "5", "7" -> 2
                        else -> 0
                    }
                }
            }
        } else if (contentType == "notification_msg") {
            2
        } else {
            0
        }
        val smallImgStyle = json.optInt("smallImgStyle")
        val templateTitle = json.optString("templateTitle")
        val templateBody = json.optString("templateBody")
        val badge = json.optInt("badge")
        val pattern = json.optInt("pattern")
        val bgColorArray = json.optJSONArray("bgColor")
        // Each entry is turned into a string and parsed by Color.parseColor. If any entry fails,
        // the whole list becomes empty rather than partial, e.g. ["#FF0000", "x"] yields an empty
        // list.
        val bgColors: List<Int> = if (bgColorArray != null) {
            val rawColors = ArrayList<Any>()
            for (i in 0 until bgColorArray.length()) {
                rawColors.add(bgColorArray.get(i))
            }
            try {
                rawColors.map { Color.parseColor(it.toString()) }
            } catch (e: Exception) {
                LogRecorder.e(6, "NotificationItem", "parseItem exception", e)
                null
            } ?: emptyList()
        } else {
            emptyList()
        }
        // The ID given here is replaced by resolvedId before the item is returned.
        val item = NotificationItem(0, type, title, body, bigPic, icon, btnText, style, smallImgStyle, pushType,
                templateTitle, templateBody, badge, pattern, bgColors, null)
        LogRecorder.d(4, "BaseNotificationHelper", "generateNotificationId, groupEnabled=" + isGroupEnabled() + ", maxShowCount=" + maxShowCount)
        // This local shadows the field: grouped selection also needs a positive maxShowCount.
        val groupEnabled = isGroupEnabled() && maxShowCount > 0
        // activeNotifications exists only from API 23, so older devices always use the shared
        // counter; both counter paths also reset hiddenNotificationId.
        val resolvedId = if (!groupEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hiddenNotificationId = -1
            notificationCounter.incrementAndGet()
        } else {
            val start = System.currentTimeMillis()
            // Starts as an empty array so a failed query falls back to the counter path below.
            var notificationArray: Array<StatusBarNotification>? = arrayOf()
            try {
                notificationArray = notificationManager.activeNotifications
            } catch (throwable: Exception) {
                LogRecorder.e(6, "BaseNotificationHelper", "generateNotificationId error", throwable)
            }
            if (notificationArray.isNullOrEmpty()) {
                LogRecorder.d(6, "BaseNotificationHelper", "notificationArray null")
                hiddenNotificationId = -1
                notificationCounter.incrementAndGet()
            } else {
                hiddenNotificationId = -1
                var maxId = -1
                var minId = Int.MAX_VALUE
                var minGroupId = Int.MAX_VALUE
                var index = 0
                // Only untagged notifications are counted. Example: untagged IDs 4, 7 and 9 plus
                // one tagged gives index 3 and maxId 9.
                for (statusBarNotification in notificationArray) {
                    if (TextUtils.isEmpty(statusBarNotification.tag)) {
                        ++index
                        if (maxId < statusBarNotification.id) {
                            maxId = statusBarNotification.id
                        }
                    }
                }
                // Too many shown: pick the oldest one of the same group (else any) to hide
                if (index >= maxShowCount) {
                    // Uses the same pushType mapping as the group keys applied to posted
                    // notifications.
                    val groupKey = when (item.pushType) {
                        1 -> "zili_group_interest"
                        2 -> "zili_group_relation"
                        else -> "zili_group_default"
                    }
                    // Example: maxShowCount 3, untagged IDs 4 and 9 in the relation group and 7 in
                    // another: a pushType 2 item hides 4. A pushType 1 item finds no
                    // interest-group match and hides 4, the lowest ID among the others.
                    for (statusBarNotification in notificationArray) {
                        if (TextUtils.isEmpty(statusBarNotification.tag)) {
                            if (groupKey == statusBarNotification.notification?.group) {
                                if (minGroupId > statusBarNotification.id) {
                                    minGroupId = statusBarNotification.id
                                }
                            } else if (minId > statusBarNotification.id) {
                                minId = statusBarNotification.id
                            }
                        }
                    }
                    // A match in the item's own group is preferred over the lowest ID elsewhere.
                    if (minGroupId < Int.MAX_VALUE) {
                        hiddenNotificationId = minGroupId
                    } else if (minId < Int.MAX_VALUE) {
                        hiddenNotificationId = minId
                    }
                }
                LogRecorder.d(3, "BaseNotificationHelper", "generateNotificationId cost=" + (System.currentTimeMillis() - start) + ", minGroupId=" + minGroupId + ", minId=" + minId + ", size=" + notificationArray.size + ", index=" + index + ", maxId=" + maxId + ", hideNotificationId=" + hiddenNotificationId)
                // One above the highest untagged active ID, so no shown notification is reused,
                // e.g. 9 gives 10. If every active notification is tagged, maxId stays -1 and the
                // ID is 0. This path leaves the shared counter unchanged.
                maxId + 1
            }
        }
        item.notificationId = resolvedId
        return item
    }

    /**
     * An empty uniqueId is accepted. A repeat returns false without touching the doc ID store. A
     * new ID is queued, the oldest entry is dropped once the queue exceeds the stored limit
     * (default 30), and the queue is saved as a comma-joined string. Only accepted payloads go on
     * to verifyDocId.
     */
    suspend fun verifyUniqueId(json: JSONObject): Boolean {
        var uniqueIdAccepted: Boolean
        var uniqueId = ""
        try {
            uniqueId = json.optString("uniqueId")
        } catch (e: JSONException) {
            LogRecorder.e(6, "BaseNotificationHelper", "verifyUniqueId JSONException", e)
        }
        if (uniqueId.isEmpty()) {
            uniqueIdAccepted = true
        } else if (UniqueIdStore.getIds().contains(uniqueId)) {
            LogRecorder.d(4, "BaseNotificationHelper", "uniqueId repeat push：$uniqueId")
            uniqueIdAccepted = false
        } else {
            UniqueIdStore.getIds().offer(uniqueId)
            val exceedsLimit = UniqueIdStore.getIds().size > UniqueIdStore.getPrefs().getInt("unique_id_size", 30)
            if (exceedsLimit) {
                // A single poll keeps the size at the limit when IDs are added one at a time, e.g.
                // the 31st ID removes the first.
                UniqueIdStore.getIds().poll()
            }
            UniqueIdStore.getPrefs().putString("ids", UniqueIdStore.getIds().joinToString(","))
            uniqueIdAccepted = true
        }
        if (uniqueIdAccepted) {
            return verifyDocId(json)
        }
        return false
    }

    /**
     * Uses the same conditions as verifyDocId but stores the docId without checking for it first.
     * It then passes the stored size limit, default 1000, to deleteDocument, all under the shared
     * mutex on the IO dispatcher.
     */
    suspend fun saveDocId(json: JSONObject) {
        var docId = ""
        var pushType = ""
        try {
            docId = json.optString("docId")
            pushType = json.optString("pushType")
        } catch (e: JSONException) {
            LogRecorder.e(6, "BaseNotificationHelper", "verifyUniqueId JSONException", e)
        }
        if (docId.isNotEmpty() && pushType.isNotEmpty() && hasValidStrategy(json)) {
            withContext(CoroutineDispatchers.io()) {
                val pushDao = PushDatabase.instance.recordPushDao()
                mutex.withLock {
                    pushDao.saveDocument(DocumentRecord(docId))
                    val maxSize = UniqueIdStore.getPrefs().getInt("docid_size", 1000)
                    pushDao.deleteDocument(maxSize)
                }
            }
        }
    }

    /**
     * A maxVersion of 0 or less turns the check off, so minVersion alone never rejects. Example:
     * min 100, max 200: version 250 fails, 150 passes. With max 0 and min 500, version 100 passes.
     */
    fun verifyVersion(json: JSONObject): Boolean {
        var maxVersion = 0
        var minVersion = 0
        try {
            maxVersion = json.optInt("maxVersion")
            minVersion = json.optInt("minVersion")
        } catch (e: JSONException) {
            LogRecorder.e(6, "BaseNotificationHelper", "verifyVersion JSONException", e)
        }
        if (maxVersion > 0 && (AppInfo.getVersionCode() > maxVersion || AppInfo.getVersionCode() < minVersion || minVersion > maxVersion)) {
            LogRecorder.d(5, "BaseNotificationHelper", "showFCMNotification fail, minVersion=$minVersion, maxVersion=$maxVersion, versionCode=${AppInfo.getVersionCode()}")
            return false
        }
        return true
    }

    /**
     * Does nothing when no launch activity is available. The item gets a PendingIntent, its
     * channel is set up, and the notification is posted either directly or after its big picture
     * loads.
     */
    fun showNotification(item: NotificationItem, extras: Bundle) {
        this.getMainActivityClass()?.let { activityClass ->
            val intent = Intent(context, activityClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtras(extras)
                // Intent matching compares categories, so a time-based category keeps each
                // PendingIntent from matching an earlier one that used the same request code 0.
                addCategory(System.currentTimeMillis().toString())
            }
            val requestCode = 0
            // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there.
            val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flag)
            item.pendingIntent = pendingIntent
            val generator = NotificationGenerator(context)
            val manager = notificationManager
            val groupEnabled = isGroupEnabled()
            maxShowCount
            // The value left by the latest parseItem call, so that call must be for this item.
            val hideId = hiddenNotificationId
            generator.manager = manager
            generator.item = item
            generator.groupEnabled = groupEnabled
            generator.hideNotificationId = hideId
            val pushType = item.pushType
            // Channels exist from API 26. Ungrouped items and pushType 0 keep the generator's
            // default channel. Creating a channel whose ID already exists does not reset the
            // user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Grouped pushes get their own channel per category
                if (generator.groupEnabled) {
                    if (pushType == 1) {
                        generator.channelId = "fcm_interest"
                        generator.channelName = "Interest"
                    } else if (pushType == 2) {
                        generator.channelId = "fcm_relation"
                        generator.channelName = "Relation"
                    }
                }
                val channel = NotificationChannel(generator.channelId, generator.channelName, NotificationManager.IMPORTANCE_MAX)
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.setBypassDnd(true)
                channel.vibrationPattern = longArrayOf(100L, 200L, 200L, 100L)
                generator.manager.createNotificationChannel(channel)
            }
            if (!TextUtils.isEmpty(item.bigPic)) {
                // Example: a 1080 px screen at density 3 gives width 1080 - 132 = 948 and height
                // 450, under the 510 px cap for 170 dp.
                val width = DisplayUtils.getScreenWidth(generator.context) - DisplayUtils.dp2px(generator.context, 44)
                var height = (width * 0.475f).toInt()
                val maxHeight = DisplayUtils.dp2px(generator.context, 170)
                if (height > maxHeight) {
                    height = maxHeight
                }
                val appContext = generator.context.applicationContext
                val url = item.bigPic
                val cornerRadius = generator.imageStyle.getCornerRadius(generator.context)
                val callback = BigPictureCallback(item, generator)
                // Load the big picture first; the callback posts the notification
                if (!ImageUtils.isContextDestroyed(appContext)) {
                    val options = RequestOptions()
                    // The size is overridden only when at least one dimension is positive.
                    if (width > 0 || height > 0) {
                        options.override(width, height)
                    }
                    if (cornerRadius > 0) {
                        options.transform(CenterCrop(), ImageUtils.roundedCorners(cornerRadius))
                    }
                    Glide.with(appContext).asBitmap().load(url).apply(options).into(BitmapCallbackTarget(callback))
                }
            } else {
                generator.postNotification(item, false)
            }
        }
    }

    /**
     * A null result makes showNotification return without posting.
     */
    private fun getMainActivityClass(): Class<*>? = AppStateManager.getInstance().getLaunchActivity()

    /**
     * Returns true when the check does not apply: no docId, no pushType, or a strategy other than
     * 1 or 2. Otherwise it looks up the docId on the IO dispatcher. A new docId is stored, the
     * table is trimmed to the stored limit, and true is returned. A known docId returns false.
     */
    private suspend fun verifyDocId(json: JSONObject): Boolean {
        var allowDocIdCheck = true
        var docId = ""
        var pushType = ""
        try {
            docId = json.optString("docId")
            pushType = json.optString("pushType")
        } catch (e: JSONException) {
            LogRecorder.e(6, "BaseNotificationHelper", "verifyUniqueId JSONException", e)
        }
        if (docId.isNotEmpty() && pushType.isNotEmpty() && hasValidStrategy(json)) {
            allowDocIdCheck = withContext(CoroutineDispatchers.io()) {
                val pushDao = PushDatabase.instance.recordPushDao()
                val isDocumentExist = pushDao.isDocumentExist(docId)
                if (!isDocumentExist) {
                    pushDao.saveDocument(DocumentRecord(docId))
                    val maxSize = UniqueIdStore.getPrefs().getInt("docid_size", 1000)
                    pushDao.deleteDocument(maxSize)
                }
                !isDocumentExist
            }
        }
        return allowDocIdCheck
    }
}
