/*
 * Emits the device's music files as lists of MusicResourceInfo, one list per page of up to five
 * rows, on the thread that subscribes. Each pass queries the PathResolver at offset page*5 and
 * reads the rows into FileInfo objects. It then closes the cursor, sorts the page with the
 * comparator the MediaQuery picks by its sort key, and maps each LocalMusicInfo to a local
 * MusicResourceInfo. Paging stops when a page returns fewer than five rows, the query throws, or
 * the subscriber disposes, after which onComplete is sent.
 */
package app.music.history

import android.database.Cursor
import app.media.metadata.MediaQuery
import app.media.metadata.PathResolver
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.FileInfo
import com.minezo.player.video.scan.LocalMusicInfo
import com.alnevia.NewsApplication
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import miui.common.log.LogRecorder
import java.util.Collections

class LocalMusicObservable : Observable<List<MusicResourceInfo>>() {
    override fun subscribeActual(observer: Observer<in List<MusicResourceInfo>>) {
        AppMethodBeat.i(43496);
        // The subscriber disposes this handle, but the loop checks it only after a page has been
        // emitted, so a page already being read is still delivered.
        val disposable = Disposables.empty()
        observer.onSubscribe(disposable)
        val categoryHelper = PathResolver(
            NewsApplication.getAppContext()
        )

        var pn = 0
        var more: Boolean
        do {
            val category = PathResolver.Type.Music
            val sort = MediaQuery()
            // Converts the page number to a row offset: page 0 reads rows 0 to 4, and page 2
            // starts at row 10.
            val offset = pn * 5

            AppMethodBeat.i(61558)
            val files = ArrayList<FileInfo>()
            var cursor: Cursor? = null
            // Reset before the query so that a thrown exception or a null cursor ends the loop
            // after this pass.
            more = false
            try {
                cursor = if (category == PathResolver.Type.Video) {
                    categoryHelper.query(category, sort, PathResolver.VIDEO_SELECTION, offset, 5)
                } else if (category == PathResolver.Type.Music) {
                    categoryHelper.query(category, sort, PathResolver.MUSIC_SELECTION, offset, 5)
                } else {
                    categoryHelper.query(category, sort, PathResolver.DEFAULT_SELECTION, offset, 5)
                }
                if (cursor != null) {
                    // a full page means there may be another one
                    more = cursor.count == 5
                    if (category == PathResolver.Type.Music) {
                        files.addAll(categoryHelper.readMusicFiles(category, cursor, sort))
                    } else {
                        files.addAll(categoryHelper.readFiles(category, cursor))
                    }
                }
                LogRecorder.d(
                    3, "FileCategoryHelper",
                    "query result (cursor is not null) = " + (cursor != null) + "   files.size = " + files.size + "  fc = " + category
                )
            } catch (e: Exception) {
                LogRecorder.e(6, "FileCategoryHelper", "query error  fc = $category", e)
            } finally {
                try {
                    // Closed in finally so the cursor is released even when reading fails; a close
                    // error is only printed and does not stop paging.
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                // Sorting happens per page, so order holds within each emitted list but not across
                // lists; an IllegalArgumentException leaves this page in row order.
                val comparator = sort.comparators[sort.sortKey]
                Collections.sort(files, comparator)
            } catch (e: IllegalArgumentException) {
                LogRecorder.e(6, "FileCategoryHelper", "query sort error", e)
            }
            AppMethodBeat.o(61558)

            // Empty pages emit nothing, and only LocalMusicInfo entries are mapped, so any other
            // FileInfo type is dropped.
            if (files.isNotEmpty()) {
                val sortedMusicInfoList = files.filterIsInstance<LocalMusicInfo>()
                observer.onNext(
                    sortedMusicInfoList.map {
                        MusicResourceInfo().apply {
                            key = "1"
                            name = it.extraText1
                            author = it.extraText2
                            duration = it.duration
                            localDuration = it.duration
                            localPath = it.filePath
                            isLocal = true
                            channel = "local"
                        }
                    }
                )
            }
            pn++
        } while (more && !disposable.isDisposed)
        observer.onComplete()
        AppMethodBeat.o(43496);
    }
}
