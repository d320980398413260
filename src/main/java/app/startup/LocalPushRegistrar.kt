/*
 * Boolean callback that, when given true, registers a LocalPushReceiver on the application context
 * for screen-off, user-present and USB-state broadcasts; false does nothing.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import app.trace.Traces
import com.alnevia.push.localpush.LocalPushReceiver
import outline.Outlines

class LocalPushRegistrar(
    private val application: Application
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        if (enabled) {
            val context: Context = application
            // A new receiver is built on every call with true, so two such calls register two
            // receivers.
            val receiver = LocalPushReceiver()
            val filter = IntentFilter()
            filter.addAction("android.intent.action.SCREEN_OFF")
            filter.addAction("android.intent.action.USER_PRESENT")
            filter.addAction("android.hardware.usb.action.USB_STATE")
            // Registration errors are not rethrown; they are wrapped in a RuntimeException that
            // carries the message, then reported.
            try {
                context.registerReceiver(receiver, filter)
            } catch (e: Exception) {
                Traces.report(
                    RuntimeException(
                        Outlines.appendMessageAndBuild(e, Outlines.newBuilder("registerLocalPushReceiver, errMsg="))
                    )
                )
            }
        }
    }
}
