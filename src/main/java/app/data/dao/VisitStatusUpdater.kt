/*
 * Records whether an item has been visited in the flow database, for the row matched by its
 * channel id and doc id. It uses the DAO's shared statement inside one transaction.
 */
package app.data.dao

import app.room.dao.FlowDaoImpl
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

class VisitStatusUpdater(private val item: ZalsaViaItem) {
    fun update() {
        AppMethodBeat.i(47630)
        val flowDao = SolviRexManager.daoOf(SolviRexManager)
        // Stored as an integer flag: visited binds 1, otherwise 0, at the first placeholder ahead
        // of the channel id and doc id.
        val isVisited = if (item.isVisited) 1 else 0
        val channelId = item.channelId
        val docId = item.docId
        val daoImpl = flowDao as FlowDaoImpl
        AppMethodBeat.i(34948)
        daoImpl.database.assertNotMainThread()
        val statement = daoImpl.visitStatusStatement.acquire()
        statement.bindLong(1, isVisited.toLong())
        if (channelId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, channelId)
        }
        if (docId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, docId)
        }
        daoImpl.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            daoImpl.database.setTransactionSuccessful()
        } finally {
            daoImpl.database.endTransaction()
            // Released in finally so the shared statement is returned to the DAO even if the
            // update throws.
            daoImpl.visitStatusStatement.release(statement)
            AppMethodBeat.o(34948)
        }
        AppMethodBeat.o(47630)
    }
}
