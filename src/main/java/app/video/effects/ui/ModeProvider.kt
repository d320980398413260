package app.video.effects.ui

/** Provides an enabled state and the current mode. */
interface ModeProvider {
    fun isEnabled(): Boolean
    val currentMode: Int
}
