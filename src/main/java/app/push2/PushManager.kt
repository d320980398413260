/*
 * Wraps the OPPO push SDK and the push data helper. register initialises the SDK, records whether
 * the device supports it, and hands results to a PushCallbackAdapter, which writes the shared
 * token field. getToken instead asks a provider for the token on a background dispatcher. setTopic
 * and unsetTopic skip empty topics and read the new-user flag on the calling thread. On the main
 * thread they launch the subscription call in a background scope; on any other thread they make
 * the call directly. The two size savers store positive counts in the unique-id preferences.
 */
package app.push2

import android.os.Looper
import app.coroutine.CoroutineProvider as AppDispatchers
import app.config2.AppContext
import app.push.pushprocess.PushDataHelper
import app.push.report.PushUniqueCache as UniqueIdStore
import app.util.UserUtils
import com.heytap.msp.push.HeytapPushManager
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

object PushManager {
    interface RegisterCallback {
        fun onRegister(errCode: Int, regId: String);
        fun onUnRegister(errCode: Int);
    }

    /**
     * Written by PushCallbackAdapter; it is empty until a registration result arrives and again
     * after an unregistration.
     */
    var token = ""

    /**
     * Set to true only when the SDK reports support; nothing here resets it to false.
     */
    var opushSupported = false
        private set

    @JvmStatic
    suspend fun getToken(): String? {
        AppMethodBeat.i(60949);
        // The provider call runs on the background dispatcher. The result is null when the
        // provider returns no bundle or the bundle holds no token entry.
        val token = withContext(AppDispatchers.backgroundDispatcher()) {
            AppMethodBeat.i(60888);
            val bundle = PushDataHelper.callProvider("getToken")
            val token = bundle?.getString("token")
            AppMethodBeat.o(60888);
            token;
        }
        AppMethodBeat.o(60949);
        return token;
    }

    /**
     * 初始化并注册 OPPO push
     */
    fun register(appKey: String, appSecret: String, callback: RegisterCallback) {
        AppMethodBeat.i(60978);
        // Any exception from init or register is logged and swallowed; if it is thrown before the
        // support check passes, opushSupported stays false.
        try {
            HeytapPushManager.init(AppContext.getApplication(), AppContext.instance.isDebug)
            if (HeytapPushManager.isSupportPush(AppContext.getApplication())) {
                opushSupported = true
                HeytapPushManager.register(AppContext.getApplication(), appKey, appSecret, PushCallbackAdapter(callback))
                LogRecorder.d(4, "PushManager", "support OPush");
            } else {
                LogRecorder.d(4, "PushManager", "not support OPush");
            }
        } catch (e: Exception) {
            LogRecorder.e(6, "PushManager", "init OPush error", e);
        }
        AppMethodBeat.o(60978);
    }

    /**
     * 记录unique id数量
     */
    @JvmStatic
    fun saveUniqueIdSize(size: Int) {
        AppMethodBeat.i(60980);
        AppMethodBeat.i(60643);
        // Zero or negative sizes are ignored, so a stored count is never overwritten by them.
        if (size > 0) {
            UniqueIdStore.INSTANCE.getPrefs().putInt("unique_id_size", size)
            LogRecorder.d(3, "PushUniqueHelper", "saveUniqueIdSize:$size");
        }
        AppMethodBeat.o(60643);
        AppMethodBeat.o(60980);
    }

    /**
     * 记录doc id数量
     */
    @JvmStatic
    fun saveDocIdSize(size: Int) {
        AppMethodBeat.i(60982);
        AppMethodBeat.i(60651);
        if (size > 0) {
            UniqueIdStore.INSTANCE.getPrefs().putInt("docid_size", size)
            LogRecorder.d(3, "PushUniqueHelper", "saveDocIdSize:$size");
        }
        AppMethodBeat.o(60651);
        AppMethodBeat.o(60982);
    }

    /**
     * 设置push sdk的topic接口
     * 主动设置push topic标签
     * @param topic
     */
    @JvmStatic
    fun setTopic(topic: String?, isDate: Boolean = false) {
        AppMethodBeat.i(60952);
        if (topic.isNullOrEmpty()) {
            AppMethodBeat.o(60952);
            return
        }
        //new user flag
        val newUserFlag = UserUtils.INSTANCE.isNewUserSync();
        // On the main thread, this method returns before the launched subscription finishes; on
        // other threads, the subscription completes before the method returns.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            AppDispatchers.backgroundScope().launch {
                PushDataHelper.subscribeTopic(topic, isDate, newUserFlag)
            }
        } else {
            PushDataHelper.subscribeTopic(topic, isDate, newUserFlag)
        }
        AppMethodBeat.o(60952);
    }

    @JvmStatic
    fun unsetTopic(topic: String?, isDate: Boolean) {
        AppMethodBeat.i(60959);
        if (topic.isNullOrEmpty()) {
            AppMethodBeat.o(60959);
            return
        }
        //new user flag
        val newUserFlag = UserUtils.INSTANCE.isNewUserSync();
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            AppDispatchers.backgroundScope().launch {
                PushDataHelper.unsubscribeTopic(topic, isDate, newUserFlag)
            }
        } else {
            PushDataHelper.unsubscribeTopic(topic, isDate, newUserFlag)
        }
        AppMethodBeat.o(60959);
    }
}
