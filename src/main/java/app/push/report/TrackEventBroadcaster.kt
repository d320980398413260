/*
 * Forwards a tracking event from the push process to the main process as an explicit broadcast,
 * carrying the event key and its parameters serialized to JSON.
 */
package app.push.report

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.util4.JsonUtils
import com.alnevia.push.fcm.mainprocess.PushMainReceiver
import com.alnevia.push.fcm.pushprocess.PushProcessProvider

@SuppressLint("BroadcastReceiverProtect")
object TrackEventBroadcaster {
    fun broadcastTrackEvent(eventKey: String?, params: Map<String?, Any?>?, additionEventKey: String? = null) {
        // Without an application context nothing is sent and the event is dropped.
        val context: Context = PushProcessProvider.appContext ?: return

        // hand the event over to the main process, which does the actual tracking
        Intent().apply {
            // Package and component together address this app's PushMainReceiver only.
            setPackage(context.applicationInfo.packageName)
            component = ComponentName(context, PushMainReceiver::class.java)
            action = "com.alnevia.push.fcm.mainprocess.ACTION_TRACK_EVENT"
            putExtra("event_key", eventKey)
            putExtra("event_params_json", JsonUtils.toJson(params))
        }.let {
            context.sendBroadcast(it)
        }
    }
}
