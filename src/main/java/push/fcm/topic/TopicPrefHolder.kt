/*
 * Lazily opens the "push_topic_pref" store on the first provider() call and returns that same
 * instance afterwards.
 */
package push.fcm.topic

import app.util.PrefStore
import com.alnevia.push.fcm.pushprocess.PushProcessProvider

class TopicPrefHolder {
    private val prefs: PrefStore by lazy {
        PrefStore("push_topic_pref")
    }

    fun provider(): PrefStore {
        return prefs
    }
}
