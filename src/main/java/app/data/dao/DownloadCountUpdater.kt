/*
 * Writes an item's download count to the flow database, for the row matched by the item's channel
 * id and doc id. update() reads the three fields, binds them to a shared statement taken from the
 * DAO, and runs it inside one transaction. The statement is released afterwards, and the call must
 * run off the main thread.
 */
package app.data.dao

import app.room.dao.FlowDaoImpl
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

class DownloadCountUpdater(private val item: ZalsaViaItem) {
    fun update() {
        AppMethodBeat.i(47935)
        val flowDao = SolviRexManager.daoOf(SolviRexManager)
        val downloadCount = item.downloadCount
        val channelId = item.channelId
        val docId = item.docId
        val daoImpl = flowDao as FlowDaoImpl
        AppMethodBeat.i(34932)
        daoImpl.database.assertNotMainThread()
        val statement = daoImpl.downloadCountStatement.acquire()
        // Binding order is count, then channel id, then doc id; a null id binds SQL NULL.
        statement.bindLong(1, downloadCount.toLong())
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
            daoImpl.downloadCountStatement.release(statement)
            AppMethodBeat.o(34932)
        }
        AppMethodBeat.o(47935)
    }

}
