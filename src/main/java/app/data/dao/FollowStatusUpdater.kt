/*
 * Sets the follow status for a single user id in the flow database through the DAO's shared
 * statement. The update runs in one transaction off the main thread.
 */
package app.data.dao

import app.room.dao.FlowDaoImpl
import com.tencent.matrix.trace.core.AppMethodBeat

class FollowStatusUpdater(private val followStatus: Int, private val userId: String) {
    fun update() {
        AppMethodBeat.i(47971)
        val flowDao = SolviRexManager.daoOf(SolviRexManager)
        val daoImpl = flowDao as FlowDaoImpl
        AppMethodBeat.i(34957)
        daoImpl.database.assertNotMainThread()
        val statement = daoImpl.followStatusStatement.acquire()
        // The status binds to the first placeholder and the user id to the second.
        statement.bindLong(1, followStatus.toLong())
        if (userId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, userId)
        }
        daoImpl.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            daoImpl.database.setTransactionSuccessful()
        } finally {
            daoImpl.database.endTransaction()
            // Released in finally so the shared statement goes back to the DAO even when the
            // update throws.
            daoImpl.followStatusStatement.release(statement)
            AppMethodBeat.o(34957)
        }
        AppMethodBeat.o(47971)
    }
}
