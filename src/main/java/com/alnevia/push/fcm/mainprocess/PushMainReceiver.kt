/*
 * Routes broadcasts, by action string, to one of four handlers: record a tracking event, update
 * the stored token, unsubscribe from a topic, or show a notification. The event and notification
 * handlers start coroutines on shared scopes, so onReceive returns without waiting for them. The
 * token and topic handlers run straight away on the receiver's thread. A null intent, a missing
 * required extra or an unknown action does nothing.
 */
package com.alnevia.push.fcm.mainprocess

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.mainprocess.ShowNotificationCoroutine
import app.push.mainprocess.TrackEventCoroutine
import app.main.push.subscription.TopicUnsubscriber
import app.main.push.token.AppStateManager
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch
import app.coroutine.AppDispatchers

class PushMainReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Each AppMethodBeat.i is paired with an AppMethodBeat.o of the same id on every path,
        // including branches that skip their work.
        AppMethodBeat.i(60911)
        if (intent != null) {
            when (intent.action) {
                "com.alnevia.push.fcm.mainprocess.ACTION_TRACK_EVENT" -> {
                    AppMethodBeat.i(60920)
                    val eventKey = intent.getStringExtra("event_key")
                    if (eventKey != null) {
                        AppMethodBeat.i(60927)
                        // The launched coroutine keeps the intent and event key after onReceive
                        // has returned.
                        AppDispatchers.eventScope().launch {
                            TrackEventCoroutine(intent, eventKey).invoke()
                        }
                        AppMethodBeat.o(60927)
                    }
                    AppMethodBeat.o(60920)
                }

                "com.alnevia.push.fcm.mainprocess.ACTION_UPDATE_TOKEN" -> {
                    AppMethodBeat.i(60932)
                    val newToken = intent.getStringExtra("param_new_token")
                    if (newToken != null) {
                        // Runs synchronously before onReceive returns.
                        AppStateManager.getInstance().updateToken(newToken)
                    }
                    AppMethodBeat.o(60932)
                }

                "com.alnevia.push.fcm.mainprocess.ACTION_UNSUBSCRIBE_TOPIC" -> {
                    AppMethodBeat.i(60940)
                    val topic = intent.getStringExtra("topic")
                    if (topic != null) {
                        // PushProcessProvider.sendUnsubscribeBroadcast supplies the "topic" extra
                        // for this action.
                        TopicUnsubscriber.unsubscribe(topic)
                    }
                    AppMethodBeat.o(60940)
                }

                "com.alnevia.push.fcm.mainprocess.ACTION_MSG_CONTENT" -> {
                    AppMethodBeat.i(60915)
                    // With no context the notification is silently skipped.
                    if (context != null) {
                        AppDispatchers.workScope().launch {
                            ShowNotificationCoroutine(
                                intent,
                                context
                            ).invoke()
                        }
                    }
                    AppMethodBeat.o(60915)
                }
            }
        }
        AppMethodBeat.o(60911)
    }
}
