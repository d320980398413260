package app.firebase

import app.abtest2.ABTestKey
import app.abtest2.RemoteConfig
import kotlin.reflect.KProperty

/**
 * A property read once from the remote config under its class's @ABTestKey key, then kept; with
 * sync, concurrent first reads wait for one another.
 */
class RemoteConfigDelegate<T : Any>(private val sync: Boolean, private val type: Class<T>) {
    private val value: Lazy<T> = lazy(if (sync) LazyThreadSafetyMode.SYNCHRONIZED else LazyThreadSafetyMode.NONE) {
        val key = type.getAnnotation(ABTestKey::class.java)?.key
            ?: throw RuntimeException("${type.name} should add @ABTestKey annotation")
        RemoteConfig.configStore.getConfig(key, type)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value.value
}
