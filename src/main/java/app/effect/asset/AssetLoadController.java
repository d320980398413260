/*
 * Runs queued asset downloads one at a time on the main thread, under a single progress dialog
 * whose bar is shared across the queued items. load adds one or two LoadInfo entries, and
 * startQueue starts a run. processQueue posts a task that polls one entry and starts a detail load
 * for it. The callbacks made here carry the controller and the entry's percent range. The static
 * helpers post each result to an EventBus channel and call processQueue again, so every finished
 * item pulls in the next one. An empty poll dismisses the dialog, clears processing and calls
 * listener.onComplete.
 */
package app.effect.asset;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.downloadAndSave.DownloadProcessFragment;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.view.dialog.OriginalDialogFragment;

import common.core.event.EventBus;
import app.dialog.BaseDialogFragment;
import app.music.edit.MusicDownloadManager;
import app.music.edit.ResourceDetailLoader;
import app.music.history.MusicResourceInfo;
import app.util.MainHandler;
import app.video.upload.EventTracker;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentLinkedQueue;

import miui.common.log.LogRecorder;

public final class AssetLoadController {
    /**
     * May be null; the constructor then leaves fragmentManager null, and showExitDialog returns
     * without doing anything.
     */
    public final BaseActivity activity;
    /**
     * Resolves the EffectAssetManager singleton through LoadControllerFactory on the first
     * getController call.
     */
    public final Lazy controllerLazy;
    /**
     * Holds this controller's own pending queue, created through LoadQueueFactory on the first
     * getPendingQueue call.
     */
    public final Lazy queueLazy;
    /**
     * The progress dialog now on screen; processQueue dismisses it and sets this to null once the
     * queue is empty.
     */
    public DownloadProcessFragment downloadFragment;
    public FragmentManager fragmentManager;
    /**
     * True from startQueue until the queue drains or cancelDownload runs; while it is true,
     * startQueue does not begin a second chain.
     */
    public boolean processing;
    public LoadCallback listener;
    /**
     * -1 means no item is in flight; resetState and cancelDownload put it back to -1, and
     * cancelDownload treats -1 as nothing to cancel.
     */
    public int currentAssetType;
    /**
     * Start of the current template download; cancelDownload reports the time elapsed since then
     * and zeroes it.
     */
    public long downloadStartTime;
    /**
     * Effect item being fetched; for types 2, 10 and 21, cancelDownload needs its templateId.
     */
    public TemplateItem currentTemplate;
    /**
     * Music request being fetched; for type 18, cancelDownload hands it to MusicDownloadManager.
     */
    public MusicResourceInfo currentRequest;
    /**
     * While true, showDownloadDialog makes the new dialog non-cancelable.
     */
    public boolean cancelled;
    /**
     * Set once a dialog is shown so that showDownloadDialog opens no second one; cleared by
     * cancelDownload and resetState(true).
     */
    public boolean downloadShowing;
    public boolean started;
    /**
     * Non-null while an exit dialog exists; showExitDialog opens no other while it is set.
     */
    public OriginalDialogFragment originalDialog;

    static {
        AppMethodBeat.i(36221);
        AppMethodBeat.o(36221);
    }

    /**
     * Publishes the loaded template on the "add_face_sticker" channel, then moves on to the next
     * queued entry. postMakeup, postCutMusic and postNormalFilter follow the same pattern on their
     * own channels.
     */
    public static final void postBrataTro(AssetLoadController controller, TemplateItem template) {
        AppMethodBeat.i(36271);
        AppMethodBeat.i(36167);
        EventBus.get().with("add_face_sticker").postValue(template);
        controller.processQueue();
        AppMethodBeat.o(36167);
        AppMethodBeat.o(36271);
    }

    /**
     * Registers a TemplateLoadCallback with the manager for assetType, giving it this entry's
     * start and end percent so its progress lands in the right slice of the shared bar.
     */
    public static final void downloadTemplate(AssetLoadController controller, int assetType, TemplateItem template, int startPercent, int endPercent) {
        AppMethodBeat.i(36266);
        AppMethodBeat.i(36160);
        controller.getController().setListener(assetType, new TemplateLoadCallback(controller, startPercent, endPercent, assetType, template));
        AppMethodBeat.o(36160);
        AppMethodBeat.o(36266);
    }

    public static final void postMakeup(AssetLoadController controller, TemplateItem template) {
        AppMethodBeat.i(36279);
        AppMethodBeat.i(36180);
        EventBus.get().with("add_makeup").postValue(template);
        controller.processQueue();
        AppMethodBeat.o(36180);
        AppMethodBeat.o(36279);
    }

    public static final void postCutMusic(AssetLoadController controller, MusicInfo info) {
        AppMethodBeat.i(36307);
        AppMethodBeat.i(36176);
        EventBus.get().with("add_cut_music").postValue(info);
        controller.processQueue();
        AppMethodBeat.o(36176);
        AppMethodBeat.o(36307);
    }

    public static final void postNormalFilter(AssetLoadController controller, TemplateItem template) {
        AppMethodBeat.i(36268);
        AppMethodBeat.i(36171);
        EventBus.get().with("add_normal_filter").postValue(template);
        controller.processQueue();
        AppMethodBeat.o(36171);
        AppMethodBeat.o(36268);
    }

    /**
     * Accessors for the callback classes, which reach the queue and manager through the
     * controller.
     */
    public static final ConcurrentLinkedQueue<LoadInfo> getLoadQueue(AssetLoadController controller) {
        AppMethodBeat.i(36225);
        ConcurrentLinkedQueue<LoadInfo> queue = controller.getPendingQueue();
        AppMethodBeat.o(36225);
        return queue;
    }

    public static final EffectAssetManager getAssetManager(AssetLoadController controller) {
        AppMethodBeat.i(36254);
        EffectAssetManager manager = controller.getController();
        AppMethodBeat.o(36254);
        return manager;
    }

    public static final void continueQueue(AssetLoadController controller) {
        AppMethodBeat.i(36276);
        controller.processQueue();
        AppMethodBeat.o(36276);
    }

    /**
     * Clears the in-flight item. With clearTemplate true it also drops the template and both
     * dialog flags, so a later showDownloadDialog may open a fresh dialog. With false,
     * currentTemplate is kept.
     */
    public static final void resetState(AssetLoadController controller, boolean clearTemplate) {
        AppMethodBeat.i(36297);
        controller.currentAssetType = -1;
        controller.currentRequest = null;
        if (clearTemplate) {
            controller.currentTemplate = null;
            controller.cancelled = false;
            controller.downloadShowing = false;
        }
        AppMethodBeat.o(36297);
    }

    public static final void showDownloadDialog(AssetLoadController controller) {
        AppMethodBeat.i(36289);
        AppMethodBeat.i(36188);
        Fragment shownFragment = controller.downloadFragment;
        // A new dialog opens only when none is visible, a FragmentManager exists and
        // downloadShowing is false; any one of these failing makes the call a no-op.
        if (!(shownFragment != null && shownFragment.isVisible()) && controller.fragmentManager != null && !controller.downloadShowing) {
            DownloadProcessFragment fragment = new DownloadProcessFragment();
            controller.downloadFragment = fragment;
            fragment.showAsync(controller.fragmentManager, "BaseDialogFragment");
            fragment.setCancelable(!controller.cancelled);
            controller.downloadShowing = true;
            // Attached after showAsync; DownloadExitHandler receives the dialog's exit events for
            // this controller.
            fragment.callback = new DownloadExitHandler(controller);
        }
        AppMethodBeat.o(36188);
        AppMethodBeat.o(36289);
    }

    /**
     * Fetches the template details by id with StickerDetailLoader; StickerLoadCallback gets the
     * type and percent range to continue the download.
     */
    public static final void loadEffectAsset(AssetLoadController controller, int assetType, String templateId, int startPercent, int endPercent) {
        AppMethodBeat.i(36244);
        AppMethodBeat.i(36154);
        new StickerDetailLoader(templateId, assetType).loadTemplate(new StickerLoadCallback(controller, assetType, startPercent, endPercent));
        AppMethodBeat.o(36154);
        AppMethodBeat.o(36244);
    }

    /**
     * Maps an item's own 0–100 percent into its slice of the bar. For example, with start 50, end
     * 100 and percent 40, the result is 50*40/100+50 = 70. Integer division truncates, so 0, 50,
     * 33 gives 16. The result is capped at 100, and nothing happens when no dialog exists.
     */
    public static final void updateProgress(AssetLoadController controller, int percent, int startPercent, int endPercent) {
        AppMethodBeat.i(36293);
        AppMethodBeat.i(36184);
        DownloadProcessFragment fragment = controller.downloadFragment;
        if (fragment != null) {
            int progress = (endPercent - startPercent) * percent / 100 + startPercent;
            fragment.setProgress(progress <= 100 ? progress : 100);
        }
        AppMethodBeat.o(36184);
        AppMethodBeat.o(36293);
    }

    public final void cancelDownload() {
        AppMethodBeat.i(36197);
        LogRecorder.d(3, "AssetLoadController", "cancelDownload templateId=" + (this.currentTemplate != null ? this.currentTemplate.templateId : null) + ", assetType=" + this.currentAssetType);
        // Treats the call as invalid when no item is in flight, when an effect type (10, 2 or 21)
        // has no templateId, or when music (18) has no request. In that case the queue and all
        // state are left untouched.
        if (this.currentAssetType == -1 || ((this.currentAssetType == 10 || this.currentAssetType == 2 || this.currentAssetType == 21) && TextUtils.isEmpty(this.currentTemplate != null ? this.currentTemplate.templateId : null)) || (this.currentAssetType == 18 && this.currentRequest == null)) {
            LogRecorder.d(6, "AssetLoadController", "invalid cancel download");
        } else {
            // 移除队列
            getPendingQueue().clear();
            // Music is cancelled through MusicDownloadManager. The other types are cancelled
            // through the manager by type and templateId, and only those report a "stop" event
            // with the elapsed milliseconds.
            if (this.currentAssetType == 18) {
                // 取消音乐下载
                MusicDownloadManager.getInstance().cancelDownload(this.currentRequest);
            } else {
                // 取消下载模板资源下载
                getController().cancelDownload(this.currentAssetType, this.currentTemplate != null ? this.currentTemplate.templateId : null);
                EventTracker.reportEffectLoad("stop", System.currentTimeMillis() - downloadStartTime);
                downloadStartTime = 0;
            }

            // Ends the run and clears the current item so that the next load can start a new chain
            // through startQueue.
            processing = false;
            this.currentAssetType = -1;
            this.currentRequest = null;
            this.currentTemplate = null;
            cancelled = false;
            this.downloadShowing = false;
        }
        AppMethodBeat.o(36197);
    }

    public final ConcurrentLinkedQueue<LoadInfo> getPendingQueue() {
        AppMethodBeat.i(36129);
        ConcurrentLinkedQueue<LoadInfo> concurrentLinkedQueue = (ConcurrentLinkedQueue) queueLazy.getValue();
        AppMethodBeat.o(36129);
        return concurrentLinkedQueue;
    }

    public final EffectAssetManager getController() {
        AppMethodBeat.i(36126);
        EffectAssetManager effectAssetManager = (EffectAssetManager) controllerLazy.getValue();
        AppMethodBeat.o(36126);
        return effectAssetManager;
    }

    /**
     * Posts to the main handler so that polling, loader calls and dialog changes happen on the
     * main thread. Each posted task handles at most one entry.
     */
    public final void processQueue() {
        AppMethodBeat.i(36153);
        MainHandler.post2(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(36112);
                LoadInfo loadInfo = getLoadQueue(AssetLoadController.this).poll();
                if (loadInfo != null) {
                    // Types 2, 10 and 21 go through loadEffectAsset, and 24 uses the same loader
                    // directly. Type 18 asks ResourceDetailLoader for music details. An entry of
                    // any other type is polled and dropped, and this task posts nothing further
                    // for it.
                    switch (loadInfo.assetType) {
                        case 2:
                            loadEffectAsset(AssetLoadController.this, 2, loadInfo.assetKey, loadInfo.startPercent, loadInfo.endPercent);
                            break;
                        case 10:
                            loadEffectAsset(AssetLoadController.this, 10, loadInfo.assetKey, loadInfo.startPercent, loadInfo.endPercent);
                            break;
                        case 18:
                            AssetLoadController controller = AssetLoadController.this;
                            String musicId = loadInfo.assetKey;
                            int startPercent = loadInfo.startPercent;
                            int endPercent = loadInfo.endPercent;
                            AppMethodBeat.i(36248);
                            AppMethodBeat.i(36162);
                            new ResourceDetailLoader(musicId, true).requestDetail(new MusicLoadCallback(controller, startPercent, endPercent));
                            AppMethodBeat.o(36162);
                            AppMethodBeat.o(36248);
                            break;
                        case 21:
                            loadEffectAsset(AssetLoadController.this, 21, loadInfo.assetKey, loadInfo.startPercent, loadInfo.endPercent);
                            break;
                        case 24:
                            AssetLoadController makeupController = AssetLoadController.this;
                            String templateId = loadInfo.assetKey;
                            int makeupStartPercent = loadInfo.startPercent;
                            int makeupEndPercent = loadInfo.endPercent;
                            AppMethodBeat.i(36251);
                            AppMethodBeat.i(36158);
                            new StickerDetailLoader(templateId, 24).loadTemplate(new StickerLoadCallback(makeupController, 24, makeupStartPercent, makeupEndPercent));
                            AppMethodBeat.o(36158);
                            AppMethodBeat.o(36251);
                            break;
                    }
                } else {
                    // Queue is empty: dismiss the dialog, end the run and tell the listener that
                    // everything finished.
                    BaseDialogFragment dialog = AssetLoadController.this.downloadFragment;
                    if (dialog != null) {
                        dialog.dismissSafely();
                        AssetLoadController.this.downloadFragment = null;
                    }
                    AssetLoadController.this.processing = false;
                    LoadCallback listener = AssetLoadController.this.listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                AppMethodBeat.o(36112);
            }
        });
        AppMethodBeat.o(36153);
    }

    /**
     * cancelDownload clears the queue only when an item is in flight, so the queue is cleared
     * again here unconditionally. Nulling fragmentManager stops any later dialog from being shown.
     */
    public final void release() {
        AppMethodBeat.i(36207);
        cancelDownload();
        getPendingQueue().clear();
        this.fragmentManager = null;
        this.listener = null;
        AppMethodBeat.o(36207);
    }

    public final void startQueue() {
        AppMethodBeat.i(36204);
        // Entries added while a run is active are still picked up, because each finished item
        // calls processQueue, which polls the same queue.
        if (processing) {
            AppMethodBeat.o(36204);
            return;
        }
        processing = true;
        processQueue();
        AppMethodBeat.o(36204);
    }

    /**
     * Queues one asset, or an asset and its music with the bar split in halves, and starts the
     * run. Types: 10 sticker, 2 filter, 24 makeup, 18 music.
     */
    public final void load(int assetType, String assetKey, String musicKey) {
        // For example, loadStickerWithMusic("a", "m") queues (10, "a", 0, 50) and then (18, "m",
        // 50, 100), so the music is fetched after the sticker.
        if (musicKey == null) {
            getPendingQueue().add(new LoadInfo(assetType, assetKey, 0, 100));
        } else {
            getPendingQueue().add(new LoadInfo(assetType, assetKey, 0, 50));
            getPendingQueue().add(new LoadInfo(18, musicKey, 50, 100));
        }
        startQueue();
    }

    /**
     * The single-asset wrappers pass a null musicKey, so the item fills the whole 0–100 bar.
     */
    public final void loadSticker(String key) {
        load(10, key, null);
    }

    public final void loadFilter(String key) {
        load(2, key, null);
    }

    public final void loadMakeup(String key) {
        load(24, key, null);
    }

    public final void loadMusic(String key) {
        load(18, key, null);
    }

    public final void loadStickerWithMusic(String key, String musicKey) {
        load(10, key, musicKey);
    }

    public final void loadFilterWithMusic(String key, String musicKey) {
        load(2, key, musicKey);
    }

    public final void loadMakeupWithMusic(String key, String musicKey) {
        load(24, key, musicKey);
    }

    /**
     * The manager and queue are not created here; both lazies build them on first use.
     * currentAssetType starts at -1, meaning idle.
     */
    public AssetLoadController(BaseActivity baseActivity) {
        AppMethodBeat.i(36218);
        this.activity = baseActivity;
        this.controllerLazy = kotlin.LazyKt.lazy(LoadControllerFactory.INSTANCE);
        this.queueLazy = kotlin.LazyKt.lazy(LoadQueueFactory.INSTANCE);
        this.currentAssetType = -1;
        this.fragmentManager = baseActivity != null ? baseActivity.getSupportFragmentManager() : null;
        AppMethodBeat.o(36218);
    }

    /**
     * One queued download: asset type, key, and the slice of the progress bar it fills. equals
     * compares all four fields.
     */
    public static final class LoadInfo {
        public int assetType;
        public String assetKey;
        public int startPercent;
        public int endPercent;

        public LoadInfo(int assetType, String assetKey, int startPercent, int endPercent) {
            // Throws when assetKey is null.
            Intrinsics.checkNotNullParameter(assetKey, "assetKey");
            AppMethodBeat.i(36094);
            this.assetType = assetType;
            this.assetKey = assetKey;
            this.startPercent = startPercent;
            this.endPercent = endPercent;
            AppMethodBeat.o(36094);
        }

        public boolean equals(Object obj) {
            boolean same = true;
            AppMethodBeat.i(36123);
            if (this != obj) {
                if (obj instanceof LoadInfo) {
                    LoadInfo loadInfo = (LoadInfo) obj;
                    if (!(this.assetType == loadInfo.assetType && Intrinsics.areEqual(this.assetKey, loadInfo.assetKey) && this.startPercent == loadInfo.startPercent && this.endPercent == loadInfo.endPercent)) {
                        same = false;
                    }
                } else {
                    same = false;
                }
            }
            AppMethodBeat.o(36123);
            return same;
        }

        public int hashCode() {
            AppMethodBeat.i(36117);
            // Standard 31-multiplier hash over the same four fields that equals compares. A null
            // key counts as 0, since the public field can be reassigned after construction.
            int hash = ((((this.assetType * 31) + (this.assetKey != null ? this.assetKey.hashCode() : 0)) * 31) + this.startPercent) * 31;
            int end = this.endPercent;
            AppMethodBeat.o(36117);
            return hash + end;
        }

        public String toString() {
            AppMethodBeat.i(36113);
            String text = "LoadInfo(assetType=" + this.assetType + ", assetKey=" + this.assetKey + ", startPercent=" + this.startPercent + ", endPercent=" + this.endPercent + ")";
            AppMethodBeat.o(36113);
            return text;
        }
    }

    /**
     * onComplete is called from processQueue once the pending queue is empty.
     */
    public interface LoadCallback {
        void onComplete();

        void onResult(boolean success, TemplateItem effectTemplate);
    }

    /**
     * Asks whether to keep loading the effect: confirm carries on, cancel stops the download
     * (ExitDialogListener). At most one dialog is shown, and none without a FragmentManager.
     */
    public static final void showExitDialog(AssetLoadController controller) {
        // Returns early if a dialog already exists, if there is no FragmentManager, or if there is
        // no activity to read the tip string from.
        if (controller.originalDialog != null || controller.fragmentManager == null || controller.activity == null) {
            return;
        }
        OriginalDialogFragment dialog = new OriginalDialogFragment()
                .setContent(controller.activity.getString(com.funnypuri.client.R.string.effect_load_exit_tips))
                .setConfirm(com.funnypuri.client.R.string.effect_load_keep)
                .setCancel(com.funnypuri.client.R.string.effect_load_stop);
        dialog.listener = new ExitDialogListener(controller);
        // Stored before show, so a repeated call while this dialog exists returns at the guard
        // above.
        controller.originalDialog = dialog;
        dialog.show(controller.fragmentManager);
    }
}
