/*
 * Holds the timeline, caption track manager and panel that a load callback updates, and loads
 * lyric captions off the main thread. loadCaptions parses a lyrics file on the io scheduler and
 * converts it with the trim bounds into MusicCaptionInfo entries. It hands the list to the
 * callback on the main thread, or hands it null on any error. Callbacks call resetTracks before
 * adding captions, so captions from earlier loads are removed.
 */
package app.ui.captions;

import android.text.TextUtils;

import com.meicam.sdk.NvsTimeline;
import com.veltatix.musiclyrics.MusicCaptionInfo;
import com.veltatix.musiclyrics.NvMusicLyricsHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.caption.style.loader.CaptionDataSource;
import app.ui.effects.CaptionTrackManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CaptionManager {
    /**
     * Its duration bounds the final partial caption copy in CaptionApplyCallback.
     */
    public NvsTimeline timeline;

    public CaptionTrackManager trackManager;

    /**
     * May be null; both callbacks check it before updating.
     */
    public CaptionDataSource panel;

    public CaptionManager(NvsTimeline timeline, CaptionTrackManager mgr, CaptionDataSource panel) {
        this.timeline = timeline;
        this.trackManager = mgr;
        this.panel = panel;
    }

    /**
     * Clears the caption tracks before new captions are added
     */
    public static void resetTracks(CaptionManager mgr) {
        // Only tracks 1 and 2 are cleared; captions on other tracks stay.
        AppMethodBeat.i(33399);
        AppMethodBeat.i(33387);
        mgr.trackManager.clearTrack(1);
        mgr.trackManager.clearTrack(2);
        AppMethodBeat.o(33387);
        AppMethodBeat.o(33399);
    }

    /**
     * Load captions asynchronously
     */
    public static Disposable loadCaptions(String assetPath, long trimIn, long trimOut, CaptionLoadCallback callback) {
        AppMethodBeat.i(33383);
        // Disposing the returned Disposable before the result arrives stops the callback from
        // running; the unsubscribe also happens on the io scheduler.
        Disposable disposable = Observable.just(assetPath).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .map(new Function<String, List<MusicCaptionInfo>>() {
                    @Override
                    public List<MusicCaptionInfo> apply(String path) throws Exception {
                        AppMethodBeat.i(33337);
                        List<MusicCaptionInfo> captions;
                        captions = null;
                        // An empty path or an unparsed file yields null. RxJava rejects a null, so
                        // the error handler below hands null to the callback: nothing to apply.
                        if (!TextUtils.isEmpty(path)) {
                            List list = NvMusicLyricsHelper.analysisLrcFile(NewsApplication.getAppContext(), path);
                            if (list != null) {
                                // Only a parsed, non-null list is converted, using the trimIn and
                                // trimOut captured from loadCaptions and a zero last argument.
                                captions = NvMusicLyricsHelper.getCaptionInfoList(list, trimIn, trimOut, 0L);
                            }
                        }
                        AppMethodBeat.o(33337);
                        return captions;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MusicCaptionInfo>>() {
                    @Override
                    public void accept(List<MusicCaptionInfo> captions) throws Exception {
                        AppMethodBeat.i(33366);
                        // A null callback is allowed; the result is then dropped.
                        if (callback != null) {
                            callback.onCaptionsLoaded(captions);
                        }
                        AppMethodBeat.o(33366);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, including the one caused by a null mapping result, reaches
                        // the callback as null. Both callbacks treat that as nothing to apply.
                        if (callback != null) {
                            callback.onCaptionsLoaded(null);
                        }
                    }
                });
        AppMethodBeat.o(33383);
        return disposable;
    }

    /**
     * Receives the loaded list on the main thread, or null if loading failed.
     */
    public interface CaptionLoadCallback {
        void onCaptionsLoaded(List<MusicCaptionInfo> captions);
    }
}
