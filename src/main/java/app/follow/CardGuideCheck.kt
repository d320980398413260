/*
 * Decides whether the follow guide card may be shown for a user and, if so, records it as shown
 * for the personal_page_list channel. check returns false at the first condition that fails, and
 * it writes only after every condition passes, so a false result leaves stored state untouched.
 */
package app.follow

import com.tencent.matrix.trace.core.AppMethodBeat
import app.room.dao.GuideDaoImpl
import app.room.dao.VideoGuideSetShownTask
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

class CardGuideCheck(private val followStatus: Int?, private val userId: String) {
    suspend fun check(): Boolean {
        AppMethodBeat.i(51872)

        // A null follow status lets the check go on; only the value 1 stops it.
        if (followStatus != null && followStatus == 1) {
            AppMethodBeat.o(51872)
            return false
        }

        if (FollowGuideManager.queryShowCard(userId) == null) {
            AppMethodBeat.o(51872)
            return false
        }

        val showCard = FollowGuideManager.queryShowCard(userId)
        // The stored value must be exactly 0: a value of 2, for example, returns false.
        if (showCard == null || showCard != 0) {
            AppMethodBeat.o(51872)
            return false
        }

        if (FollowGuideManager.getCountInChannelByUser(userId, "personal_page_list") < 1) {
            AppMethodBeat.o(51872)
            return false
        }

        val dao = VideoDatabase.getInstance(NewsApplication.getAppContext()).guideDao() as GuideDaoImpl
        // Runs the write inside a database transaction
        l.v.b.a(dao.db, true, VideoGuideSetShownTask(dao, userId, "personal_page_list"))

        AppMethodBeat.o(51872)
        return true
    }
}
