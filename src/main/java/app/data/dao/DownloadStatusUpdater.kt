/*
 * Stores whether an item is downloaded in the flow database, for the row identified by its channel
 * id and doc id. It uses the DAO's shared statement inside one transaction.
 */
package app.data.dao

import app.room.dao.FlowDaoImpl
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

class DownloadStatusUpdater(private val item: ZalsaViaItem) {
    fun update() {
        AppMethodBeat.i(47843)
        val flowDao = SolviRexManager.daoOf(SolviRexManager)
        // The flag is stored as an integer: true binds 1 and false binds 0.
        val isDownloaded = if (item.isDownloaded) 1 else 0
        val channelId = item.channelId
        val docId = item.docId
        val daoImpl = flowDao as FlowDaoImpl
        AppMethodBeat.i(34935)
        daoImpl.database.assertNotMainThread()
        val statement = daoImpl.downloadStatusStatement.acquire()
        statement.bindLong(1, isDownloaded.toLong())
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
            // If this throws, setTransactionSuccessful is skipped, so endTransaction in the
            // finally block rolls the update back.
            statement.executeUpdateDelete()
            daoImpl.database.setTransactionSuccessful()
        } finally {
            daoImpl.database.endTransaction()
            daoImpl.downloadStatusStatement.release(statement)
            AppMethodBeat.o(34935)
        }
        AppMethodBeat.o(47843)
    }
}
