/*
 * Lazily loads and caches one config object for a class marked with the ABTestKey annotation from
 * either package, fetching it from RemoteConfig.configStore. The first getValue runs the
 * initializer and then drops it, and later calls return the cached value. The sync flag decides
 * whether that first load is guarded by a lock on the delegate.
 */
package app.abtest

import app.abtest2.RemoteConfig
import app.abtest2.UninitializedValue
import kotlin.reflect.KProperty

class AbTestDelegate<T : Any>(private val sync: Boolean, private val valueClass: Class<T>) {
    private var initializer: (() -> T)? = {
        // The app.abtest2 configs carry that package's ABTestKey.
        val key = valueClass.getAnnotation(ABTestKey::class.java)?.key
            ?: valueClass.getAnnotation(app.abtest2.ABTestKey::class.java)?.key
            ?: throw RuntimeException("${valueClass.name} should add @ABTestKey annotation")
        RemoteConfig.configStore.getConfig(key, valueClass)
    }

    /**
     * Holds the UninitializedValue sentinel until the first load; it is volatile so a value
     * written under the lock is seen by the unlocked fast-path read above it.
     */
    @Volatile
    private var cachedValue: Any? = UninitializedValue.INSTANCE

    @Suppress("UNCHECKED_CAST")
    fun getValue(property: KProperty<*>): T {
        if (cachedValue !== UninitializedValue.INSTANCE) {
            return cachedValue as T
        }
        return if (sync) {
            synchronized(this) {
                // Rechecked under the lock so that a thread that waited does not call the
                // initializer again after it was cleared.
                if (cachedValue === UninitializedValue.INSTANCE) {
                    cachedValue = initializer!!()
                    initializer = null
                }
                cachedValue as T
            }
        } else {
            cachedValue = initializer!!()
            initializer = null
            cachedValue as T
        }
    }

    /** Property-delegate form (`val x by AbTestDelegate(...)`). */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = getValue(property)
}
