/*
 * Downloads music files and their optional lyrics into a musicRes folder under the video effect
 * directory, and reports progress, success or failure to a listener. getMusicDirectory supplies
 * that folder to every other method and returns null when the effect directory is absent.
 * loadLocalState, loadLocalStates and updateDownloadState mark entries whose files already sit
 * there with status 2 and their absolute paths. download builds one RxJava chain from up to two
 * HTTP downloads run on io threads and delivers the outcome on the main thread. It keeps the
 * chain's Disposable in pendingDownloads under the download URL until the chain ends or
 * cancelDownload disposes it.
 */
package app.music.edit;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.download.task.AppUtils;
import app.effect.asset.EffectAssetManager;
import app.media.metadata.VideoInfoExtractor;
import app.media.metadata.VideoInfoExtractorManager;
import app.model.ProgressResponseBody;
import app.music.history.MusicResourceInfo;
import app.trace.util.TraceHelper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MusicDownloadManager {
    /**
     * Created by getInstance on its first call and reused by every later call.
     */
    public static MusicDownloadManager instance;
    /**
     * Live download subscriptions keyed by downloadUrl. download adds an entry once subscribed,
     * and the result, error and cancel paths remove it. A later download of the same URL replaces
     * the stored handle.
     */
    public Map<String, Disposable> pendingDownloads = TraceHelper.newHashMap(23207);

    /**
     * Callbacks for one download. onProgress gets a percentage; 100 is sent only right before
     * onSuccess, which gets the absolute path of the music file.
     */
    public interface DownloadListener {
        void onError(MusicResourceInfo musicResourceInfo, Throwable error);

        void onProgress(MusicResourceInfo musicResourceInfo, int progress);

        void onSuccess(MusicResourceInfo musicResourceInfo, String path);
    }

    public MusicDownloadManager() {
        AppMethodBeat.o(23207);
    }

    public static MusicDownloadManager getInstance() {
        AppMethodBeat.i(23205);
        if (instance == null) {
            instance = new MusicDownloadManager();
        }
        MusicDownloadManager musicDownloadManager = instance;
        AppMethodBeat.o(23205);
        return musicDownloadManager;
    }

    /**
     * Stops the running chain for this entry's URL, after which its listener callbacks no longer
     * fire. Does nothing when no download is pending for that URL.
     */
    public void cancelDownload(MusicResourceInfo musicResourceInfo) {
        AppMethodBeat.i(23216);
        Disposable disposable = this.pendingDownloads.get(musicResourceInfo.downloadUrl);
        if (disposable != null) {
            disposable.dispose();
            this.pendingDownloads.remove(musicResourceInfo.downloadUrl);
        }
        AppMethodBeat.o(23216);
    }

    /**
     * Runs loadLocalState on each entry; an empty list returns at once.
     */
    public void loadLocalStates(List<MusicResourceInfo> list) {
        AppMethodBeat.i(23219);
        if (list.isEmpty()) {
            AppMethodBeat.o(23219);
            return;
        }
        for (MusicResourceInfo musicResourceInfo : list) {
            loadLocalState(musicResourceInfo);
        }
        AppMethodBeat.o(23219);
    }

    /**
     * Fills in paths from files already in the music directory. localPath is set whenever the
     * music file exists, but status becomes 2 only when the entry has no lyrics or its lyrics file
     * is also on disk. For example, music present but expected lyrics missing leaves localPath set
     * and status unchanged. A null entry or a missing directory changes nothing.
     */
    public void loadLocalState(MusicResourceInfo musicResourceInfo) {
        AppMethodBeat.i(23221);
        if (musicResourceInfo == null) {
            AppMethodBeat.o(23221);
            return;
        }
        String musicDirectory = getMusicDirectory();
        if (musicDirectory != null) {
            File file = new File(musicDirectory, musicResourceInfo.getLocalFileName());
            if (file.exists()) {
                musicResourceInfo.localPath = file.getAbsolutePath();
                if (musicResourceInfo.hasLrc()) {
                    File lrcFile = new File(musicDirectory, musicResourceInfo.getLrcFileName());
                    if (lrcFile.exists()) {
                        musicResourceInfo.lrcLocalPath = lrcFile.getAbsolutePath();
                        musicResourceInfo.status = 2;
                    }
                } else {
                    musicResourceInfo.status = 2;
                }
            }
        }
        AppMethodBeat.o(23221);
    }

    /**
     * The same local-file check as loadLocalStates, for the music panel's entries.
     */
    public void updateDownloadState(List<app.music.effects.select.MusicInfo2> list) {
        String musicDirectory = getMusicDirectory();
        // A null or empty list, or no music directory, leaves the entries untouched.
        if (list == null || list.isEmpty() || musicDirectory == null) {
            return;
        }
        for (app.music.effects.select.MusicInfo2 info : list) {
            File file = new File(musicDirectory, info.getFileName());
            if (file.exists()) {
                info.localPath = file.getAbsolutePath();
                if (info.hasLrc()) {
                    File lrcFile = new File(musicDirectory, info.getLrcFileName());
                    if (lrcFile.exists()) {
                        info.lrcLocalPath = lrcFile.getAbsolutePath();
                        info.status = 2;
                    }
                } else {
                    info.status = 2;
                }
            }
        }
    }

    /**
     * Starts the downloads this entry still needs: the music when localPath is empty, and the
     * lyrics when the entry has lyrics but no lrcLocalPath. When neither is needed, or the music
     * directory is missing, it returns without calling the listener or recording anything in
     * pendingDownloads.
     */
    public void download(final MusicResourceInfo musicResourceInfo, final DownloadListener downloadListener) {
        Observable<File> musicObservable;
        AppMethodBeat.i(23211);
        final String musicDirectory = getMusicDirectory();
        if (musicDirectory == null) {
            AppMethodBeat.o(23211);
            return;
        }
        // True when the music itself will be downloaded. Lyrics progress is forwarded only when
        // this is false, so a combined download shows just the music's percentage.
        final boolean empty = TextUtils.isEmpty(musicResourceInfo.localPath);
        // While the lyrics still have to be downloaded, the music download reports at most 99
        final boolean capProgress = musicResourceInfo.hasLrc() && TextUtils.isEmpty(musicResourceInfo.lrcLocalPath);
        Observable<File> lrcObservable = null;
        if (TextUtils.isEmpty(musicResourceInfo.localPath)) {
            // Music progress; with capProgress set, a value of 100 is reported as 99. The listener
            // therefore sees 100 only from the result consumer, after both files are written.
            Observable<Response<ResponseBody>> musicDownload = AppUtils.downloadFromStart(musicResourceInfo.downloadUrl, new ProgressResponseBody.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    AppMethodBeat.i(23201);
                    DownloadListener listener = downloadListener;
                    if (listener != null) {
                        if (capProgress && progress >= 99) {
                            progress = 99;
                        }
                        listener.onProgress(musicResourceInfo, progress);
                    }
                    AppMethodBeat.o(23201);
                }
            });
            Scheduler scheduler = Schedulers.io();
            // Subscription and disposal both run on io threads, and the map below writes the body
            // to disk there as well.
            musicObservable = musicDownload.subscribeOn(scheduler).unsubscribeOn(scheduler).map(new Function<Response<ResponseBody>, File>() {
                @Override
                public File apply(Response<ResponseBody> response) throws Exception {
                    File file;
                    AppMethodBeat.i(23158);
                    AppMethodBeat.i(23155);
                    // Saved under the same name loadLocalState looks up, so later scans find a
                    // finished download. On success localPath is set, and a zero localDuration is
                    // read from the file. If the duration text is not numeric, parseLong throws
                    // and the chain ends in the error consumer.
                    File target = new File(musicDirectory, musicResourceInfo.getLocalFileName());
                    if (AppUtils.downloadToFile(response.body(), target)) {
                        musicResourceInfo.localPath = target.getAbsolutePath();
                        if (musicResourceInfo.localDuration == 0) {
                            VideoInfoExtractor videoInfoExtractor = VideoInfoExtractorManager.getInstance(musicResourceInfo.localPath);
                            if (videoInfoExtractor != null && videoInfoExtractor.isAvailable()) {
                                musicResourceInfo.localDuration = Long.parseLong(videoInfoExtractor.getDurationText());
                            }
                        }
                        file = target;
                    } else {
                        file = null;
                    }
                    AppMethodBeat.o(23155);
                    AppMethodBeat.o(23158);
                    return file;
                }
            });
        } else {
            musicObservable = null;
        }
        if (musicResourceInfo.hasLrc() && TextUtils.isEmpty(musicResourceInfo.lrcLocalPath)) {
            // Lyrics are fetched from the lrc URL and saved under getLrcFileName; lrcLocalPath is
            // set on success.
            Observable<Response<ResponseBody>> lrcDownload = AppUtils.downloadFromStart(musicResourceInfo.lrc, new ProgressResponseBody.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    AppMethodBeat.i(23145);
                    DownloadListener listener = downloadListener;
                    if (listener != null && !empty) {
                        listener.onProgress(musicResourceInfo, progress);
                    }
                    AppMethodBeat.o(23145);
                }
            });
            Scheduler lrcScheduler = Schedulers.io();
            lrcObservable = lrcDownload.subscribeOn(lrcScheduler).unsubscribeOn(lrcScheduler).map(new Function<Response<ResponseBody>, File>() {
                @Override
                public File apply(Response<ResponseBody> response) throws Exception {
                    File file;
                    AppMethodBeat.i(23203);
                    AppMethodBeat.i(23199);
                    File target = new File(musicDirectory, musicResourceInfo.getLrcFileName());
                    if (AppUtils.downloadToFile(response.body(), target)) {
                        musicResourceInfo.lrcLocalPath = target.getAbsolutePath();
                        file = target;
                    } else {
                        file = null;
                    }
                    AppMethodBeat.o(23199);
                    AppMethodBeat.o(23203);
                    return file;
                }
            });
        }
        if (musicObservable == null) {
            // Only the lyrics are needed here, so the chain emits the music file already on disk
            // once the lyrics are saved.
            musicObservable = lrcObservable == null ? null : lrcObservable.map(new Function<File, File>() {
                @Override
                public File apply(File lrcFile) throws Exception {
                    return new File(musicResourceInfo.localPath);
                }
            });
        } else if (lrcObservable != null) {
            // Both downloads are combined; the result is the music file
            musicObservable = Observable.zip(musicObservable, lrcObservable, new BiFunction<File, File, File>() {
                @Override
                public File apply(File file, File lrcFile) throws Exception {
                    AppMethodBeat.i(23212);
                    AppMethodBeat.o(23212);
                    return file;
                }
            });
        }
        // Nothing to download, so no subscription is made.
        if (musicObservable == null) {
            AppMethodBeat.o(23211);
            return;
        }
        // Both consumers run on the main thread, and both drop the URL from pendingDownloads. The
        // two trailing arguments are empty completion and subscription handlers.
        Disposable subscribe = musicObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                AppMethodBeat.i(23227);
                AppMethodBeat.i(23224);
                DownloadListener listener = downloadListener;
                if (listener != null) {
                    // A missing or absent file is reported through onError instead of onSuccess.
                    if (file == null || !file.exists()) {
                        downloadListener.onError(musicResourceInfo, new RuntimeException("file copy error"));
                    } else {
                        listener.onProgress(musicResourceInfo, 100);
                        downloadListener.onSuccess(musicResourceInfo, file.getAbsolutePath());
                    }
                }
                MusicDownloadManager.this.pendingDownloads.remove(musicResourceInfo.downloadUrl);
                AppMethodBeat.o(23224);
                AppMethodBeat.o(23227);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                AppMethodBeat.i(23195);
                AppMethodBeat.i(23193);
                DownloadListener listener = downloadListener;
                if (listener != null) {
                    listener.onError(musicResourceInfo, error);
                }
                LogRecorder.d(6, "MusicDownLoadManager", error.getMessage());
                MusicDownloadManager.this.pendingDownloads.remove(musicResourceInfo.downloadUrl);
                AppMethodBeat.o(23193);
                AppMethodBeat.o(23195);
            }
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Recorded so that cancelDownload can find and dispose this chain by its URL.
        this.pendingDownloads.put(musicResourceInfo.downloadUrl, subscribe);
        AppMethodBeat.o(23211);
    }

    /**
     * Returns the musicRes path under the video effect directory, ending with a separator, or null
     * when the effect directory does not exist. Every download and local-state lookup stops on
     * null. The musicRes path is passed to ensureDirectory before it is returned.
     */
    public final String getMusicDirectory() {
        AppMethodBeat.i(23225);
        File videoEffectDir = EffectAssetManager.getVideoEffectDir(NewsApplication.getAppContext());
        if (!videoEffectDir.exists()) {
            AppMethodBeat.o(23225);
            return null;
        }
        String str = videoEffectDir.getAbsolutePath() + File.separator + "musicRes" + File.separator;
        AppUtils.ensureDirectory(str);
        AppMethodBeat.o(23225);
        return str;
    }
}
