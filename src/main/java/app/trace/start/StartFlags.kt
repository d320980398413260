/*
 * Process-wide flag that is set when the start report is dispatched; @Volatile makes that write
 * visible to report threads.
 */
package app.trace.start

object StartFlags {

    @Volatile
    var enabled: Boolean = false
}
