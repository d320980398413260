/*
 * Each TrackerBuilder creates a Reporter from the shared factory on first use and reuses that one
 * Reporter for every later call.
 */
package app.report2

import app.factory2.Factory

object EventTracker {
    var factory: Factory<Reporter>? = null

    class TrackerBuilder {
        /**
         * If factory is unset at first use, the null result is kept, so every later call on this
         * builder does nothing.
         */
        private val lazyTracker = lazy { factory?.create() }

        fun put(key: String, value: Any?): TrackerBuilder {
            tracker?.put(key, value)
            return this
        }

        val tracker: Reporter?
            get() {
                return lazyTracker.value
            }

        fun flush() {
            tracker?.send()
        }

        fun setTag(tag: String): TrackerBuilder {
            tracker?.removeTag(tag)
            return this
        }
    }
}
