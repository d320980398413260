/*
 * Sets one follow status on every video_flow row whose userId is in the given list. The SQL is
 * built on each call because the number of placeholders depends on the list size. It then runs in
 * one transaction off the main thread.
 */
package app.data.dao

import androidx.room.util.StringUtil
import app.room.dao.FlowDaoImpl
import com.tencent.matrix.trace.core.AppMethodBeat

class FollowListStatusUpdater(private val followStatus: Int, private val users: List<String>) {
    fun update() {
        AppMethodBeat.i(47902)
        val flowDao = SolviRexManager.daoOf(SolviRexManager)
        val daoImpl = flowDao as FlowDaoImpl
        AppMethodBeat.i(34979)
        daoImpl.database.assertNotMainThread()
        val builder = StringBuilder()
        builder.append("UPDATE video_flow SET followStatus=")
        builder.append("?")
        builder.append(" WHERE userId IN (")
        // There is one placeholder per user: for users ["a", "b"] the SQL ends with "IN (?,?)",
        // the status binds at 1, "a" at 2 and "b" at 3.
        StringUtil.appendPlaceholders(builder, users.size)
        val sql = builder.append(")").toString()
        // The statement is compiled on each call rather than taken from a shared one, since the
        // SQL text varies with the list.
        val statement = daoImpl.database.compileStatement(sql)
        statement.bindLong(1, followStatus.toLong())
        // user ids are bound after the follow status argument
        var index = 2
        for (user in users) {
            if (user == null) {
                statement.bindNull(index)
            } else {
                statement.bindString(index, user)
            }
            index++
        }
        daoImpl.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            daoImpl.database.setTransactionSuccessful()
        } finally {
            daoImpl.database.endTransaction()
            AppMethodBeat.o(34979)
        }
        AppMethodBeat.o(47902)
    }
}
