/*
 * Pages through the device's music files with PathResolver, five rows at a time, and emits each
 * non-empty page to the observer as a list of local MusicInfo2 entries, then completes. The whole
 * scan runs synchronously inside subscribeActual on the subscribing thread. The disposable given
 * to onSubscribe is checked only between pages, so disposing stops the loop after the current
 * page. Exceptions from a query are logged rather than sent to onError; only throwables that are
 * not Exceptions escape.
 */
package app.music.effects.select;

import android.database.Cursor;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.FileInfo;
import com.minezo.player.video.scan.LocalMusicInfo;
import com.alnevia.NewsApplication;

import app.media.metadata.MediaQuery;
import app.media.metadata.PathResolver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import miui.common.log.LogRecorder;

public final class MusicLoader extends Observable<List<MusicInfo2>> {
    @Override
    public void subscribeActual(Observer<? super List<MusicInfo2>> observer) {
        AppMethodBeat.i(34476);
        // The empty disposable still records dispose calls, which the loop condition reads through
        // isDisposed.
        Disposable disposable = Disposables.empty();
        observer.onSubscribe(disposable);
        Object str = PathResolver.DEFAULT_SELECTION;
        NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        PathResolver pathResolver = new PathResolver(NewsApplication.ApplicationContextHolder.getContext());
        int page = 0;
        boolean hasMore;
        // Each pass builds a fresh MediaQuery and list, so no state from one page carries into the
        // next.
        do {
            PathResolver.Type type = PathResolver.Type.Music;
            MediaQuery mediaQuery = new MediaQuery();
            // Page offset: page starts at row page*5, so page 2 starts at row 10.
            int offset = page * 5;
            AppMethodBeat.i(59093);
            ArrayList newArrayList = new ArrayList();
            Cursor cursor = null;
            // a full page of 5 means there may be another page
            hasMore = false;
            // If the query throws before the cursor is read, or returns null, hasMore stays false
            // and this is the last pass. For example, a null cursor on page 0 ends the scan with
            // nothing emitted.
            try {
                try {
                    if (type == PathResolver.Type.Video) {
                        cursor = pathResolver.query(type, mediaQuery, PathResolver.VIDEO_SELECTION, offset, 5);
                    } else if (type == type) {
                        cursor = pathResolver.query(type, mediaQuery, PathResolver.MUSIC_SELECTION, offset, 5);
                    } else {
                        cursor = pathResolver.query(type, mediaQuery, PathResolver.DEFAULT_SELECTION, offset, 5);
                    }
                    if (cursor != null) {
                        // Five rows on page 0 loops again; three rows on page 1 makes it the last
                        // page. An exact multiple, such as 10 files, costs one extra query that
                        // returns 0 rows.
                        hasMore = cursor.getCount() == 5;
                        if (type == PathResolver.Type.Music) {
                            newArrayList.addAll(pathResolver.readMusicFiles(PathResolver.Type.Music, cursor, mediaQuery));
                        } else {
                            newArrayList.addAll(pathResolver.readFiles(type, cursor));
                        }
                    }
                    LogRecorder.d(3, "FileCategoryHelper", "query result (cursor is not null) = " + (cursor != null) + "   files.size = " + newArrayList.size() + "  fc = " + type);
                } catch (Exception e) {
                    LogRecorder.e(6, "FileCategoryHelper", "query error  fc = " + type, e);
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                AppMethodBeat.o(59093);
                throw th;
            }
            // On the normal path the cursor is closed before sorting, because its rows have
            // already been copied into the list.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            try {
                AppMethodBeat.i(59102);
                // The comparator is looked up by the query's sortKey. Sorting covers this page
                // only, so pages are never re-sorted against each other.
                Comparator comparator = mediaQuery.comparators.get(mediaQuery.sortKey);
                AppMethodBeat.o(59102);
                Collections.sort(newArrayList, comparator);
            } catch (IllegalArgumentException e) {
                // A sort failure is logged and the page is still converted and emitted.
                LogRecorder.e(6, "FileCategoryHelper", "query sort error", e);
            }
            AppMethodBeat.o(59093);
            // Empty pages are not emitted, although the loop can still continue if hasMore was
            // set.
            if (!newArrayList.isEmpty()) {
                Parcelable.Creator<LocalMusicInfo> creator = LocalMusicInfo.CREATOR;
                AppMethodBeat.i(59040);
                ArrayList newArrayList2 = new ArrayList();
                // Keeps only LocalMusicInfo rows; other FileInfo kinds are dropped.
                for (FileInfo fileInfo : (ArrayList<FileInfo>) newArrayList) {
                    if (fileInfo instanceof LocalMusicInfo) {
                        newArrayList2.add((LocalMusicInfo) fileInfo);
                    }
                }
                AppMethodBeat.o(59040);
                AppMethodBeat.i(23166);
                ArrayList<MusicInfo2> arrayList = new ArrayList<>();
                for (LocalMusicInfo localMusicInfo : (ArrayList<LocalMusicInfo>) newArrayList2) {
                    // Each row becomes a MusicInfo2 flagged isLocal with channel local. The row's
                    // duration fills both duration and localDuration.
                    MusicInfo2 musicInfo2 = new MusicInfo2();
                    musicInfo2.musicId = "1";
                    musicInfo2.name = localMusicInfo.extraText1;
                    musicInfo2.author = localMusicInfo.extraText2;
                    musicInfo2.duration = musicInfo2.localDuration = localMusicInfo.duration;
                    musicInfo2.localPath = localMusicInfo.filePath;
                    musicInfo2.isLocal = true;
                    musicInfo2.channel = "local";
                    arrayList.add(musicInfo2);
                }
                AppMethodBeat.o(23166);
                // There is one onNext per non-empty page, so subscribers receive several small
                // lists rather than one full list.
                observer.onNext(arrayList);
            }
            // The page index advances even after an empty page, so the next query starts at the
            // next offset.
            page++;
        } while (hasMore && !disposable.isDisposed());
        // Completion is signalled even when the loop ended because of disposal.
        observer.onComplete();
        AppMethodBeat.o(34476);
    }
}
