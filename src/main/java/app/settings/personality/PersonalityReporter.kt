package app.settings.personality

/**
 * Reports of the personality (privacy) switches: a change of the duet switch is reported as a
 * settings-window click, its position naming the switch and its new state.
 */
object PersonalityReporter {
    @JvmStatic
    fun reportDuetSwitch(enabled: Boolean, source: String) {
        reportClickSettings(if (enabled) "duet_on" else "duet_off", source)
    }
}
