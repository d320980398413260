package app.action

import app.review.ReviewStateManager

/**
 * Called after the user completed an action worth a rating prompt (such as sharing a video): the
 * review prompt becomes pending, as after a finished collage. ReviewStateManager ignores it once
 * the user voted or was already asked for this version.
 */
object UserActionTrigger {
    @JvmStatic
    fun onUserAction() {
        ReviewStateManager.setRatingPending(true)
    }
}
