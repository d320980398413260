/*
 * Builds and posts push notifications for a NotificationItem, using custom RemoteViews layouts
 * from a style factory chosen by SDK level. downloadImageAndNotify loads the small image on the IO
 * scope. A loaded bitmap goes to customNotifyCoroutine; otherwise a fallback may load the app
 * icon. Either way the download outcome is reported. notifyAsync cancels an earlier id on the main
 * scope, then builds the views and posts on the IO scope. item and manager must be assigned before
 * notifyAsync's coroutines run. The AppMethodBeat i/o pairs bracket each method with trace
 * markers.
 */
package push.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.push.report.PushReportHelper
import app.error.ErrorReporter
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import kotlin.jvm.internal.Ref
import lib.common.app.info.AppInfo
import app.coroutine.AppDispatchers
import miui.common.log.LogRecorder
import push.config.NotificationItem
import push.notification.style.NewNotificationStyle
import push.notification.style.NotificationStyle
import push.notification.style.NotificationViewFactory

class NotificationGenerator(private val context: Context) {
    /**
     * Read by buildNotification and notifyAsync; accessing it before assignment throws.
     */
    lateinit var item: NotificationItem
    lateinit var manager: NotificationManager
    /**
     * When true, buildNotification marks every notification as a group summary and picks a group
     * key from item.pushType.
     */
    var isGrouped: Boolean = false
    var channelId: String = "fcm_default"
    var channelName = "Default"
    /**
     * A negative value means there is nothing to cancel. This field is what gets cancelled, while
     * posting uses item.notificationId.
     */
    var notificationId = -1

    /**
     * Created once on first access: SDK 31 (Android 12) and above gets NewNotificationStyle, older
     * releases get NotificationStyle. Each branch closes the trace marker before yielding the
     * value.
     */
    private val styleFactory: NotificationViewFactory by lazy {
        AppMethodBeat.i(60470);
        // 兼容Android 12
        if (Build.VERSION.SDK_INT >= 31) {
            AppMethodBeat.o(60470);
            NewNotificationStyle()
        } else {
            AppMethodBeat.o(60470);
            NotificationStyle()
        }
    }

    /**
     * Shared builder: default app icon as large icon, HTML-parsed title and body, auto-cancel, max
     * priority and public visibility. setDefaults(-1) enables every default: sound, vibration and
     * lights.
     */
    private fun buildNotification(title: String, body: String, pendingIntent: PendingIntent): NotificationCompat.Builder {
        AppMethodBeat.i(60567);
        return NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_push_smallicon).apply {
            setLargeIcon(BitmapFactory.decodeResource(context.resources, AppInfo.getDefaultIconResId()))
            setContentTitle(Html.fromHtml(title))
            setContentText(Html.fromHtml(body))
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())
            setPriority(NotificationCompat.PRIORITY_MAX)
            setContentIntent(pendingIntent)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setDefaults(-1)
            if (isGrouped) {
                setGroupSummary(true)
                // Example: pushType 1 gives the interest group, 2 the relation group, and any
                // other value the default group.
                setGroup(when (item.pushType) {
                    1 -> "zili_group_interest"
                    2 -> "zili_group_relation"
                    else -> "zili_group_default"
                })
            }
        }.also {
            AppMethodBeat.o(60567);
        }
    }

    private fun getViewFactory(): NotificationViewFactory {
        AppMethodBeat.i(60524);
        return styleFactory.also {
            AppMethodBeat.o(60524);
        }
    }

    /**
     * Returns at once. The factory's loadImage runs on the IO scope and delivers the bitmap, or
     * null, to the callback.
     */
    private fun loadImageByStyle(url: String, imageStyle: Int, callback: (Bitmap?) -> Unit) {
        AppMethodBeat.i(60561);
        CoroutineUtils.launch(AppDispatchers.ioScope()) {
            AppMethodBeat.i(60437);
            getViewFactory().loadImage(context, url, imageStyle, callback)
            AppMethodBeat.o(60437);
        }
        AppMethodBeat.o(60561);
    }

    /**
     *
     * 通知样式：
     * [type] == 1 自定义通知
     * [type] == 2 自定义通知，展开后为大图通知
     *
     */
    fun notifyAsync(type: Int, hasHead: Boolean, icon: Bitmap? = null, bigPic: Bitmap? = null, blurBkg: Bitmap? = null,
                    smallBlurBkg: Bitmap? = null) {
        AppMethodBeat.i(60553);
        // Returns before anything is posted. Cancelling runs on the main scope, then building and
        // notifying move to a separate IO coroutine.
        CoroutineUtils.launch(AppDispatchers.mainScope()) {
            AppMethodBeat.i(60442);
            if (notificationId >= 0) manager.cancel(notificationId)

            CoroutineUtils.launch(AppDispatchers.ioScope()) {
                val views: RemoteViews
                AppMethodBeat.i(60417);

                // Any type other than 1 or 2 builds and posts nothing.
                when (type) {
                    1 -> {
                        views = getViewFactory().createCustomView(context, item, icon, hasHead, smallBlurBkg)
                        buildNotification(item.title, item.body, item.pendingIntent).apply {
                            setCustomContentView(views)
                            manager.notify(item.notificationId, build())
                        }
                        LogRecorder.d(4, TAG, "notify custom: id=${item.notificationId}")
                    }
                    2 -> {
                        views = getViewFactory().createCustomView(context, item, icon, hasHead, smallBlurBkg);
                        val expandView = getViewFactory().createExpandedView(context, item, bigPic, blurBkg)
                        buildNotification(item.title, item.body, item.pendingIntent).apply {
                            setCustomContentView(views)
                            // The collapsed view doubles as the heads-up view; the expanded view
                            // shows the big picture over blurBkg.
                            setCustomHeadsUpContentView(views)
                            setCustomBigContentView(expandView)
                            // A failure from notify is wrapped with the big picture URL and id,
                            // then logged and reported instead of propagating out of the
                            // coroutine.
                            try {
                                manager.notify(item.notificationId, build())
                                LogRecorder.d(4, TAG, "notify big pic: id=${item.notificationId}")
                            } catch (e: Exception) {
                                RuntimeException("notify bigpic url=${item.bigPicUrl}, id=${item.notificationId} ", e).also {
                                    LogRecorder.e(6, TAG, "notify bigpic", it)
                                    ErrorReporter.report(it)
                                }
                            }
                        }
                    }
                }
                AppMethodBeat.o(60417);
            }
            AppMethodBeat.o(60442);
        }
        AppMethodBeat.o(60553);
    }

    fun downloadImageAndNotify(item: NotificationItem, hasBigPic: Boolean) {
        AppMethodBeat.i(60547);
        // Starts true and becomes false when the icon URL is empty or null, so the layout omits
        // the head. It is a Ref so the lambda and customNotifyCoroutine share it.
        val hasHead = Ref.BooleanRef().apply { element = true }
        loadImageByStyle(item.iconUrl.let {
            if (TextUtils.isEmpty(it)) {
                hasHead.element = false
                AppIconHolder.getIconUri()
            } else {
                it
            }
        }, item.smallImgStyle) {bitmap ->
            AppMethodBeat.i(60560);
            var bigPicDownloadSuc: Boolean? = null
            // With a bitmap, building continues in customNotifyCoroutine on the IO scope. With
            // null, the app icon is reloaded only when the pattern is off; otherwise nothing is
            // posted from here.
            bitmap?.let {
                CoroutineUtils.launch(AppDispatchers.ioScope()) {
                    customNotifyCoroutine(item, bitmap, this@NotificationGenerator, hasHead)
                }
            } ?: run {
                // small image not loaded and pattern disabled: load the default app icon instead
                if (!item.isPatternEnabled()) {
                    loadImageByStyle(AppIconHolder.getIconUri(), item.smallImgStyle, noPicNotifyCallback(this))
                }
            }

            // No big picture is downloaded in this method. The report therefore gets false when
            // one was expected and null when none was.
            bigPicDownloadSuc = if(hasBigPic) false else null
            // hasHead here reports whether the small image loaded, not the empty-URL flag above.
            PushReportHelper.reportPushImageDownload(hasHead=(bitmap != null), bigPicDownloadSuc=bigPicDownloadSuc)
            LogRecorder.d(4, TAG, "imageDownload small:${bitmap != null}  big:$bigPicDownloadSuc")
            AppMethodBeat.o(60560);
        }
        AppMethodBeat.o(60547);
    }

    companion object {
        private const val TAG = "NotificationGenerator"

        /**
         * Only brackets class initialization with trace markers.
         */
        init {
            AppMethodBeat.i(60608);
            AppMethodBeat.o(60608);
        }
    }

}
