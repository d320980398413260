/*
 * Exposes a preference store that the initializer builds once, on first access.
 */
package app.advideo

import app.util.PrefStore

object AdVideoStore {
    private val storeLazy = lazy(AdVideoStoreInitializer)

    val store: PrefStore
        get() {
            return storeLazy.value
        }
}
