/*
 * Keeps the effect and sticker templates of each asset type, fetches their lists and resource
 * files, and installs downloaded packages through the streaming SDK's asset package manager. Lists
 * come in through loadTemplates and fetchAssets, whose consumers call onAssetsListLoaded or
 * onAssetsLoaded, and updateAssets replaces a type's stored list. downloadAsset puts a template id
 * in pendingQueue, and downloadNext starts ids through startDownload only while loadingCount is
 * below 1. A finished or failed download lowers the count and calls downloadNext again. Per-type
 * AssetListener callbacks report each step, and the item's status field tracks a template through
 * queueing, download and install.
 */
package app.effect.asset;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.image.loader.StreamingContextHolder;
import app.cloudconfig.LanguagePrefs;
import app.download.task.AppUtils;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;
import miui.common.log.LogRecorder;
import okhttp3.ResponseBody;

public class EffectAssetManager implements StickerRepository.Callback {
    public Context context;
    /**
     * Holds running download subscriptions keyed by the item's resourcePath, not its template id.
     * startDownload, disposeRequest and cancelDownload all use that key.
     */
    public HashMap<String, io.reactivex.disposables.Disposable> disposables;
    /**
     * Holds only template ids, so the type used to look each one up comes from the caller of
     * downloadNext.
     */
    public ConcurrentLinkedQueue<String> pendingQueue;
    public StickerRepository remoteSource;
    /**
     * Template lists keyed by the asset type as a decimal string, e.g. type 4 is stored under "4".
     * Every lookup must go through String.valueOf(type).
     */
    public HashMap<String, ArrayList<TemplateItem>> assetsByType = null;
    public boolean busy = false;
    /** Whether the AR face-tracking engine is ready, so sticker mode can be offered. */
    public boolean isArReady = false;
    /**
     * Counts downloads that have started and not ended. startDownload adds one. Success in
     * DownloadFileConsumer, onResourceLoadFailed, and cancelDownload of a running request each
     * take one off.
     */
    public int loadingCount = 0;
    /**
     * Holds one listener per type; setListener replaces any earlier listener for that type.
     */
    public SparseArray<AssetListener> listeners = new SparseArray<>();
    /**
     * Marks sticker types whose stored packages updateAssets has already reinstalled, so that
     * happens once per type for this manager.
     */
    public SparseBooleanArray typeInitialized = new SparseBooleanArray();
    public ArrayList<TemplateInfo> infoList = null;
    /**
     * Created on first use by getInstance and shared from then on.
     */
    public static EffectAssetManager instance = null;

    public static class TemplateInfo {
        public String key;
        public String directory;
    }

    /**
     * This class calls these methods on the thread that calls it. For results delivered by the Rx
     * consumers, that is the main thread.
     */
    public interface AssetListener {
        void onAssetProgress(String templateId, int progress);

        void onAssetsEmpty();

        void onDownloadFailed(String templateId);

        void onDownloadStart(String templateId);

        void onDownloadSuccess(String templateId);

        void onLoadFinished();
    }

    public EffectAssetManager(Context context) {
        AppMethodBeat.i(23683);
        this.disposables = new HashMap<>();
        this.pendingQueue = new ConcurrentLinkedQueue<>();
        this.context = context;
        this.remoteSource = new StickerRepository();
        this.assetsByType = new HashMap<>();
        this.infoList = new ArrayList<>();
        AppMethodBeat.o(23683);
    }

    /**
     * Only builds the path string; nothing here checks that the model file exists.
     */
    public static String getFaceModelPath() {
        AppMethodBeat.i(23788);
        String path = AppUtils.getExternalFilesSubdir(NewsApplication.getAppContext(), "facemode").getAbsolutePath() + File.separator + "ms_face240_v2.0.1.model";
        AppMethodBeat.o(23788);
        return path;
    }

    public static File getVideoEffectDir(Context context) {
        AppMethodBeat.i(23739);
        File externalFilesSubdir = AppUtils.getExternalFilesSubdir(context, "VideoEffect");
        AppMethodBeat.o(23739);
        return externalFilesSubdir;
    }

    /**
     * Creation runs inside a lock on the class, so only one instance is made even when several
     * threads ask at once. The instance always uses the application context.
     */
    public static EffectAssetManager getInstance() {
        EffectAssetManager effectAssetManager;
        AppMethodBeat.i(23680);
        synchronized (EffectAssetManager.class) {
            if (instance == null) {
                instance = new EffectAssetManager(NewsApplication.getAppContext());
            }
            effectAssetManager = instance;
        }
        AppMethodBeat.o(23680);
        return effectAssetManager;
    }

    /**
     * Lists the nine types handled as sticker packages. startDownload saves them in the sticker
     * folder, and processDownloadedFile installs them with the package manager instead of only
     * unpacking them.
     */
    public static boolean isStickerType(int type) {
        return type == 4 || type == 10 || type == 2 || type == 3 || type == 12 || type == 19 || type == 21 || type == 22 || type == 23;
    }

    /**
     * An item with the same templateId is removed before the new item is appended, so a re-added
     * item replaces the old one and moves to the end of its type's list.
     */
    public void addAsset(TemplateItem templateItem) {
        AppMethodBeat.i(23704);
        ArrayList<TemplateItem> arrayList = this.assetsByType.get(String.valueOf(templateItem.assetType));
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            this.assetsByType.put(String.valueOf(templateItem.assetType), arrayList);
        }
        Iterator<TemplateItem> it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            TemplateItem next = it2.next();
            // The loop breaks right after removing from the list it is walking, so the iterator is
            // never used on the changed list.
            if (next != null && TextUtils.equals(next.templateId, templateItem.templateId)) {
                arrayList.remove(next);
                break;
            }
        }
        arrayList.add(templateItem);
        AppMethodBeat.o(23704);
    }

    /**
     * A queued id is only taken off the queue. A running request is disposed and loadingCount is
     * lowered. Both cases reset status to 0, and an item in neither place is left as it is.
     */
    public void cancelDownload(int type, String templateId) {
        AppMethodBeat.i(23710);
        TemplateItem findAsset = findAsset(type, templateId);
        if (findAsset == null) {
            LogRecorder.d(6, "NvAssetManager ", "Invalid asset templateId(cancel) " + templateId);
            AppMethodBeat.o(23710);
            return;
        }
        if (this.pendingQueue.contains(findAsset.templateId)) {
            this.pendingQueue.remove(findAsset.templateId);
            findAsset.status = 0;
        } else if (this.disposables.containsKey(findAsset.resourcePath)) {
            disposeRequest(findAsset.resourcePath);
            this.loadingCount--;
            findAsset.status = 0;
        }
        AppMethodBeat.o(23710);
    }

    /**
     * Callers pass the item's resourcePath, the key startDownload stored under; a key not in the
     * map does nothing.
     */
    public final void disposeRequest(String templateId) {
        AppMethodBeat.i(23778);
        if (this.disposables.containsKey(templateId)) {
            this.disposables.get(templateId).dispose();
            this.disposables.remove(templateId);
        }
        AppMethodBeat.o(23778);
    }

    /**
     * Starts queued templates while nothing is loading. If the start fails under type, every type's
     * list is searched for the id, and the download is retried under the type found there.
     */
    public final void downloadNext(int type) {
        AppMethodBeat.i(23713);
        while (true) {
            // idle is checked again after each successful start. Since a start raises loadingCount
            // to at least 1, one download runs at a time and the other ids stay queued.
            boolean idle = this.loadingCount < 1;
            while (!this.pendingQueue.isEmpty() && idle) {
                // poll removes the id before the attempt, so an id that fails under both types is
                // dropped rather than kept for later.
                String templateId = this.pendingQueue.poll();
                if (startDownload(type, templateId)) {
                    idle = this.loadingCount < 1;
                } else {
                    // retry under the type the template is actually registered with
                    AppMethodBeat.i(23716);
                    Iterator<Map.Entry<String, ArrayList<TemplateItem>>> it2 = this.assetsByType.entrySet().iterator();
                    int foundType = -1;
                    search:
                    while (it2.hasNext()) {
                        Iterator<TemplateItem> it3 = it2.next().getValue().iterator();
                        while (it3.hasNext()) {
                            TemplateItem next = it3.next();
                            if (next != null && TextUtils.equals(next.templateId, templateId)) {
                                foundType = next.assetType;
                                break search;
                            }
                        }
                    }
                    AppMethodBeat.o(23716);
                    // A retry happens only when the id is found under a different type. When it is
                    // in no list, foundType stays -1, no item is marked, and only a listener registered
                    // under -1 would be told.
                    if (!(type != foundType) || !startDownload(foundType, templateId)) {
                        LogRecorder.d(6, "NvAssetManager ", "download template res fail " + foundType + "  " + templateId);
                        TemplateItem findAsset = findAsset(foundType, templateId);
                        if (findAsset != null) {
                            findAsset.status = 6;
                        }
                        AssetListener assetListener = this.listeners.get(foundType);
                        if (assetListener != null) {
                            assetListener.onDownloadFailed(templateId);
                        }
                    }
                    // Ids polled later in this pass are tried under the type found here. For
                    // example, if an id misses under type 4 and is found under 12, the next queued
                    // id is tried under 12; when nothing was found, that type is -1.
                    type = foundType;
                }
            }
            AppMethodBeat.o(23713);
            return;
        }
    }

    /**
     * Searches the type's list in order and returns null when the type has no list or no match.
     * TextUtils.equals treats two null ids as equal.
     */
    public TemplateItem findAsset(int type, String templateId) {
        AppMethodBeat.i(23742);
        ArrayList<TemplateItem> arrayList = this.assetsByType.get(String.valueOf(type));
        if (arrayList != null && !arrayList.isEmpty()) {
            for (TemplateItem templateItem : arrayList) {
                if (templateItem != null && TextUtils.equals(templateItem.templateId, templateId)) {
                    AppMethodBeat.o(23742);
                    return templateItem;
                }
            }
        }
        AppMethodBeat.o(23742);
        return null;
    }

    /**
     * Returns the stored list object itself, so later updateAssets calls change what the caller
     * holds. With skipAllLanguage, a list made only of all-language items comes back empty. A list
     * with at least one other item is returned whole, all-language items included.
     */
    public ArrayList<TemplateItem> getAssets(int type, boolean skipAllLanguage) {
        AppMethodBeat.i(23723);
        ArrayList<TemplateItem> arrayList = this.assetsByType.get(String.valueOf(type));
        if (arrayList == null || arrayList.isEmpty()) {
            return TraceHelper.newArrayListTraced(23723);
        } else if (skipAllLanguage) {
            // an empty list is returned when every item is an all-language one
            Iterator<TemplateItem> it2 = arrayList.iterator();
            boolean allAllLanguage = true;
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                TemplateItem next = it2.next();
                // Once one item is not all-language, the flag stays false for the rest of the
                // loop, because the first condition can no longer hold.
                if (allAllLanguage && next.isAllLanguage()) {
                    allAllLanguage = true;
                } else {
                    allAllLanguage = false;
                }
            }
            if (allAllLanguage) {
                return TraceHelper.newArrayListTraced(23723);
            }
            AppMethodBeat.o(23723);
            return arrayList;
        } else {
            AppMethodBeat.o(23723);
            return arrayList;
        }
    }

    public void setListener(int type, AssetListener assetListener) {
        AppMethodBeat.i(23692);
        this.listeners.put(type, assetListener);
        AppMethodBeat.o(23692);
    }

    /**
     * Returns true only when installAssetPackage gives 2, and false when there is no streaming
     * context. installAssetFile, by contrast, accepts both 0 and 2.
     */
    public boolean checkAssetPackage(String path, int type, int variant) {
        AppMethodBeat.i(23771);
        NvsStreamingContext streamingContext = StreamingContextHolder.getStreamingContext();
        boolean installed = false;
        if (streamingContext == null) {
            AppMethodBeat.o(23771);
            return false;
        }
        // capture scenes of type 2 are installed as capture-scene packages
        if (type == 2 && path != null && path.endsWith("capturescene")) {
            // Variant 1 makes toPackageType return 5 for type 2 instead of 0.
            variant = 1;
        }
        int installAssetPackage = StreamingContextHolder.getStreamingContext().getAssetPackageManager().installAssetPackage(path, null, toPackageType(type, variant), true, new StringBuilder());
        if (installAssetPackage == 2) {
            installed = true;
        }
        AppMethodBeat.o(23771);
        return installed;
    }

    /**
     * Returns the same item, or null when the file name or template id is empty, or when a
     * non-sticker type finds no effect directory; a null result makes DownloadFileConsumer fail
     * the load. Status is first set to 4. It becomes 5 on an install or a type 13 or 17 unzip, 0
     * when a sticker install fails, and 7 when such an unzip fails. Other paths leave it at 4.
     */
    public TemplateItem processDownloadedFile(String filePath, TemplateItem templateItem, int type) {
        AppMethodBeat.i(23730);
        // Only the part after the last slash is checked, e.g. "/a/b/" leaves an empty name, so the
        // method returns null.
        if (TextUtils.isEmpty(filePath.substring(filePath.lastIndexOf("/") + 1)) || TextUtils.isEmpty(templateItem.templateId)) {
            AppMethodBeat.o(23730);
            return null;
        }
        templateItem.status = 4;
        int packageType = 0;
        if (isStickerType(type)) {
            int tIndex = templateItem.tIndex;
            // tIndex 2 is unpacked into sticker/<name>/ under the effect directory. Each file in
            // that folder that has an extension is then installed, with a package type chosen from
            // the extension.
            if (tIndex == 2) {
                StringBuilder newStringBuilderFrom = new StringBuilder();
                newStringBuilderFrom.append(getVideoEffectDir(NewsApplication.getAppContext()).getAbsolutePath());
                String separator = File.separator;
                newStringBuilderFrom.append(separator).append("sticker").append(separator).append(templateItem.name);
                newStringBuilderFrom.append(separator);
                String sb = newStringBuilderFrom.toString();
                CommonUtils.unzipFile(filePath, sb);
                File file = new File(sb);
                if (file.exists()) {
                    boolean anyInstalled = false;
                    for (File file2 : file.listFiles()) {
                        if (file2.exists()) {
                            // The extension is the text after the last dot, e.g. "face.arscene"
                            // gives "arscene" and package type 6. A name with no dot is skipped,
                            // and any unlisted extension gets type 4.
                            String[] split = file2.getName().split("\\.");
                            if (split.length > 1) {
                                String extension = split[split.length - 1];
                                AppMethodBeat.i(23767);
                                if (TextUtils.equals(extension, "arscene")) {
                                    AppMethodBeat.o(23767);
                                    packageType = 6;
                                } else if (TextUtils.equals(extension, "videofx")) {
                                    AppMethodBeat.o(23767);
                                    packageType = 0;
                                } else if (TextUtils.equals(extension, "capturescene")) {
                                    AppMethodBeat.o(23767);
                                    packageType = 5;
                                } else {
                                    AppMethodBeat.o(23767);
                                    packageType = 4;
                                }
                                // The sticker counts as installed if any one file installs. Each
                                // success sets status 5 and extra1 to that file's path, so the
                                // last file to install wins.
                                anyInstalled |= installAssetFile(file2.getAbsolutePath(), packageType, templateItem, new StringBuilder());
                            }
                        }
                    }
                    if (!anyInstalled) {
                        templateItem.status = 0;
                    }
                }
            } else if (!installAssetFile(filePath, toPackageType(type, tIndex), templateItem, new StringBuilder())) {
                templateItem.status = 0;
            }
        } else {
            File videoEffectDir = getVideoEffectDir(this.context);
            if (!videoEffectDir.exists()) {
                AppMethodBeat.o(23730);
                return null;
            }
            String targetDir = videoEffectDir.getAbsolutePath() + File.separator + templateItem.name + File.separator;
            // Only types 13 and 17 are unpacked here. extra1 receives the string unzipFile
            // returns, and an empty result sets status 7.
            if (type == 13 || type == 17) {
                String unzipFile = CommonUtils.unzipFile(filePath, targetDir);
                if (!TextUtils.isEmpty(unzipFile)) {
                    templateItem.status = 5;
                    templateItem.extra1 = unzipFile;
                } else {
                    templateItem.status = 7;
                }
            }
        }
        // The database removal runs on the io scheduler and is not waited for, so the item is
        // returned before it finishes.
        io.reactivex.Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(23728);
                TemplateItem.removeFromDb(templateItem);
                AppMethodBeat.o(23728);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        AppMethodBeat.o(23730);
        return templateItem;
    }

    /**
     * Treats result codes 0 and 2 as success. On success the item gets status 5, category 1 and
     * extra1 set to the path. The last path segment goes to thumbnailUrl for package type 5 and to
     * resourceVersion otherwise, e.g. "/x/a.capturescene" with type 5 sets thumbnailUrl to
     * "a.capturescene".
     */
    public final boolean installAssetFile(String path, int packageType, TemplateItem templateItem, StringBuilder sb) {
        AppMethodBeat.i(23735);
        if (StreamingContextHolder.getStreamingContext() == null) {
            AppMethodBeat.o(23735);
            return false;
        }
        int installAssetPackage = StreamingContextHolder.getStreamingContext().getAssetPackageManager().installAssetPackage(path, null, packageType, true, sb);
        if (installAssetPackage != 0 && installAssetPackage != 2) {
            AppMethodBeat.o(23735);
            return false;
        }
        templateItem.status = 5;
        templateItem.category = 1;
        templateItem.extra1 = path;
        // A path with no slash, or only a leading one, leaves thumbnailUrl and resourceVersion
        // unchanged.
        if (path.lastIndexOf("/") > 0) {
            String substring = path.substring(path.lastIndexOf("/") + 1);
            if (packageType == 5) {
                templateItem.thumbnailUrl = substring;
            } else {
                templateItem.resourceVersion = substring;
            }
        }
        AppMethodBeat.o(23735);
        return true;
    }

    /**
     * Runs TemplateExistsSubscriber on the io scheduler and delivers its results on the main
     * thread to RetrySuccessConsumer and RetryErrorConsumer, which hold this manager. The
     * subscription is not kept in disposables.
     */
    public void fetchAssets(int type) {
        AppMethodBeat.i(23702);
        StickerRepository stickerRepository = this.remoteSource;
        AppMethodBeat.i(23733);
        AppMethodBeat.i(23736);
        TemplateExistsSubscriber source = new TemplateExistsSubscriber(stickerRepository, type);
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetrySuccessConsumer(stickerRepository, this, type), new RetryErrorConsumer(stickerRepository, this, type), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(23736);
        AppMethodBeat.o(23733);
        AppMethodBeat.o(23702);
    }

    /**
     * An empty or missing list is reported with onAssetsEmpty for a sticker type, and falls back
     * to loadTemplates for other types. A non-empty list replaces the stored one through
     * updateAssets.
     */
    public void onAssetsListLoaded(List<TemplateItem> list, int type, String str) {
        AppMethodBeat.i(23748);
        AssetListener assetListener = this.listeners.get(type);
        if (list == null || list.isEmpty()) {
            if (isStickerType(type)) {
                if (assetListener != null) {
                    assetListener.onAssetsEmpty();
                }
            } else {
                loadTemplates(type);
            }
        } else {
            updateAssets(list, type);
            if (assetListener != null) {
                assetListener.onAssetsEmpty();
            }
        }
        AppMethodBeat.o(23748);
    }

    /**
     * The listener gets onLoadFinished in both branches. Only a non-empty list replaces the stored
     * one, so an empty result keeps the earlier list.
     */
    public void onAssetsLoaded(List<TemplateItem> list, int type, String str) {
        AppMethodBeat.i(23745);
        AssetListener assetListener = this.listeners.get(type);
        if (list == null || list.isEmpty()) {
            if (assetListener != null) {
                assetListener.onLoadFinished();
            }
        } else {
            updateAssets(list, type);
            if (assetListener != null) {
                assetListener.onLoadFinished();
            }
        }
        AppMethodBeat.o(23745);
    }

    /**
     * The count is lowered before downloadNext so the queue can start the next id. The item is
     * marked 6, a status downloadAsset accepts for a new try, and its request is disposed.
     */
    public void onResourceLoadFailed(Throwable th, int type, String templateId) {
        AppMethodBeat.i(23762);
        LogRecorder.d(6, "NvAssetManager ", "onLoadTemplateResourceFailed " + type + " " + templateId);
        this.loadingCount = this.loadingCount + (-1);
        TemplateItem findAsset = findAsset(type, templateId);
        if (findAsset != null) {
            findAsset.status = 6;
            disposeRequest(findAsset.resourcePath);
        }
        AssetListener assetListener = this.listeners.get(type);
        if (assetListener != null) {
            assetListener.onDownloadFailed(templateId);
        }
        TemplateItem.removeFromDb(findAsset);
        downloadNext(type);
        AppMethodBeat.o(23762);
    }

    /**
     * Replaces the contents of the type's list while keeping the same ArrayList object, so lists
     * already returned by getAssets see the change. On the first call for a sticker type, each
     * item with a path in extra1 is reinstalled, and extra1 is cleared when the result is neither
     * 0 nor 2. If the streaming context is missing, the loop stops but the type still stays
     * marked.
     */
    public final void updateAssets(List<TemplateItem> list, int type) {
        AppMethodBeat.i(23751);
        ArrayList<TemplateItem> arrayList = this.assetsByType.get(String.valueOf(type));
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            this.assetsByType.put(String.valueOf(type), arrayList);
        } else {
            arrayList.clear();
        }
        arrayList.addAll(list);
        if (isStickerType(type) && !this.typeInitialized.get(type)) {
            this.typeInitialized.put(type, true);
            Iterator<TemplateItem> it2 = arrayList.iterator();
            while (true) {
                if (it2.hasNext()) {
                    TemplateItem next = it2.next();
                    if (!TextUtils.isEmpty(next.extra1)) {
                        if (StreamingContextHolder.getStreamingContext() == null) {
                            break;
                        }
                        NvsAssetPackageManager assetPackageManager = StreamingContextHolder.getStreamingContext().getAssetPackageManager();
                        String path = next.extra1;
                        int assetType = next.assetType;
                        // An item without a positive assetType uses the list's type, e.g.
                        // assetType 0 in a type 4 list installs as package type 3.
                        if (assetType <= 0) {
                            assetType = type;
                        }
                        int installAssetPackage = assetPackageManager.installAssetPackage(path, null, toPackageType(assetType, next.tIndex), true, null);
                        if (installAssetPackage != 0 && installAssetPackage != 2) {
                            next.extra1 = "";
                        }
                    }
                } else {
                    break;
                }
            }
        }
        AppMethodBeat.o(23751);
    }

    /**
     * Fetches the type's template list for the primary video language on the io scheduler.
     * ListSuccessConsumer and ListErrorConsumer get the result on the main thread along with that
     * same language.
     */
    public void loadTemplates(int type) {
        AppMethodBeat.i(23726);
        StickerRepository stickerRepository = this.remoteSource;
        AppMethodBeat.i(23721);
        String language = LanguagePrefs.getPrimaryVideoLanguage();
        TemplateLoader source = new TemplateLoader(stickerRepository, type, language);
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSuccessConsumer(stickerRepository, this, type, language), new ListErrorConsumer(stickerRepository, this, type, language), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(23721);
        AppMethodBeat.o(23726);
    }

    /**
     * Returns false and changes nothing when the item is missing, has no resource, or the cache
     * directory does not exist; downloadNext may then retry under another type. On true, the
     * subscription is stored under resourcePath, loadingCount goes up by one and status becomes 3.
     */
    public final boolean startDownload(int type, String templateId) {
        String targetDir;
        String fileName;
        AppMethodBeat.i(23719);
        TemplateItem findAsset = findAsset(type, templateId);
        if (findAsset == null) {
            LogRecorder.d(6, "NvAssetManager ", "Invalid mTemplateId " + templateId);
            AppMethodBeat.o(23719);
            return false;
        } else if (!findAsset.hasResource()) {
            LogRecorder.d(6, "NvAssetManager ", "Template doesn't have a remote url!" + templateId);
            AppMethodBeat.o(23719);
            return false;
        } else {
            File cacheSubdir = AppUtils.getCacheSubdir(this.context, "VideoEffect");
            if (!cacheSubdir.exists()) {
                LogRecorder.d(6, "NvAssetManager ", "get sub cache dir failed");
                AppMethodBeat.o(23719);
                return false;
            }
            // Sticker types and type 24 are saved in the "sticker" or "makeup" folder of the
            // effect directory, under the item's resourceVersion. Other types go to tempRes in the
            // cache folder, under the template id.
            if (isStickerType(type)) {
                targetDir = getVideoEffectDir(NewsApplication.getAppContext()).getAbsolutePath() + File.separator + "sticker";
                fileName = findAsset.resourceVersion;
            } else if (type == 24) {
                targetDir = getVideoEffectDir(NewsApplication.getAppContext()).getAbsolutePath() + File.separator + "makeup";
                fileName = findAsset.resourceVersion;
            } else {
                targetDir = cacheSubdir.getAbsolutePath() + File.separator + "tempRes" + File.separator;
                fileName = templateId;
            }
            AppUtils.ensureDirectory(targetDir);
            StickerRepository stickerRepository = this.remoteSource;
            String url = findAsset.resourcePath;
            Objects.requireNonNull(stickerRepository);
            AppMethodBeat.i(23763);
            io.reactivex.Observable<retrofit2.Response<ResponseBody>> downloadFromStart = AppUtils.downloadFromStart(url, new TagUpdateRunnable(stickerRepository, this, type, templateId));
            io.reactivex.Scheduler pVar = io.reactivex.schedulers.Schedulers.io();
            // The download and the write in FileResolver run on io, while both result consumers
            // run on the main thread, where loadingCount and the maps are changed.
            io.reactivex.disposables.Disposable disposable = downloadFromStart.subscribeOn(pVar).unsubscribeOn(pVar).map(new FileResolver(stickerRepository, targetDir, fileName)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DownloadFileConsumer(stickerRepository, this, type, templateId), new DownloadErrorConsumer(stickerRepository, this, type, templateId));
            AppMethodBeat.o(23763);
            this.disposables.put(findAsset.resourcePath, disposable);
            this.loadingCount++;
            findAsset.status = 3;
            AppMethodBeat.o(23719);
            return true;
        }
    }

    /**
     * Maps an asset type to the package type passed to the SDK. For example, 4 and 12 give 3, 10
     * gives 6, 3 gives 2 and 5 gives 1; 21 and 22 give 0. Type 2 gives 5 with variant 1 and 0
     * otherwise, and any other type gives 4. Variant matters only for type 2.
     */
    public int toPackageType(int type, int variant) {
        if (type == 4) {
            return 3;
        }
        if (type == 10) {
            return 6;
        }
        if (type == 2) {
            if (variant == 1) {
                return 5;
            }
            return 0;
        } else if (type == 21) {
            return 0;
        } else {
            if (type == 3) {
                return 2;
            }
            if (type == 12) {
                return 3;
            }
            if (type == 22) {
                return 0;
            }
            return type == 5 ? 1 : 4;
        }
    }

    /**
     * Does nothing without a streaming context. The package type comes from the same mapping used
     * for installs.
     */
    public void uninstallPackage(String path, int type, int variant) {
        AppMethodBeat.i(23774);
        if (StreamingContextHolder.getStreamingContext() == null) {
            AppMethodBeat.o(23774);
            return;
        }
        StreamingContextHolder.getStreamingContext().getAssetPackageManager().uninstallAssetPackage(path, toPackageType(type, variant));
        AppMethodBeat.o(23774);
    }

    /**
     * Installs with variant 0 and returns the StringBuilder's text after the call. That text is
     * empty when there is no streaming context.
     */
    public String installPackage(String path, int type) {
        AppMethodBeat.i(23732);
        StringBuilder sb = new StringBuilder();
        AppMethodBeat.i(24314);
        new ArrayList<>();
        AppMethodBeat.o(24314);
        int packageType = toPackageType(type, 0);
        AppMethodBeat.i(23735);
        if (StreamingContextHolder.getStreamingContext() == null) {
            AppMethodBeat.o(23735);
        } else {
            int installAssetPackage = StreamingContextHolder.getStreamingContext().getAssetPackageManager().installAssetPackage(path, null, packageType, true, sb);
            if (installAssetPackage == 0 || installAssetPackage == 2) {
                if (path.lastIndexOf("/") > 0) {
                    path.substring(path.lastIndexOf("/") + 1);
                }
                AppMethodBeat.o(23735);
            } else {
                AppMethodBeat.o(23735);
            }
        }
        String result = sb.toString();
        AppMethodBeat.o(23732);
        return result;
    }

    public void removeListener(int type) {
        AppMethodBeat.i(23696);
        this.listeners.remove(type);
        AppMethodBeat.o(23696);
    }

    /**
     * Only items in status 0, 1, 6 or 7 are queued, so an item that is queued (2), running (3) or
     * installed (5) is ignored. Queueing sets status 2, tells the listener and calls downloadNext,
     * which starts the id at once if nothing is loading.
     */
    public void downloadAsset(int type, String templateId) {
        AppMethodBeat.i(23707);
        LogRecorder.d(6, "NvAssetManager ", "effectType " + type + "  templateId " + templateId);
        TemplateItem findAsset = findAsset(type, templateId);
        if (findAsset == null) {
            LogRecorder.d(6, "NvAssetManager ", "Invalid asset mTemplateId " + templateId);
            AppMethodBeat.o(23707);
        } else if (!findAsset.hasResource()) {
            LogRecorder.d(6, "NvAssetManager ", "Asset doesn't have a remote url!" + templateId);
            AppMethodBeat.o(23707);
        } else {
            int status = findAsset.status;
            if (status == 0 || status == 1 || status == 6 || status == 7) {
                // The same id can't be queued twice, since after this its status is 2 and fails
                // the check above.
                this.pendingQueue.offer(findAsset.templateId);
                findAsset.status = 2;
                AssetListener assetListener = this.listeners.get(type);
                if (assetListener != null) {
                    assetListener.onDownloadStart(templateId);
                }
                downloadNext(type);
            }
            AppMethodBeat.o(23707);
        }
    }

    // ---- preview: the super zoom preview drops the special effect downloads when it closes ----
    /**
     * Cancels every queued or running download of the given asset type, one asset at a time
     * through cancelDownload. Assets that are not downloading are left as they are.
     */
    public void cancelByType(int type) {
        ArrayList<TemplateItem> items = this.assetsByType == null ? null : this.assetsByType.get(String.valueOf(type));
        if (items == null) {
            return;
        }
        for (TemplateItem item : new ArrayList<>(items)) {
            if (item != null && (this.pendingQueue.contains(item.templateId) || this.disposables.containsKey(item.resourcePath))) {
                // cancelDownload looks the id up again under the same type, so when two items
                // share an id, only the first match is changed.
                cancelDownload(type, item.templateId);
            }
        }
    }

    /**
     * Makes a stored entry downloadable again: an entry that is neither queued (2), running (3)
     * nor installed (5) goes back to status 0, which downloadAsset queues.
     */
    public void refreshAsset(int type, String templateId) {
        TemplateItem item = findAsset(type, templateId);
        // Status 4 is reset as well, e.g. an item that processDownloadedFile left at 4 becomes 0
        // and can be queued again.
        if (item != null && item.status != 2 && item.status != 3 && item.status != 5) {
            item.status = 0;
        }
    }
}
