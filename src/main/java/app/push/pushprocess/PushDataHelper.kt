/*
 * Sends push requests to PushProcessProvider through ContentResolver.call, naming each operation
 * by a method string. Topic calls pass the topic as arg and the is_date and is_new_user flags in a
 * Bundle. Delivery reporting passes the boolean as "true" or "false". Any Exception is logged and
 * returns null.
 */
package app.push.pushprocess

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import app.config2.AppContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.fcm.pushprocess.PushProcessProvider
import miui.common.log.LogRecorder

object PushDataHelper {
    @JvmStatic
    fun subscribeTopic(topic: String, isDate: Boolean, isNewUser: Boolean) {
        AppMethodBeat.i(60895)
        val bundle = Bundle()
        bundle.putBoolean("is_date", isDate)
        bundle.putBoolean("is_new_user", isNewUser)
        callProvider("subscribeTopic", topic, bundle)
        AppMethodBeat.o(60895)
    }

    @JvmStatic
    fun unsubscribeTopic(topic: String, isDate: Boolean, isNewUser: Boolean) {
        AppMethodBeat.i(60901)
        val bundle = Bundle()
        bundle.putBoolean("is_date", isDate)
        bundle.putBoolean("is_new_user", isNewUser)
        callProvider("unSubscribeTopic", topic, bundle)
        AppMethodBeat.o(60901)
    }

    @JvmStatic
    fun reportDeliveryBigQuery(isDelivery: Boolean) {
        AppMethodBeat.i(60906)
        callProvider("deliveryBigQuery", isDelivery.toString())
        AppMethodBeat.o(60906)
    }

    // Forwards the call to the push process through its content provider.
    fun callProvider(method: String, arg: String? = null, extras: Bundle? = null): Bundle? {
        AppMethodBeat.i(60909)
        return try {
            val contentResolver: ContentResolver = AppContext.get().getContentResolver()
            // The URI comes from PushProcessProvider.uriLazy; a value that is not a String throws
            // ClassCastException, which the catch below handles.
            val query: Bundle? = contentResolver.call(
                Uri.parse(PushProcessProvider.uriLazy.value as String),
                method,
                arg,
                extras
            )
            // AppMethodBeat.o runs on both the success and failure paths, so each i call has a
            // matching o.
            AppMethodBeat.o(60909)
            query
        } catch (e2: Exception) {
            // The method name is logged so the failing operation can be identified.
            LogRecorder.e(6, "PushDataHelper", "method:$method", e2)
            AppMethodBeat.o(60909)
            null
        }
    }
}
