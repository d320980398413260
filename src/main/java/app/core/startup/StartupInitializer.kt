package app.core.startup

/**
 * Whether the one-shot start-up work (ad SDK, flags, log ids) is still to run; ActivityTracker
 * runs it on the first resume after the privacy consent and clears this.
 */
object StartupInitializer {
    @JvmField
    var enabled: Boolean = true
}
