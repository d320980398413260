package app.condition

import java.util.Locale

/**
 * Checks the audience condition that a remote config entry carries: a comma-separated list of
 * language or country codes ("hi,bn" or "IN"), matched without regard to case against the
 * device locale. An empty or missing condition holds for everyone.
 */
object ConditionChecker {
    @JvmStatic
    fun check(condition: String?): Boolean {
        if (condition.isNullOrBlank()) return true
        val locale = Locale.getDefault()
        return condition.split(",").map { it.trim() }.filter { it.isNotEmpty() }.any {
            it.equals(locale.language, ignoreCase = true) || it.equals(locale.country, ignoreCase = true)
        }
    }
}
