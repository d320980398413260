package app.viewmodel

/**
 * A global and short-lived store; a value is removed once it is taken.
 */
object TransientStore {
    private val store = hashMapOf<String, Any?>()

    /**
     * Taking removes the entry, so a second take of that key gets null.
     */
    fun <T> take(key: String): T? {
        return (store[key]?.let {
            store.remove(key)
            it
        }) as T?
    }

    fun <T> put(key: String, value: T) {
        store[key] = value
    }
}
