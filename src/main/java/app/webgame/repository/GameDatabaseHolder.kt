package app.webgame.repository

import app.room.dao.GameHistoryDao
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

/**
 * Provides a shared access point to the app database for game history persistence helpers.
 */
object GameDatabaseHolder {

    /**
     * Resolves the database on every call instead of caching the DAO.
     */
    fun provideDao(): GameHistoryDao =
        VideoDatabase.getInstance(NewsApplication.getContext()).gameHistoryDao()
}
