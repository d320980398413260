/*
 * Keeps a catalog of effect templates per effect type and downloads their resources one at a time.
 * enqueueDownload marks an item queued, publishes action 1 and adds a request to pendingQueue.
 * processQueue then starts the next request only while activeDownloads is below 1, publishing
 * action 2. It chains an RxJava download that writes the file on the io scheduler and reports back
 * on the main thread. loadSuccess installs the file and publishes action 4, onLoadFailed publishes
 * action 3, and both call processQueue again, so the queue drains one request per finished
 * download.
 */
package app.effect.download;

import android.util.SparseBooleanArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.image.loader.StreamingContextHolder;
import app.collage.edit.EffectHelper;
import app.effect.asset.EffectAssetManager;
import app.effect.asset.TemplateItem;
import app.bratatro.ui.model.BrataTroUpdate;

import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.download.task.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

/**
 * Queued requests other than the item just passed to processQueue are resolved through findAsset,
 * so they must be in a list given to setAssets.
 */
public final class DownloadViewModel extends ViewModel {
    public static final int DEFAULT_LIMIT;
    /**
     * processQueue raises this when a download starts, and loadSuccess or onLoadFailed lowers it
     * when one ends; new downloads start only while it is below 1.
     */
    public int activeDownloads;
    /**
     * parentTemplateId and stickerName start empty and are written only by setStickerInfo.
     */
    public String parentTemplateId;
    public String stickerName;
    public String currentTemplateId;
    /**
     * Holds one BrataTroUpdate that updateState$default changes in place and republishes, so
     * observers see the latest position, type, key and action, not a history.
     */
    public MutableLiveData<BrataTroUpdate> downloadState;
    /**
     * Requests waiting for the single download slot, taken in FIFO order by processQueue; each one
     * carries position, effect type, template id as key and action 1.
     */
    public final ConcurrentLinkedQueue<BrataTroUpdate> pendingQueue;
    /**
     * Template lists keyed by String.valueOf(effectType); findAsset reads types 10 and 2 from the
     * list under "23".
     */
    public final HashMap<String, ArrayList<TemplateItem>> assetsByType;
    /**
     * Effect types whose sticker packages setAssets has already tried to install.
     */
    public final SparseBooleanArray installedTypes;
    /**
     * Running download subscriptions keyed by the item's resourcePath, removed one by one in
     * cancelDownload and disposed together in onCleared.
     */
    public final HashMap<String, Disposable> downloadDisposables;
    /**
     * Only key "23" is ever written, by putDefaultAsset.
     */
    public final HashMap<String, TemplateItem> defaultAssets;

    public DownloadViewModel() {
        AppMethodBeat.i(37483);
        this.parentTemplateId = "";
        this.stickerName = "";
        this.currentTemplateId = "";
        this.downloadState = new MutableLiveData<>();
        this.pendingQueue = new ConcurrentLinkedQueue<>();
        this.assetsByType = new HashMap<>();
        this.installedTypes = new SparseBooleanArray();
        this.downloadDisposables = new HashMap<>();
        this.defaultAssets = new HashMap<>();
        AppMethodBeat.o(37483);
    }

    // Bit 0 of the last argument resets post to false; post posts the update instead of setting it directly.
    public static void updateState$default(DownloadViewModel downloadViewModel, boolean post, int position, int effectType, String key, int action, int i5, int mask) {
        AppMethodBeat.i(35854);
        // Every caller in this class passes mask 32, whose bit 0 is clear, so post keeps the value
        // passed, which is false in each of those calls.
        if ((mask & 1) != 0) {
            post = false;
        }
        AppMethodBeat.i(35851);
        // Reuses the current LiveData value instead of allocating; a new object is made only
        // before the first update.
        BrataTroUpdate value = downloadViewModel.downloadState.getValue();
        if (value == null) {
            value = new BrataTroUpdate();
        }
        value.position = position;
        value.effectType = effectType;
        AppMethodBeat.i(35973);
        value.key = key;
        AppMethodBeat.o(35973);
        // Actions published in this class: 1 queued, 2 started, 3 failed, 4 installed.
        value.action = action;
        // setValue delivers at once and must run on the main thread; postValue hands the value to
        // the main thread to deliver later.
        if (post) {
            downloadViewModel.downloadState.postValue(value);
        } else {
            downloadViewModel.downloadState.setValue(value);
        }
        AppMethodBeat.o(35851);
        AppMethodBeat.o(35854);
    }

    public final void putDefaultAsset(int effectType, TemplateItem templateItem) {
        AppMethodBeat.i(35894);
        // Types 10, 2 and 24 all store under key "23", so getDefaultAsset(23) returns whichever
        // was stored last; other types are ignored.
        if (effectType == 10 || effectType == 2 || effectType == 24) {
            this.defaultAssets.put(String.valueOf(23), templateItem);
        }
        AppMethodBeat.o(35894);
    }

    public final void enqueueDownload(int position, final TemplateItem templateItem) {
        BrataTroUpdate brataTroUpdate;
        AppMethodBeat.i(35821);
        int effectType = EffectHelper.getEffectType(templateItem);
        LogRecorder.d(6, "DownLoadViewModel", "effectType " + effectType + "  templateId " + templateItem.templateId);
        // Items without a resource are only logged; their status and the published state stay
        // unchanged.
        if (templateItem.hasResource()) {
            int status = templateItem.status;
            // Only status 0, 1, 6 or 7 continue; 2 to 5 and any other value return unchanged, so
            // an item already queued (2) or downloading (3) is not queued twice.
            if (status != 0) {
                if (status != 1) {
                    if (!(status == 2 || status == 3 || status == 4 || status == 5)) {
                        if (status != 6 && status != 7) {
                            AppMethodBeat.o(35821);
                            return;
                        }
                    } else {
                        AppMethodBeat.o(35821);
                        return;
                    }
                }
            }
            // Status 2 marks the item queued before action 1 is published.
            templateItem.status = 2;
            String templateId = templateItem.templateId;
            updateState$default(this, false, position, effectType, templateId, 1, 0, 32);
            ConcurrentLinkedQueue<BrataTroUpdate> concurrentLinkedQueue = this.pendingQueue;
            String key = templateItem.templateId;
            // A null id is queued as an empty key.
            if (key == null) {
                key = "";
            }
            AppMethodBeat.i(35862);
            AppMethodBeat.i(35859);
            // A new object is queued, separate from the shared LiveData value, so later state
            // updates do not rewrite the queued request.
            brataTroUpdate = new BrataTroUpdate();
            brataTroUpdate.position = position;
            brataTroUpdate.effectType = effectType;
            AppMethodBeat.i(35973);
            brataTroUpdate.key = key;
            AppMethodBeat.o(35973);
            brataTroUpdate.action = 1;
            AppMethodBeat.o(35859);
            AppMethodBeat.o(35862);
            concurrentLinkedQueue.offer(brataTroUpdate);
            // Passing the item lets processQueue use it directly when it heads the queue, without
            // a lookup in assetsByType.
            processQueue(templateItem);
            AppMethodBeat.o(35821);
            return;
        }
        LogRecorder.d(6, "DownLoadViewModel", "Asset doesn't have a remote url!" + templateItem.templateId);
        AppMethodBeat.o(35821);
    }

    public final TemplateItem findAsset(int effectType, String templateId) {
        TemplateItem templateItem;
        AppMethodBeat.i(35833);
        // Types 10 and 2 share the list stored under "23"; for example findAsset(2, id) scans
        // assetsByType.get("23").
        ArrayList<TemplateItem> arrayList = this.assetsByType.get(String.valueOf((effectType == 10 || effectType == 2) ? 23 : effectType));
        if (arrayList != null) {
            Iterator<TemplateItem> it = arrayList.iterator();
            // Linear scan that returns the first item whose id equals templateId (null-safe), or
            // null if none matches; a type with no list also gives null.
            while (true) {
                if (it.hasNext()) {
                    templateItem = it.next();
                    if (Intrinsics.areEqual(templateItem.templateId, templateId)) {
                        break;
                    }
                } else {
                    templateItem = null;
                    break;
                }
            }
            AppMethodBeat.o(35833);
            return templateItem;
        }
        AppMethodBeat.o(35833);
        return null;
    }

    /**
     * Looks up the exact type string, so only type 23 finds an item stored by putDefaultAsset.
     */
    public final TemplateItem getDefaultAsset(int effectType) {
        AppMethodBeat.i(37478);
        TemplateItem templateItem = this.defaultAssets.get(String.valueOf(effectType));
        AppMethodBeat.o(37478);
        return templateItem;
    }

    public final void processQueue(TemplateItem templateItem) {
        TemplateItem queuedItem;
        AppMethodBeat.i(35823);
        // Only one download runs at a time; the rest wait in the queue.
        while (this.activeDownloads < 1 && (!this.pendingQueue.isEmpty())) {
            BrataTroUpdate poll = this.pendingQueue.poll();
            // The caller's item is used when its id matches the head request; otherwise the item
            // is looked up by the request's type and key.
            if (templateItem != null && Intrinsics.areEqual(templateItem.templateId, poll.key)) {
                queuedItem = templateItem;
            } else {
                queuedItem = findAsset(poll.effectType, poll.key);
            }
            AppMethodBeat.i(35829);
            boolean started = false;
            // A request that does not start leaves activeDownloads unchanged, so after the failure
            // block below the loop goes on to the next request.
            if (queuedItem == null) {
                LogRecorder.d(6, "DownLoadViewModel", "Invalid mTemplateId " + poll.key);
                AppMethodBeat.o(35829);
            } else if (!queuedItem.hasResource()) {
                LogRecorder.d(6, "DownLoadViewModel", "Template doesn't have a remote url!" + queuedItem.templateId);
                AppMethodBeat.o(35829);
            } else {
                NewsApplication.Companion companion = NewsApplication.Companion;
                File file = AppUtils.getCacheSubdir(NewsApplication.Companion.getContext(), "VideoEffect");
                // The VideoEffect cache dir only gates the start. Sticker, makeup and teltalio
                // files go under the video effect dir, and everything else goes under tempRes
                // named by template id.
                if (file.exists()) {
                    // The type is recomputed from the item for the download, while the published
                    // updates keep the type stored in the request.
                    int effectType = EffectHelper.getEffectType(queuedItem);
                    String appendFourBuild;
                    String fileName;
                    if (EffectAssetManager.isStickerType(effectType)) {
                        File effectDir = EffectAssetManager.getVideoEffectDir(NewsApplication.Companion.getContext());
                        appendFourBuild = effectDir.getAbsolutePath() + File.separator + "sticker";
                        // These three kinds are saved with resourceVersion as the file name; for
                        // example a makeup item goes to <videoEffectDir>/makeup/<resourceVersion>.
                        fileName = queuedItem.resourceVersion;
                    } else if (effectType == 24) {
                        File effectDir = EffectAssetManager.getVideoEffectDir(NewsApplication.Companion.getContext());
                        appendFourBuild = effectDir.getAbsolutePath() + File.separator + "makeup";
                        fileName = queuedItem.resourceVersion;
                    } else if (effectType == 13) {
                        File effectDir = EffectAssetManager.getVideoEffectDir(NewsApplication.Companion.getContext());
                        appendFourBuild = effectDir.getAbsolutePath() + File.separator + "teltalio" + File.separator + "zip";
                        fileName = queuedItem.resourceVersion;
                    } else {
                        appendFourBuild = file.getAbsolutePath() + File.separator + "tempRes" + File.separator;
                        fileName = queuedItem.templateId;
                    }
                    // The target directory is created before the download starts.
                    AppUtils.ensureDirectory(appendFourBuild);
                    // Counted before subscribing, so the while condition stops after this request.
                    this.activeDownloads++;
                    queuedItem.status = 3;
                    updateState$default(this, false, poll.position, poll.effectType, queuedItem.templateId, 2, 0, 32);
                    final int position = poll.position;
                    final int type = effectType;
                    final String templateId = queuedItem.templateId;
                    String url = queuedItem.resourcePath;
                    AppMethodBeat.i(35841);
                    if (url == null) {
                        url = "";
                    }
                    // The request and the FileResolver write run on the io scheduler; results
                    // arrive on the main thread, at TemplateDownloadHandler on success and at
                    // DownloadErrorConsumer on error, both given position, type and id.
                    Disposable e = AppUtils.downloadFromStart(url, NoopListener.INSTANCE).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new FileResolver<>(appendFourBuild, fileName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new TemplateDownloadHandler<>(this, position, type, templateId), new DownloadErrorConsumer<>(this, position, type, templateId), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    AppMethodBeat.o(35841);
                    // Stored under resourcePath so that loadSuccess and onLoadFailed can dispose
                    // it through cancelDownload.
                    this.downloadDisposables.put(queuedItem.resourcePath, e);
                    started = true;
                } else {
                    LogRecorder.d(6, "DownLoadViewModel", "get sub cache dir failed");
                }
                AppMethodBeat.o(35829);
            }
            // A found but unstarted item is marked failed (6), and action 3 is published with the
            // request's own key.
            if (!started) {
                if (queuedItem != null) {
                    queuedItem.status = 6;
                }
                updateState$default(this, false, poll.position, poll.effectType, poll.key, 3, 0, 32);
            }
        }
        AppMethodBeat.o(35823);
    }

    /**
     * Success handler of one download (TemplateDownloadHandler): the file at path is installed by
     * effect type (24 makeup, 13 teltalio, others through EffectAssetManager); on success the slot
     * is freed, action 4 is published and the queue resumes, otherwise it is handled as a failure.
     */
    public final void loadSuccess(String path, int position, int effectType, String templateId) {
        // The item is looked up again by type and id; if it is no longer in assetsByType, the
        // download counts as a failure.
        TemplateItem findAsset = findAsset(effectType, templateId);
        if (findAsset == null) {
            onLoadFailed(new RuntimeException("error"), position, effectType, templateId);
            return;
        }
        // extra2 records the downloaded file path before installing.
        findAsset.extra2 = path;
        TemplateItem installed;
        if (effectType == 24) {
            installed = EffectHelper.installMakeupFile(path, findAsset);
        } else if (effectType == 13) {
            installed = EffectHelper.installTeltaLioFile(path, findAsset);
        } else {
            installed = EffectAssetManager.getInstance().processDownloadedFile(path, findAsset, effectType);
        }
        // A null result from the installer is handled as a failure, and onLoadFailed then releases
        // the slot.
        if (installed == null) {
            onLoadFailed(new RuntimeException("error"), position, effectType, templateId);
            return;
        }
        // Lowered here only on success, so each finished download lowers activeDownloads once.
        this.activeDownloads--;
        // Disposes the finished subscription and removes its entry.
        cancelDownload(findAsset.resourcePath);
        updateState$default(this, false, position, effectType, templateId == null ? "" : templateId, 4, 0, 32);
        // The installed item is passed on, so a queued request with the same id uses it directly.
        processQueue(installed);
    }

    public final void onLoadFailed(Throwable th, int position, int effectType, String templateId) {
        AppMethodBeat.i(35848);
        LogRecorder.e(6, "DownLoadViewModel", "onLoadTemplateResourceFailed " + effectType + " " + templateId, th);
        // Decremented even when the item is not found. In that case the queue resumes without a current item.
        this.activeDownloads--;
        TemplateItem findAsset = findAsset(effectType, templateId);
        if (findAsset != null) {
            findAsset.status = 6;
            cancelDownload(findAsset.resourcePath);
            updateState$default(this, false, position, effectType, templateId == null ? "" : templateId, 3, 0, 32);
            // The failed item's database record is removed.
            TemplateItem.removeFromDb(findAsset);
            // Resumes the queue; the failed item is used only if the head request has the same id.
            processQueue(findAsset);
        } else {
            processQueue(null);
        }
        AppMethodBeat.o(35848);
    }

    /**
     * Replaces the contents of this type's list in place, so the same ArrayList is kept across
     * calls.
     */
    public final void setAssets(List<? extends TemplateItem> list, int effectType) {
        AppMethodBeat.i(35839);
        ArrayList<TemplateItem> arrayList = this.assetsByType.get(String.valueOf(effectType));
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            this.assetsByType.put(String.valueOf(effectType), arrayList);
        } else {
            arrayList.clear();
        }
        arrayList.addAll(list);
        if (EffectAssetManager.isStickerType(effectType)) {
            NvsStreamingContext streamingContext = StreamingContextHolder.getStreamingContext();
            // Sticker packages are installed once per effect type.
            if (!(streamingContext == null || this.installedTypes.get(effectType))) {
                this.installedTypes.put(effectType, true);
                for (TemplateItem templateItem : arrayList) {
                    String extra1 = templateItem.extra1;
                    // Only items whose extra1 package path is non-empty are installed.
                    if (extra1 != null && extra1.length() != 0) {
                        int installAssetPackage = streamingContext.getAssetPackageManager().installAssetPackage(templateItem.extra1, null, EffectHelper.getInternalEffectType(EffectHelper.getEffectType(templateItem), templateItem.tIndex), true, null);
                        // Results 0 and 2 keep extra1; any other result clears it to empty.
                        if (!(installAssetPackage == 0 || installAssetPackage == 2)) {
                            templateItem.extra1 = "";
                        }
                    }
                }
            }
        } else if (effectType == 24) {
            StreamingContextHolder.getStreamingContext();
        }
        AppMethodBeat.o(35839);
    }

    public final void cancelDownload(String str) {
        AppMethodBeat.i(35865);
        // A missing key skips dispose, and remove then does nothing.
        Disposable bVar2 = this.downloadDisposables.get(str);
        if (bVar2 != null) {
            bVar2.dispose();
        }
        this.downloadDisposables.remove(str);
        AppMethodBeat.o(35865);
    }

    public final void setStickerInfo(String str, String str2) {
        AppMethodBeat.i(35871);
        this.stickerName = str;
        this.parentTemplateId = str2;
        AppMethodBeat.o(35871);
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        AppMethodBeat.i(35890);
        Set<String> keySet = this.downloadDisposables.keySet();
        // Iterates over a copy of the keys, then clears the map after disposing each subscription.
        for (String str : new ArrayList<>(keySet)) {
            Disposable bVar = this.downloadDisposables.get(str);
            if (bVar != null) {
                bVar.dispose();
            }
        }
        this.downloadDisposables.clear();
        super.onCleared();
        AppMethodBeat.o(35890);
    }

    static {
        DEFAULT_LIMIT = 0;
        AppMethodBeat.i(37488);
        AppMethodBeat.o(37488);
    }
}
