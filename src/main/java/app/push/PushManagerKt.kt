@file:JvmName("PushManagerKt")

package app.push

import android.os.Bundle
import android.os.Looper
import app.coroutine.CoroutineProvider
import app.util.UserUtils
import push.data.PushDataHelper
import app.push2.PushManager as PushUniqueHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

interface PushCallback {
    fun onRegister(code: Int, token: String?)

    fun onUnRegister(code: Int)
}

var pushEnabled: Boolean = false

fun setTopic(topic: String?, isDate: Boolean = false) {
    AppMethodBeat.i(48225);
    // A null or empty topic is ignored, but the AppMethodBeat in/out pair still runs.
    if (!(topic == null || topic.length == 0)) {
        // Read on the calling thread, so the launched work uses the value from the time of the
        // call.
        val isNewUser = UserUtils.INSTANCE.isNewUserSync()
        // Keep the main thread free: hand the work to the coroutine scope when called from it
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // On the main thread this returns before the topic is stored, so callers cannot rely
            // on it being set yet. Off the main thread it runs synchronously.
            CoroutineProvider.ioScope().launch {
                PushDataHelper.subscribe(topic, isDate, isNewUser)
            }
        } else {
            PushDataHelper.subscribe(topic, isDate, isNewUser)
        }
    }
    AppMethodBeat.o(48225);
}

fun unsetTopic(topic: String?, isDate: Boolean) {
    AppMethodBeat.i(48227);
    if (!(topic == null || topic.length == 0)) {
        val isNewUser = UserUtils.INSTANCE.isNewUserSync()
        // Keep the main thread free: hand the work to the coroutine scope when called from it
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // As in setTopic, returns before the topic is removed when called on the main thread.
            CoroutineProvider.ioScope().launch {
                PushDataHelper.unsubscribe(topic, isDate, isNewUser)
            }
        } else {
            PushDataHelper.unsubscribe(topic, isDate, isNewUser)
        }
    }
    AppMethodBeat.o(48227);
}

suspend fun getToken(): String? {
    AppMethodBeat.i(48223);
    // Returns null when the call yields no bundle or the bundle has no "token" entry.
    val token = withContext(CoroutineProvider.io()) {
        val bundle: Bundle? = PushDataHelper.helper.callProvider("getToken", null, null)
        bundle?.getString("token")
    }
    AppMethodBeat.o(48223);
    return token
}

private var lastTopic:String = ""

fun saveUniqueIdSize(size: Int) {
    AppMethodBeat.i(48231);
    PushUniqueHelper.saveUniqueIdSize(size);
    AppMethodBeat.o(48231);
}

fun saveDocIdSize(size: Int) {
    AppMethodBeat.i(48232);
    PushUniqueHelper.saveDocIdSize(size);
    AppMethodBeat.o(48232);
}
