/*
 * A Room database held as a process-wide singleton that exposes LikeDao.
 */
package com.mi.globalTrendNews.data

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import app.common.base.db.LikeDao

abstract class VideoDatabase : RoomDatabase() {
    abstract fun videoDao(): LikeDao

    companion object {

        @Volatile
        private var instance: VideoDatabase? = null

        fun getInstance(context: Context): VideoDatabase {
            // Fast path: a volatile read without locking once the instance exists.
            val cur = instance
            if (cur != null) {
                return cur
            }
            synchronized(this) {
                // A second check inside the lock, so two threads racing past the fast path do not
                // build two databases.
                val cur2 = instance
                if (cur2 != null) {
                    return cur2
                }
                val created = buildDatabase(context)
                instance = created
                return created
            }
        }

        fun buildDatabase(context: Context): VideoDatabase {
            // applicationContext keeps the singleton from holding an Activity, and AUTOMATIC lets
            // Room choose the journal mode for the device.
            return Room.databaseBuilder(context.applicationContext, VideoDatabase::class.java, "video-db")
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .build()
        }
    }
}
