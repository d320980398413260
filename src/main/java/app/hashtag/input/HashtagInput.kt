package app.hashtag.input

import android.content.Context
import com.alnevia.NewsApplication

/**
 * The hashtags a user has typed into an unpublished caption, kept per user id until the work is
 * saved as a draft.
 */
object HashtagInput {
    private const val PREFS = "hashtag_input"

    private val prefs
        get() = NewsApplication.ApplicationContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Drops the user's pending tags once they are safe in a saved draft. */
    fun cleanTags(userId: String) {
        prefs.edit().remove(userId).apply()
    }
}
