/*
 * Exposes Firebase Messaging operations through ContentProvider.call, keyed by method name, and
 * leaves the CRUD overrides as stubs. For subscribe and unsubscribe it first checks
 * TopicPrefHolder preferences and skips work already done, then launches a retry object on the
 * work scope, passing the provider itself. getToken blocks the caller on a latch until
 * FcmTokenFetchListener fills the shared reference. onCreate must run before anything reads
 * appContext, because it sets that field, wraps the crash handler and initializes FirebaseApp.
 * Finished unsubscriptions reach the main process through an explicit broadcast to
 * PushMainReceiver.
 */
package com.alnevia.push.fcm.pushprocess

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import app.crash.SafeUncaughtHandler
import push.fcm.topic.FcmTokenFetchListener
import push.fcm.topic.SubscribeTopicRetry
import push.fcm.topic.TopicPrefHolder
import push.fcm.topic.UnsubscribeTopicRetry
import app.push.report.TrackEventBroadcaster
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.fcm.mainprocess.PushMainReceiver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import lib.common.core.info.AppInfo
import app.coroutine.AppDispatchers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Content provider of the push process that performs the Firebase Messaging operations.
 */
class PushProcessProvider : ContentProvider() {

    companion object {
        val authority: String by lazy {
            "content://".plus(AppInfo.packageName).plus(".fcmpush")
        }

        /**
         * 8 hours expressed in seconds, which is 28,800.
         */
        val cacheTtlSeconds = TimeUnit.HOURS.toSeconds(8L)

        /**
         * lateinit, so reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }


    /**
     * Created on first use, inside call, not when the provider is constructed.
     */
    private val store by lazy {
        TopicPrefHolder()
    }

    /**
     * Setting both the package and the component limits delivery to this app's PushMainReceiver.
     * If the provider has no context, nothing is sent.
     */
    private fun sendUnsubscribeBroadcast(topic: String) {
        context?.let { ctx ->
            ctx.sendBroadcast(Intent().apply {
                setPackage(ctx.applicationInfo.packageName)
                component = ComponentName(ctx, PushMainReceiver::class.java)
                action = "com.alnevia.push.fcm.mainprocess.ACTION_UNSUBSCRIBE_TOPIC"
                putExtra("topic", topic)
            })
        }
    }

    /**
     * Only getToken returns its own Bundle. Every other branch falls through to super.call.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            "subscribeTopic" -> {
                if (arg != null) {
                    // A missing extras bundle or flag means false.
                    val isDate = extras?.getBoolean("is_date", false) ?: false
                    AppMethodBeat.i(60878)
                    // Date topics are checked against the single string under "topic_date", so
                    // they count as subscribed only on an exact match. Other topics use a
                    // per-topic boolean that defaults to false.
                    val isSubscribed = if (isDate) {
                        arg == store.preferences.getString("topic_date", "")
                    } else {
                        store.preferences.getBoolean(arg, false)
                    }
                    AppMethodBeat.o(60878)
                    if (!isSubscribed) {
                        AppMethodBeat.i(60613)
                        TrackEventBroadcaster.broadcastTrackEvent(
                            "subscribe_topic_start",
                            HashMap<String, String>().apply {
                                put("topic", arg)
                                put("action", "subscribe")
                            }
                        )
                        AppMethodBeat.o(60613)
                        val isNewUser = extras?.getBoolean("is_new_user", false) ?: false
                        // Gives 6 when is_new_user is true and 1 otherwise, including when extras
                        // is null.
                        val userType = if (isNewUser) 6 else 1
                        // elapsedRealtime is monotonic and is unaffected by wall-clock changes.
                        val startTime = SystemClock.elapsedRealtime()
                        // Starts at 0 and is shared by reference with the retry object.
                        val retryCount = Ref.IntRef()
                        AppDispatchers.workScope().launch {
                            SubscribeTopicRetry(
                                userType,
                                arg,
                                retryCount,
                                this@PushProcessProvider,
                                isDate,
                                startTime
                            ).execute()
                        }
                    }
                }
            }
            "unSubscribeTopic" -> {
                if (arg != null) {
                    val isDate = extras?.getBoolean("is_date", false) ?: false
                    AppMethodBeat.i(60891)
                    val isUnsubscribed = if (isDate) {
                        arg == store.preferences.getString("unset_topic_date", "")
                    } else {
                        // Defaults to true, so a topic with no stored flag counts as still
                        // subscribed, and an unsubscribe is attempted.
                        !store.preferences.getBoolean(arg, true)
                    }
                    AppMethodBeat.o(60891)
                    if (isUnsubscribed) {
                        // Already unsubscribed: only the main process is notified, and Firebase is
                        // not called again.
                        sendUnsubscribeBroadcast(arg)
                    } else {
                        val isNewUser = extras?.getBoolean("is_new_user", false) ?: false
                        val userType = if (isNewUser) 6 else 1
                        val retryCount = Ref.IntRef()
                        AppDispatchers.workScope().launch {
                            UnsubscribeTopicRetry(
                                userType,
                                arg,
                                retryCount,
                                this@PushProcessProvider,
                                isDate
                            ).execute()
                        }
                    }
                }
            }
            "getToken" -> {
                val token = Ref.ObjectRef<String>()
                val latch = CountDownLatch(1)
                // The listener gets the latch and the reference. The token is read only after it
                // counts the latch down.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenFetchListener(latch, token))
                // Blocks until the token request has completed
                latch.await()
                return Bundle().apply {
                    putString("token", token.element)
                }
            }
            "deliveryBigQuery" -> {
                if (arg != null) {
                    // Only the exact string "true" enables export. Any other value disables it,
                    // and a null arg leaves the setting unchanged.
                    FirebaseMessaging.getInstance()
                        .setDeliveryMetricsExportToBigQuery(arg == "true")
                }
            }
            else -> {}
        }
        return super.call(method, arg, extras)
    }

    /**
     * Android runs a provider's onCreate on the main thread before Application.onCreate, so this
     * setup comes first in this process.
     */
    override fun onCreate(): Boolean {
        context?.applicationContext?.let { ctx ->
            appContext = ctx
            AppMethodBeat.i(60798)
            // The existing default handler is passed into SafeUncaughtHandler rather than
            // discarded.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(SafeUncaughtHandler(defaultHandler))
            AppMethodBeat.o(60798)
            // The default FirebaseApp must exist before FirebaseMessaging.getInstance is used in
            // call.
            FirebaseApp.initializeApp(ctx)
        }
        // Returns true even when context is null, in which case appContext stays uninitialized.
        return true
    }

    /**
     * This provider holds no rows: insert and query return null, update and delete report 0 rows,
     * and getType returns null.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
