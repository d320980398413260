/*
 * Global startup-finished flag, true by default, exposed as a static field.
 */
package app.startup

object StartupFlags {
    @JvmField
    var isStartupFinished: Boolean = true
}
