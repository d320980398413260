package app.follow

/**
 * Declares a single no-argument execute method that implementers run for its side effects.
 */
interface FollowGuideTask {
    fun execute()
}
