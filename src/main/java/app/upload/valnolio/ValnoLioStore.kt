package app.upload.valnolio

import app.util.PrefStore

object ValnoLioStore {
    /**
     * Created on the first getPreferences() call and then reused; lazy synchronizes by default, so there
     * is only one instance.
     */
    private val store: PrefStore by lazy {
        PrefStore("follow_shot")
    }

    fun getPreferences(): PrefStore {
        return store
    }
}
