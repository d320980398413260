/*
 * Tracks NSD registration listeners by service name so they can be unregistered later, and reads
 * whether the Enabled flag is set in the current rules.
 */
package app.nsd.helper

import android.content.Context
import android.net.nsd.NsdManager
import app.ThreadPoolHolder
import app.rules.RuleFlag
import app.rules.RulesManager
import java.util.HashMap

object NsdServiceHelper {
    // 存储已注册的监听器，以便后续注销
    val registeredListeners: HashMap<String, NsdManager.RegistrationListener> = hashMapOf()

    /**
     * 注销指定名称对应的已注册服务
     */
    fun unregisterListener(name: String) {
        val listener = registeredListeners[name]
        if (listener != null) {
            val nsdManager = ThreadPoolHolder.getApplication().getSystemService(Context.NSD_SERVICE)
                    as NsdManager
            try {
                nsdManager.unregisterService(listener)
            } catch (e: IllegalArgumentException) {
                // 监听器未注册时忽略
            }
            // The entry is removed even when unregisterService threw, so later calls for this name
            // do nothing.
            registeredListeners.remove(name)
        }
    }

    /**
     * 检查该功能是否已开启
     * @return true 如果已开启
     */
    fun isDiscoveryEnabled(): Boolean {
        val rulesManager = RulesManager
        val rulesPackage = rulesManager.getRules(ThreadPoolHolder.getContext())
        // False when the rules, their flags or the Enabled flag is missing.
        return rulesPackage?.flags?.contains(RuleFlag.Enabled) == true
    }
}
