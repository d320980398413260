package app.report2

import app.core.Factory

object EventTracker {
    var factory: Factory<Reporter>? = null

    class TrackerBuilder {
        /**
         * Lazy caches a null result, so a null factory on first use makes this builder a no-op for
         * good.
         */
        private val lazyTracker = lazy { factory?.create() }

        fun put(key: String, value: Any?): TrackerBuilder {
            tracker?.reportField(key, value)
            return this
        }

        val tracker: Reporter?
            get() {
                val value = lazyTracker.value
                return value
            }

        fun flush() {
            tracker?.flush()
        }

        fun setTag(tag: String): TrackerBuilder {
            tracker?.reportEvent(tag)
            return this
        }
    }
}
