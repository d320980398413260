/*
 * Holds the private SharedPreferences file for music history, opened only when the lazy value is
 * first read.
 */
package app.music.history

import android.content.Context
import android.content.SharedPreferences
import com.alnevia.NewsApplication

object MusicHistorySp {
    private const val DB_NAME = "sp_music_history"

    val prefsLazy: Lazy<SharedPreferences?> =
        lazy { NewsApplication.AppCompanion.getContext().getSharedPreferences(DB_NAME, Context.MODE_PRIVATE) }
}
