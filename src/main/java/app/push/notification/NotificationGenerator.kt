/*
 * Builds and posts custom-view push notifications. init must run first, because it stores the
 * manager and item used by every later post, sets the id to cancel, and picks and creates the
 * channel. showNotification and loadPictureAndShow load images through loadImageByStyle. They hand
 * the bitmaps to a job or callback, or, on the fallback path, straight to notifyAsync. notifyAsync
 * cancels the old notification on the main scope, then builds and posts the new one on the IO
 * scope with the view builder and buildNotification.
 */
package app.push.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.config2.AppContext
import app.coroutine.CoroutineProvider
import app.glide.CrashReporter
import push.config.NotificationItem
import app.push.notification.style.LegacyStyleViewBuilder
import app.push.notification.style.NewStyleViewBuilder
import app.push.notification.style.NotificationViewBuilder
import app.push.report.PushReportHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

class NotificationGenerator(private val context: Context) {
    /**
     * A negative value means nothing to cancel. Set from init's hiddenId and never cleared, so
     * every notifyAsync until the next init cancels that same id.
     */
    private var notificationId: Int = -1
    /**
     * Used for ungrouped pushes; init only overwrites these for types 1 and 2 and never resets
     * them.
     */
    private var channelId: String = "fcm_default"
    private var channelName: String = "Default"
    private var useGroupChannel: Boolean = false
    private lateinit var item: NotificationItem
    private lateinit var manager: NotificationManager

    // Android 12 (API 31) and above use the new view style
    private val generator: NotificationViewBuilder by lazy {
        // Chosen once per instance, on first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) NewStyleViewBuilder() else LegacyStyleViewBuilder()
    }


    fun showNotification(
        item: NotificationItem,
        hasBigPic: Boolean) {
        AppMethodBeat.i(47839)
        //used for custom notification head
        //使用自定义图标通知头像
        val hasHead = !TextUtils.isEmpty(item.iconUrl)

        // hasHead is true only when the item brings its own icon URL; otherwise the default icon
        // from IconUriHolder is loaded and the notification counts as headless.
        val iconUrl = if (!TextUtils.isEmpty(item.iconUrl)) item.iconUrl else IconUriHolder.getIconUri()
        loadImageByStyle(iconUrl, item.smallImgStyle) {
            AppMethodBeat.i(47863)

            // With a bitmap, CustomNotificationJob gets it with hasHead and hasBigPic on the IO
            // scope; if loading failed and the item has a pattern, nothing is posted here.
            if (it != null) {
                CoroutineProvider.getInstance().ioScope.launch {
                    CustomNotificationJob(this@NotificationGenerator, item, hasHead, hasBigPic, it).run()
                }
            } else if (!item.hasPattern()) {
                // As ImageLoadCallback does: a plain custom notification (type 1) without a head.
                loadImageByStyle(IconUriHolder.getIconUri(), item.smallImgStyle) { notifyAsync(1, false, it) }
            }

            // The big-picture flag is false when a big picture is expected, since this path loads
            // none, and null when there is none.
            PushReportHelper.reportPushImageDownload(it != null, if (hasBigPic) false else null)
            LogRecorder.d(4, "NotificationGenerator", "imageDownload small:${it != null}  big:${if (hasBigPic) false else null}")
            AppMethodBeat.o(47863)
        }
        AppMethodBeat.o(47839)
    }

    /**
     * Takes the manager and the item the next notification shows. hiddenId is the notification to
     * cancel before posting (-1 for none). With grouping on, pushes of type 1 and 2 get their own
     * channel from Android 8 (O); the channel is created on first use.
     */
    fun init(manager: NotificationManager, item: NotificationItem, groupEnabled: Boolean, maxShowCount: Int, hiddenId: Int) {
        this.manager = manager
        this.item = item
        this.useGroupChannel = groupEnabled
        this.notificationId = hiddenId
        // Below Android 8 no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (groupEnabled) {
                // Example: grouping on with pushType 2 picks "fcm_relation"/"Relation"; grouping
                // off leaves the current channel.
                if (item.pushType == 1) {
                    channelId = "fcm_interest"
                    channelName = "Interest"
                } else if (item.pushType == 2) {
                    channelId = "fcm_relation"
                    channelName = "Relation"
                }
            }
            // Creating an existing channel again changes none of its settings.
            val channel = android.app.NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MAX)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            channel.setBypassDnd(true)
            channel.vibrationPattern = longArrayOf(100L, 200L, 200L, 100L)
            manager.createNotificationChannel(channel)
        }
    }

    /** Loads item's big picture; BigPicCallback then posts the big-picture notification. */
    fun loadPictureAndShow(item: NotificationItem) {
        @Suppress("UNCHECKED_CAST")
        loadImageByStyle(item.bigPicUrl, item.style, BigPicCallback(this, item) as (Bitmap?) -> Unit)
    }

    /**
     * Type 1 posts only a collapsed custom view; type 2 adds the expanded view and reuses the
     * collapsed one for heads-up; any other type posts nothing. Returns at once, as cancelling and
     * posting happen in later coroutines; without a prior init the lateinit manager and item
     * throw.
     */
    fun notifyAsync(type: Int, hasHead: Boolean, icon: Bitmap? = null,
                    bigPic: Bitmap? = null, blurBkg: Bitmap? = null, smallBlurBkg: Bitmap? = null) {
        AppMethodBeat.i(47844)
        CoroutineProvider.getInstance().mainScope.launch {
            // cancel old one before show new one
            if (notificationId >= 0) {
                manager.cancel(notificationId)
            }
            CoroutineProvider.getInstance().ioScope.launch {
                //create customer notification
                //生成自定义通知
                if (type == 1) {
                    val smallContentView = generator.createCollapsedView(context, item, icon, hasHead, smallBlurBkg)
                    val builder = buildNotification(item.title, item.body, item.pendingIntent)
                    builder.setCustomContentView(smallContentView)
                    // Posted under item.id; exceptions on this path are not caught.
                    manager.notify(item.id, builder.build())
                    LogRecorder.d(4, "NotificationGenerator", "notify custom: id=${item.id}")
                } else if (type == 2) {
                    val smallContentView = generator.createCollapsedView(context, item, icon, hasHead, smallBlurBkg)
                    val largeContentView = generator.createExpandedView(context, item, bigPic, blurBkg)
                    val builder = buildNotification(item.title, item.body, item.pendingIntent)
                    builder.setCustomContentView(smallContentView)
                    builder.setCustomHeadsUpContentView(smallContentView)
                    builder.setCustomBigContentView(largeContentView)
                    // Failures while posting the big view are wrapped with the picture URL and id,
                    // then logged and recorded with the crash reporter instead of being thrown.
                    try {
                        manager.notify(item.id, builder.build())
                        LogRecorder.d(4, "NotificationGenerator", "notify big pic: id=${item.id}")
                    } catch (ex: Exception) {
                        val wrappedException = RuntimeException("notify bigpic url=${item.bigPicUrl}, id=${item.id} ", ex)
                        LogRecorder.e(6, "NotificationGenerator", "notify bigpic", wrappedException)
                        CrashReporter.recordException2(wrappedException)
                    }
                }
            }
        }
        AppMethodBeat.o(47844)
    }

    /**
     * Returns before loading. The callback is handed to the view builder's loadImage inside an IO
     * coroutine, so callers get their bitmap, or null on failure, later.
     */
    fun loadImageByStyle(url: String, style: Int, callback: (Bitmap?) -> Unit) {
        AppMethodBeat.i(47855)
        CoroutineProvider.getInstance().ioScope.launch {
            generator.loadImage(context, url, style, callback)
        }
        AppMethodBeat.o(47855)
    }

    /**
     * Shared base for both post types: title and body are parsed as HTML, the channel is the one
     * init chose, and tapping fires pendingIntent and dismisses the notification.
     */
    private fun buildNotification(title: String, content: String, pendingIntent: PendingIntent?): NotificationCompat.Builder {
        AppMethodBeat.i(47906)

        AppMethodBeat.i(47861)
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_push_smallicon)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, AppContext.instance.retryCount))
            setContentTitle(Html.fromHtml(title))
            setContentText(Html.fromHtml(content))
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())
            setPriority(NotificationCompat.PRIORITY_MAX)
            setContentIntent(pendingIntent)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // With grouping on, each notification becomes a group summary keyed by push type: 1
            // interest, 2 relation, anything else default.
            if (useGroupChannel) {
                setGroupSummary(true)
                val groupKey = when (item.pushType) {
                    1 -> {
                        "zili_group_interest"
                    }
                    2 -> {
                        "zili_group_relation"
                    }
                    else -> {
                        "zili_group_default"
                    }
                }
                setGroup(groupKey)
            }
        }
        AppMethodBeat.o(47861)

        AppMethodBeat.o(47906)
        return builder
    }
}
