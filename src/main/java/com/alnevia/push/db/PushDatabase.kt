/*
 * Provides one Room database named "push-db", built from the application context the first time
 * getInstance reads the lazy value, and exposes its DocumentStore through pushDao.
 */
package com.alnevia.push.db

import androidx.room.Room
import androidx.room.RoomDatabase
import push.document.DocumentStore
import com.tencent.matrix.trace.core.AppMethodBeat
import app.config2.AppContext

abstract class PushDatabase : RoomDatabase() {
    companion object {
        /**
         * Kotlin's lazy defaults to synchronized mode, so callers racing on first use share a
         * single build.
         */
        val instanceLazy: Lazy<PushDatabase> = lazy(DatabaseFactory)

        /** The shared database, built on first use. */
        @JvmStatic
        fun getInstance(): PushDatabase = instanceLazy.value
    }

    abstract fun pushDao(): DocumentStore

    private object DatabaseFactory : () -> PushDatabase {
        override fun invoke(): PushDatabase {
            AppMethodBeat.i(60736);
            val invoke = Room.databaseBuilder(AppContext.getContext(), PushDatabase::class.java, "push-db").build()
            AppMethodBeat.o(60736);
            return invoke
        }
    }
}
