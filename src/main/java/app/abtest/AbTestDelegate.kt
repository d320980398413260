package app.abtest

import lib.common.abtest.core.ABTestManager
import kotlin.reflect.KProperty

class AbTestDelegate<T : Any>(private val sync: Boolean, private val valueClass: Class<T>) {
    private var initializer: (() -> T)? = {
        val key = valueClass.getAnnotation(ABTestKey::class.java)?.key
            ?: throw RuntimeException("${valueClass.name} should add @ABTestKey annotation")
        ABTestManager.configProvider.getConfig(key, valueClass)
    }

    /**
     * This is a sentinel rather than null, so a config that was loaded stays distinguishable from
     * one not yet loaded.
     */
    @Volatile
    private var cachedValue: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    fun getValue(property: KProperty<*>): T {
        if (cachedValue !== Uninitialized) {
            return cachedValue as T
        }
        return if (sync) {
            // Double-checked: the volatile read above skips the lock once loaded. The initializer
            // is dropped after its single use.
            synchronized(this) {
                if (cachedValue === Uninitialized) {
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
}
