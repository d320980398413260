/*
 * Runs a Room Callable on a coroutine dispatcher built from one of the database's executors and
 * cached in its backingFieldMap. If the database is open and already in a transaction, it calls
 * the Callable directly instead.
 */
package app.room.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext

class CoroutinesRoom {

    companion object {

        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            callable: Callable<R>
        ): R {

            // Inside an open transaction, the callable runs in the current context and no
            // dispatcher switch happens.
            if (db.isOpen && db.inTransaction()) return callable.call()

            // The element is looked up, but its value is not used.
            coroutineContext[RoomContextElement]

            val context = if (inTransaction) {
                // getOrPut creates each dispatcher once per key, and later calls reuse the cached
                // one.
                db.backingFieldMap.getOrPut("TransactionDispatcher") {
                    db.transactionExecutor.asCoroutineDispatcher()
                } as CoroutineDispatcher
            } else {
                db.backingFieldMap.getOrPut("QueryDispatcher") {
                    db.queryExecutor.asCoroutineDispatcher()
                } as CoroutineDispatcher
            }
            return withContext(context) { callable.call() }
        }
    }

}
