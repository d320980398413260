package lib.base.trace

import android.os.Trace

/** Named sections in the system trace (systrace / Perfetto). */
object Tracker {

    /** One trace section: [begin] opens it under a name, [end] closes it on the same thread. */
    class Session {
        private var open = false

        fun begin(name: String) {
            // Section names longer than 127 characters are rejected by the platform.
            Trace.beginSection(name.take(127))
            open = true
        }

        fun end() {
            if (open) {
                Trace.endSection()
                open = false
            }
        }
    }
}
