package app.homepage.opening

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Room access to the opening_page table (see OpeningPageDaoImpl and its callables: query all,
 * insert/replace a list, delete one row, update image/video path, show stats and click count).
 */
interface OpeningPageDao {

    /** All stored opening pages. */
    suspend fun queryOpeningPages(): List<OpeningPage>?

    /** Sets lastShowTime and adds one to showCount of the page with this adId. */
    suspend fun updateShowStats(lastShowTime: Long, adId: Long)

    /** Adds one to clickCount of the page with this adId. */
    suspend fun incrementClickCount(adId: Long)

    /** Inserts (or replaces) the pages; emits their row ids. */
    fun save(pages: List<OpeningPage>): Maybe<List<Long>>

    /** Sets the local image file path of the page with this adId. */
    fun updateImagePathSync(imagePath: String?, adId: Long): Completable

    /** Sets the local video file path of the page with this adId. */
    fun updateVideoPathSync(videoPath: String?, adId: Long): Completable

    /** Deletes the page's row. */
    fun delete(page: OpeningPage): Completable

    /** Sets followStatus on every page of this user; returns the number of rows changed. */
    suspend fun updateFollowStatus(userId: String?, followStatus: Int): Int

    /** Sets one followStatus on the pages of all these users; returns the number of rows changed. */
    suspend fun updateFollowStatusForUsers(userIds: List<String>, followStatus: Int): Int

    /** All stored opening pages, read when subscribed. */
    fun getAll(): Maybe<List<OpeningPage>>
}
