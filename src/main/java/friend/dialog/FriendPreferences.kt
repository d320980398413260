/*
 * Exposes the "sp_recommend_user" PrefStore, created lazily on first access, and typed accessors
 * over its keys for the recommend dialog's show count, close count, friend status and last update
 * time.
 */
package friend.dialog

import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.PrefStore

object FriendPreferences {

 private val prefsLazy = lazy { PrefStore("sp_recommend_user") }

    val prefs: PrefStore
        get() {
            AppMethodBeat.i(51745)
            val value = prefsLazy.value
            AppMethodBeat.o(51745)
            return value
        }


    @JvmStatic
    var showDialogCount: Int
        get() {
            AppMethodBeat.i(51752)
            val count = prefs.getInt("show_dialog_count", 0)
           AppMethodBeat.o(51752)
           return count
        }
        set(value) {
           AppMethodBeat.i(51747)
            prefs.putInt("show_dialog_count", value)
           AppMethodBeat.o(51747)
        }

    @JvmStatic
    val haveFriendStatus: Int
        get() {
            AppMethodBeat.i(51811)
            // Defaults to -1 when the key was never written, so hasNewFriends treats both the
            // missing case and 0 as no new friends.
            val count = prefs.getInt("have_friend",-1)
            AppMethodBeat.o(51811)
            return count
        }

    @JvmStatic
    fun getRecommendDialogCloseCount(): Int {
        AppMethodBeat.i(51784)
        val prefs = prefs
        val count = prefs.getInt("recommend_dialog_close_count", 0)
        AppMethodBeat.o(51784)
        return count
    }

    /** When the friend list was last brought up to date (0 before the first time). */
    @JvmStatic
    fun getFriendUpdateTime(): Long = prefs.getLong("friend_update_time", 0L)

    /** Whether the server reported friends to add since updateTime (the "have_friend" status). */
    @JvmStatic
    fun hasNewFriends(updateTime: Long): Boolean = haveFriendStatus > 0
}
