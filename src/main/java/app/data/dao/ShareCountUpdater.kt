/*
 * Writes an item's share count into the flow database, for the row matching its channel id and doc
 * id. The count, channel id and doc id bind in that order to the DAO's shared statement. The
 * statement runs in one transaction and is released in the finally block.
 */
package app.data.dao

import app.room.dao.FlowDaoImpl
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

class ShareCountUpdater(private val item: ZalsaViaItem) {
    fun update() {
        AppMethodBeat.i(47922)
        val flowDao = SolviRexManager.daoOf(SolviRexManager)
        val shareCount = item.shareCount
        val channelId = item.channelId
        val docId = item.docId
        val daoImpl = flowDao as FlowDaoImpl
        AppMethodBeat.i(34939)
        // Fails when called on the main thread, so update() must run on a background thread.
        daoImpl.database.assertNotMainThread()
        val statement = daoImpl.shareCountStatement.acquire()
        statement.bindLong(1, shareCount.toLong())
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
            daoImpl.shareCountStatement.release(statement)
            AppMethodBeat.o(34939)
        }
        AppMethodBeat.o(47922)
    }
}
