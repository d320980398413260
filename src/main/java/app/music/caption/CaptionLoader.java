/*
 * Loads lyrics for a music track off the main thread and hands them to a callback that lays them
 * onto a timeline's caption tracks. loadCaptions parses the lyrics source on the io scheduler and
 * converts it to MusicCaptionInfo entries timed against the given durations. It delivers the list,
 * or null on any failure, on the main thread. An instance only bundles the timeline, the
 * CaptionController and the CaptionStore that the callback classes read. Those callbacks use
 * clearCaptionTracks to drop caption types 1 and 2 before adding new entries. Each
 * AppMethodBeat.i/o pair brackets a method with the same id for tracing.
 */
package app.music.caption;

import android.text.TextUtils;

import com.meicam.sdk.NvsTimeline;
import com.veltatix.musiclyrics.MusicCaptionInfo;
import com.veltatix.musiclyrics.NvMusicLyricsHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.assets.CaptionInfo;

import app.caption.edit.CaptionController;
import app.caption.edit.CaptionStore;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 歌词加载器
 */
public class CaptionLoader {

    /**
     * 字幕生成回调
     */
    public interface CaptionCallback {

        /**
         * 歌词加载完成
         * @param captions 歌词内容
         */
        void onCaptionsLoaded(List<MusicCaptionInfo> captions);
    }

    /**
     * Public so the callback classes in this package can add captions directly to it.
     */
    public CaptionController trackHelper;
    public NvsTimeline timeline;
    /**
     * May be null; both callbacks check it before enabling and clearing it.
     */
    public CaptionStore listener;

    public CaptionLoader(NvsTimeline timeline, CaptionController helper,  CaptionStore creator) {
        this.timeline = timeline;
        trackHelper = helper;
        listener = creator;
    }

    /**
     * Static entry point that lets the callbacks reach the private removeEngCaptions.
     */
    public static void clearCaptionTracks(CaptionLoader loader){
        AppMethodBeat.i(23258);
        loader.removeEngCaptions();
        AppMethodBeat.o(23258);
    }

    /**
     * The lyrics caption (type 1) now on the timeline, or null when there is none. A reload of the
     * same music carries its settings over to the new lyrics.
     */
    public CaptionInfo getCurrentCaption() {
        List<CaptionInfo> lyrics = trackHelper.getCaptionsByType(1);
        return lyrics == null || lyrics.isEmpty() ? null : lyrics.get(0);
    }

    /**
     * Clears both type 1 (lyrics) and type 2 captions, so a new load never stacks on the previous
     * one.
     */
    private void removeEngCaptions(){
        AppMethodBeat.i(23248);
        trackHelper.removeCaptionsByType(1);
        trackHelper.removeCaptionsByType(2);
        AppMethodBeat.o(23248);
    }

    /**
     * destDuration and exTimelineDuration go unchanged to getCaptionInfoList, with a zero start
     * offset. Disposing the returned Disposable stops delivery of a result that has not yet
     * arrived.
     */
    public static Disposable loadCaptions(String lrcUrl, final long destDuration, final long exTimelineDuration, final CaptionCallback callback) {
        AppMethodBeat.i(23245);
        // Rejects null at once on the calling thread, before anything is scheduled; an empty
        // string is allowed and yields a null result.
        if (lrcUrl == null) {
            throw new NullPointerException("item is null");
        }
        Observable<String> observable = Observable.just(lrcUrl);
        Scheduler scheduler = Schedulers.io();
        // Subscription, the map step and disposal all run on the io scheduler, so file parsing
        // never blocks the caller.
        Disposable disposable = observable.subscribeOn(scheduler).unsubscribeOn(scheduler).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                AppMethodBeat.i(23229);
                String lrcUrl = (String)o;
                AppMethodBeat.i(23226);
                // Stays null for an empty URL or a file the helper cannot parse. RxJava rejects a
                // null, so the error handler below hands null to the callback, which treats it as
                // nothing to load.
                List<MusicCaptionInfo> captions = null;
                if (!TextUtils.isEmpty(lrcUrl)) {
                    List lrcs = NvMusicLyricsHelper.analysisLrcFile(NewsApplication.getAppContext(), lrcUrl);
                    if (lrcs != null) {
                        captions = NvMusicLyricsHelper.getCaptionInfoList(lrcs, destDuration, exTimelineDuration, 0L);
                    }
                }
                AppMethodBeat.o(23226);
                AppMethodBeat.o(23229);
                return captions;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AppMethodBeat.i(23235);
                List<MusicCaptionInfo> captions = (List<MusicCaptionInfo>)o;
                AppMethodBeat.i(23232);
                if (callback != null) {
                    callback.onCaptionsLoaded(captions);
                }
                AppMethodBeat.o(23232);
                AppMethodBeat.o(23235);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onCaptionsLoaded(null);
                }
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppMethodBeat.o(23245);

        return disposable;
    }
}
