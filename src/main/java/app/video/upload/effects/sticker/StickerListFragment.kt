/*
 * Shows a dialog of sticker categories as pager tabs, and turns a click on a sticker into an
 * event-bus post that adds it, first downloading it or generating its image when needed. The
 * download manager supplies type 4 and type 19 asset lists, and results are handled by
 * StickerListHandler on message codes 0 through 5. loadCategories joins the category tags stored
 * as JSON with the loaded assets to fill categoryAssetMap, assetMap and the adapter. It then
 * restores the last tab and replaces the loading view with the pager. Clicks arrive through
 * stickerClickObserver and go by sourceType to the caption, generated-image or normal path, and
 * each outcome is reported as a click_sticker event.
 */
package app.video.upload.effects.sticker

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.bus.BaseObserver
import app.bus.EventBus
import app.bus.TaggedValue
import app.dialog.BaseDialogFragment
import app.effects.assetload.DownloadManager
import app.effects.assetload.TemplateCategoryTagInfo
import app.effects.assetload.TemplateInfo
import app.info.AppInfo
import app.mmkv.MmkvConfig
import app.mmkv.PrefStore
import app.mmkv.store.MmkvPrefStore
import app.mmkv.store.SharedPrefStore
import app.model.ResultInfo
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.PrefsHelper
import app.util.CoroutineUtils
import app.util4.JsonUtils
import app.video.effects.ui.EffectResourceRecorder
import app.video.effects.ui.LabelValue
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.view.SafeViewPager
import com.alnevia.view.resizableview.ResizeFrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The handler holds the fragment through a weak reference, so queued messages are dropped once the
 * fragment is collected or its view is gone.
 */
class StickerListFragment : BaseDialogFragment() {
    var categoryAdapter: StickerCategoryPagerAdapter? = null
    /**
     * Ordered map from category tag to its stickers. loadCategories replaces it with a fresh map
     * on every build, and its key order is the tab order used when the last selected tag is
     * restored.
     */
    var categoryAssetMap =
        LinkedHashMap<TemplateCategoryTagInfo, ArrayList<TemplateInfo>>()
    /**
     * Subscription to the event-bus click stream, captured in the observer's onStart so that it
     * can be disposed before resubscribing and in onDestroyView.
     */
    var loadDisposable: Disposable? = null
    val compositeDisposable: CompositeDisposable
    /**
     * Tag name of the last clicked group. Every click report sends it as sticker_category,
     * including reports sent later from the handler.
     */
    var selectedTagName: String = ""
    /**
     * categoryTags and assetList are cleared and refilled in place on each load, never replaced.
     */
    val categoryTags = ArrayList<TemplateCategoryTagInfo>()
    val assetList = ArrayList<TemplateInfo>()
    /**
     * Lookup from template id to the TemplateInfo held in assetList, rebuilt in loadCategories. On
     * download success the downloaded item's author is copied into the matching entry before the
     * adapter is notified.
     */
    val assetMap = HashMap<String, TemplateInfo>()
    lateinit var assetManager: DownloadManager
    /**
     * Set once a server refresh of type 4 has been requested. The handler's what == 0 branch
     * passes its negation as isInit, so only loads made before the first refresh count as initial.
     */
    var hasRequestedRefresh = false
    val handler: Handler = StickerListHandler(this)
    /**
     * Result strings for click reports: successResult when a sticker is added, failedResult when a
     * download lookup fails.
     */
    val successResult = "success"
    val failedResult = "failed"

    override fun getLayoutId() = R.layout.fragment_sticker_list_layout

    /**
     * Binds the pager and the tabs to one adapter over categoryAssetMap and subscribes to sticker
     * clicks. It then starts loading type 19 assets and registers listeners under types 4 and 19,
     * which onDestroyView removes by the same keys.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryAdapter =
            StickerCategoryPagerAdapter(activity, categoryAssetMap)
        requireView().let {
            view.findViewById<SafeViewPager>(R.id.sticker_view_pager)
                .adapter = categoryAdapter
            view.findViewById<MusicTabLayout>(R.id.tabLayout)
                .setupWithViewPager(view.findViewById(R.id.sticker_view_pager),
                    categoryAdapter!!)
        }
        observeStickerItemClick()
        assetManager = DownloadManager.getInstance()
        // Only type 19 is loaded here. Type 4 is loaded by MSG_RETRY_LOAD or refreshed from the
        // handler's what == 0 branch.
        assetManager.loadAssets(19)
        assetManager.addListener(
            4,
            StickerRefreshListener(this)
        )
        assetManager.addListener(
            19,
            StickerLoadListener(this)
        )
        requireView().findViewById<TextView>(R.id.tv_load_retry).setOnClickListener(
            RetryClickListener(
                this
            )
        )
        requireView().findViewById<MusicTabLayout>(R.id.tabLayout)
            .setTabChangeListener(
                StickerPageChangeListener(
                    this
                )
            )
    }

    /**
     * Listeners are removed by the same type keys used to add them, and the click subscription and
     * any sticker image generation are released before the view goes away. clear keeps
     * compositeDisposable usable if a new view is created.
     */
    override fun onDestroyView() {
        assetManager.removeListener(4)
        assetManager.removeListener(19)
        disposeLoad()
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Disposes any earlier click subscription first, so calling this again leaves one active
     * observer instead of handling each click twice.
     */
    fun observeStickerItemClick() {
        disposeLoad()
        EventBus.getInstance().observe(TaggedValue::class.java)
            .subscribe(stickerClickObserver)
    }

    /**
     * Posts a caption request whose ResultInfo starts with 3 and carries the template id, file
     * name and preview URL, then closes the dialog. Unlike addSticker, it does not check for empty
     * values.
     */
    fun addStickerCaption(templateId: String, previewUrl: String?, fileName: String) {
        EventBus.getInstance().post(
            TaggedValue(
                "rx_add_sticker_caption",
                ResultInfo(
                    3,
                    templateId,
                    fileName,
                    previewUrl
                )
            )
        )
        dismissSafely()
    }

    /**
     * Posts an add request whose ResultInfo starts with 4, then closes the dialog. An empty
     * template id or file name returns without posting or dismissing, so the dialog stays open.
     */
    fun addSticker(templateId: String, fileName: String) {
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(fileName)) {
            return
        }
        EventBus.getInstance()
            .post(
                TaggedValue(
                    "rx_add_sticker",
                    ResultInfo(4, templateId, fileName)
                )
            )
        dismissSafely()
    }

    fun downloadSticker(fileId: String, fileName: String) {
        // The image is generated on the io scheduler and delivered on the main thread. The
        // subscription is held in compositeDisposable, which onDestroyView clears.
        compositeDisposable.add(
            ObservableCreate(
                TimeImageGenerator(fileName)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CustomStickerConsumer(
                        fileId,
                        fileName,
                        this
                    ), ErrorConsumer(this)
                )
        )
    }

    /**
     * Disposes only when a subscription exists and is still live. loadDisposable keeps the old
     * reference afterwards.
     */
    fun disposeLoad() {
        if (loadDisposable != null && !loadDisposable!!.isDisposed) {
            loadDisposable!!.dispose()
        }
    }

    /**
     * Only events tagged rx_click_sticker_item whose value is a StickerGroup are handled. Null
     * values and other tags are ignored.
     */
    val stickerClickObserver =
        object : BaseObserver<TaggedValue>() {
            override fun onStart(d: Disposable) {
                loadDisposable = d
            }

            override fun onValue(value: TaggedValue?) {
                if (value == null) {
                    return
                }
                if (TextUtils.equals(
                        value.tag,
                        "rx_click_sticker_item"
                    ) && value.value is AnimateStickerCategoryItemView.StickerGroup
                ) {
                    onClickStickerItem(value.value as AnimateStickerCategoryItemView.StickerGroup)
                }
            }
        }

    /**
     * A null group does nothing, and selectedTagName is updated even when the group has no
     * stickers. The group's categoryId is the index into its stickers list, so categoryId 2 picks
     * the third sticker. Every handled click is recorded with the sticker's group id and name
     * before the code branches on sourceType.
     */
    fun onClickStickerItem(imageGroup: AnimateStickerCategoryItemView.StickerGroup?) {
        imageGroup?.let {
            val canvasSticker = imageGroup.stickers
            val pos: Int = imageGroup.categoryId
            selectedTagName = imageGroup.tagName
            if (imageGroup.stickers.isEmpty()) {
                return
            }
            val canvasStickerData = canvasSticker[pos]
            EffectResourceRecorder
                .record("sticker", LabelValue(canvasStickerData.groupId, canvasStickerData.name))
            val type = canvasStickerData.sourceType
            // For type 3, a non-empty author that is not yet downloaded goes through
            // sendDownloadResult. An empty author skips the download check and adds the caption at
            // once.
            if (type == 3) {
                if (!TextUtils.isEmpty(canvasStickerData.author)
                    && !DownloadManager.getInstance()
                        .isDownloaded(
                            canvasStickerData.author,
                            canvasStickerData.sourceType,
                            canvasStickerData.index
                        )
                ) {
                    sendDownloadResult(canvasStickerData)
                } else {
                    addStickerCaption(
                        canvasStickerData.mTemplateId,
                        canvasStickerData.previewUrl,
                        canvasStickerData.name
                    )
                    reportStickerClick(canvasStickerData, successResult, selectedTagName)
                }
            } else if (type == 12) {
                if (!DownloadManager.getInstance()
                        .isDownloaded(
                            canvasStickerData.author,
                            canvasStickerData.sourceType,
                            canvasStickerData.index
                        )
                ) {
                    sendDownloadResult(canvasStickerData)
                } else {
                    downloadSticker(canvasStickerData.mTemplateId, canvasStickerData.name)
                    reportStickerClick(canvasStickerData, successResult, selectedTagName)
                }
            } else {
                //只有普通贴纸需要走这里
                onClickNormalSticker(canvasStickerData)
            }
        }
    }

    /**
     * A version 1 sticker in status 0 moves to status 1 and the adapter is notified.
     * DataLoadSubscriber then runs on the io scheduler, and its subscription is not kept in
     * compositeDisposable. The add-or-download check that follows runs for every normal sticker
     * and uses type 4, not the sticker's own sourceType.
     */
    fun onClickNormalSticker(sticker: TemplateInfo) {
        if (sticker.version == 1) {
            if (sticker.status == 0) {
                sticker.status = 1
                categoryAdapter?.notifyDataSetChanged()
                ObservableCreate(DataLoadSubscriber(sticker)).subscribeOn(Schedulers.io())
                    .subscribe()
            }
        }
        // A sticker with a non-empty author that the manager reports as downloaded is added and
        // reported. Otherwise a type 4 download is requested by template id, and nothing is
        // reported.
        if (!TextUtils.isEmpty(sticker.author) && DownloadManager.getInstance()
                .isDownloaded(sticker.author, 4, sticker.index)
        ) {
            addSticker(sticker.mTemplateId, sticker.name)
            reportStickerClick(sticker, successResult, selectedTagName)
        } else {
            DownloadManager.getInstance()
                .requestDownload(4, sticker.mTemplateId)
        }
    }

    fun sendDownloadResult(stickerInfo: TemplateInfo) {
        // The result is sent through the handler instead of being acted on inline. A failure
        // message carries the clicked sticker's template id.
        val templateInfo = DownloadManager.getInstance().findDownloaded(
            stickerInfo.author, stickerInfo, stickerInfo.sourceType
        )
        // findDownloaded is given the clicked sticker's author and sourceType. The id it returns
        // is the one MSG_DOWNLOAD_SUCCESS searches for in the type 4 and type 19 lists.
        if (templateInfo != null) {
            val msg = handler.obtainMessage()
            msg.what = MSG_DOWNLOAD_SUCCESS
            msg.obj = templateInfo.mTemplateId
            handler.sendMessage(msg)
        } else {
            val msg = handler.obtainMessage()
            msg.what = MSG_DOWNLOAD_FAILED
            msg.obj = stickerInfo.mTemplateId
            handler.sendMessage(msg)
        }
    }

    /**
     * Click events are sent unbatched. Status is local for templateType 5 and cloud for any other
     * type, and sticker_id holds the sticker's name, not its template id.
     */
    fun reportStickerClick(stickerInfo: TemplateInfo, result: String, category: String) {
        val prefix = if (stickerInfo.templateType == 5) "local" else "cloud"
        val trackData = HashMap<String, Any>()
        trackData["sticker_id"] = stickerInfo.name
        trackData["status"] = prefix
        trackData["result"] = result
        trackData["sticker_category"] = category
        val request = ReportRequest(
            "click_sticker", trackData, null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.getInstance().isDebugMode, false, false
        )
        request.batched = false
        request.send()
    }

    fun getUsableAssets(type: Int, isInit: Boolean): ArrayList<TemplateInfo> {
        return assetManager.getUsableTemplateInfoList(type, isInit)
    }

    /**
     * MSG_REFRESH rebuilds the categories from type 4 assets after a refresh. what == 0 does the
     * initial build and may start a refresh, and MSG_RETRY_LOAD reloads type 4. The two download
     * messages finish a pending click or report its failure.
     */
    class StickerListHandler(fragment: StickerListFragment) : Handler() {
        val fragmentRef: WeakReference<StickerListFragment>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.let { fragment ->
                if (fragment.view == null) return
                // When the type 4 list is empty after a refresh, the loading view and the category
                // area are hidden and the retry button is shown instead of an empty pager.
                if (msg.what == fragment.MSG_REFRESH) {
                    fragment.assetList.clear()
                    fragment.assetList.addAll(
                        fragment.getUsableAssets(
                            4,
                            false
                        )
                    )
                    if (fragment.assetList.isNotEmpty()) {
                        fragment.loadCategories()
                        // The impression event sends each tag's resPath as one string, taken after
                        // loadCategories has refilled categoryTags. For two tags a and b the value
                        // is [a, b].
                        val categoryList: MutableList<String> =
                            ArrayList()
                        for (tag in fragment.categoryTags) {
                            categoryList.add(tag.resPath)
                        }
                        val trackData = HashMap<String, Any>()
                        trackData["sticker_category"] = categoryList.toString()
                        val request = ReportRequest(
                            "imp_category_sticker", trackData, null, null, null, null, null, null,
                            false, false, true, SensorsDataWrapper.getInstance().isDebugMode, false, false
                        )
                        request.batched = false
                        request.send()
                    } else {
                        fragment.requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.GONE
                        val loadingView = fragment.requireView().findViewById<LottieAnimationView>(R.id.loading_progress)
                        loadingView?.c()
                        fragment.requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.VISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.sticker_category).visibility = View.GONE
                    }
                } else if (msg.what == fragment.MSG_NOTIFY) {
                    fragment.categoryAdapter?.notifyDataSetChanged()
                } else if (msg.what == 0) {
                    fragment.assetList.clear()
                    fragment.assetList.addAll(
                        fragment.getUsableAssets(
                            4,
                            !fragment.hasRequestedRefresh
                        )
                    )
                    if (fragment.assetList.isNotEmpty()) {
                        fragment.loadCategories()
                    }
                    // With no stored time, the default 0 makes the age equal to the whole current
                    // epoch time, far above 300000 ms, so the first open always refreshes. A time
                    // stored two minutes ago gives 120000 ms and no refresh, unless the list is
                    // empty.
                    val lastTime =
                        PrefsHelper.getLong(
                            "pref_sticker_last_refresh_time",
                            0L
                        )
                    // Refresh from the server when the cached list is older than five minutes or empty
                    if (System.currentTimeMillis() - lastTime > 300000L || fragment.assetList.isEmpty()) {
                        fragment.assetManager.refresh(4)
                        fragment.hasRequestedRefresh = true
                    }
                } else if (msg.what == fragment.MSG_RETRY_LOAD) {
                    fragment.assetManager.loadAssets(4)
                } else if (msg.what == fragment.MSG_DOWNLOAD_SUCCESS) {
                    // Only a String id is accepted. Any other payload returns without adding
                    // anything.
                    val templateId = msg.obj
                    if (templateId == null || templateId !is String) {
                        return
                    }
                    val list = fragment.getUsableAssets(
                        4,
                        false
                    )
                    // The first type 4 entry with this id gets its author copied into the assetMap
                    // entry. The adapter is then notified, and the sticker is added and reported.
                    for (templateInfo in list) {
                        if (!TextUtils.equals(
                                templateId,
                                templateInfo.mTemplateId
                            )
                        ) {
                            continue
                        }
                        val oldTemplateInfo = fragment.assetMap[templateId]
                        if (oldTemplateInfo != null) {
                            oldTemplateInfo.author = templateInfo.author
                        }
                        fragment.categoryAdapter?.notifyDataSetChanged()
                        fragment.addSticker(
                            templateInfo.mTemplateId,
                            templateInfo.name
                        )
                        fragment.reportStickerClick(templateInfo, fragment.successResult, fragment.selectedTagName)
                        break
                    }
                    // The type 19 search runs whether or not the type 4 loop matched. A match adds
                    // a caption for sourceType 3, generates the image for sourceType 12, and for
                    // any other sourceType only reports the click.
                    val list2 = fragment.getUsableAssets(
                        19, false
                    )
                    for (templateInfo in list2) {
                        if (TextUtils.equals(
                                templateId,
                                templateInfo.mTemplateId
                            )
                        ) {
                            val oldTemplateInfo = fragment.assetMap[templateId]
                            if (oldTemplateInfo != null) {
                                oldTemplateInfo.author = templateInfo.author
                            }
                            fragment.categoryAdapter?.notifyDataSetChanged()
                            if (templateInfo.sourceType == 3) {
                                fragment.addStickerCaption(
                                    templateInfo.mTemplateId,
                                    templateInfo.previewUrl,
                                    templateInfo.name
                                )
                            } else if (templateInfo.sourceType == 12) {
                                fragment.downloadSticker(
                                    templateInfo.mTemplateId,
                                    templateInfo.name
                                )
                            }
                            fragment.reportStickerClick(templateInfo, fragment.successResult, fragment.selectedTagName)
                            break
                        }
                    }
                } else if (msg.what == fragment.MSG_DOWNLOAD_FAILED) {
                    // A failure shows one toast, then reports failed for the first match in each
                    // list. Nothing is added, and an id that matches no asset only produces the
                    // toast.
                    val obj = msg.obj
                    val assetId = if (obj is String) obj else null
                    assetId ?: return
                    CoroutineUtils.showToastRes(R.string.video_effect_template_error)
                    val list = fragment.getUsableAssets(
                        4,
                        false
                    )
                    for (templateInfo in list) {
                        if (TextUtils.equals(assetId, templateInfo.mTemplateId)) {
                            fragment.categoryAdapter?.notifyDataSetChanged()
                            fragment.reportStickerClick(templateInfo, fragment.failedResult, fragment.selectedTagName)
                            break
                        }
                    }
                    val list2 = fragment.getUsableAssets(
                        19,
                        false
                    )
                    for (templateInfo in list2) {
                        if (TextUtils.equals(assetId, templateInfo.mTemplateId)) {
                            fragment.categoryAdapter?.notifyDataSetChanged()
                            fragment.reportStickerClick(templateInfo, fragment.failedResult, fragment.selectedTagName)
                            break
                        }
                    }
                }
            }
        }

        init {
            fragmentRef = WeakReference(fragment)
        }
    }

    /**
     * Needs an attached view, since it calls requireView. The handler calls it only after checking
     * that the view exists.
     */
    fun loadCategories() {
        categoryTags.clear()
        val application: Application = AppInfo.getApplication()
        val config = MmkvConfig.getInstance()
        // MmkvConfig is initialised here if it has not been yet, before its enabled flag picks the
        // store.
        if (!MmkvConfig.isInitialized) {
            config.init(AppInfo.getApplication())
        }
        // The tag list lives in MMKV when it is available, otherwise in plain shared preferences
        val prefStore: PrefStore = if (!config.isMmkvEnabled) {
            SharedPrefStore("sp_sticker_tags")
        } else {
            MmkvPrefStore(application, "sp_sticker_tags")
        }
        // An empty stored string gives no tags. fetchCategoryMap then returns an empty map, and no
        // tabs are filled.
        val tags: String = prefStore.getString("pref_animation_sticker_tags", "")
        categoryTags.addAll(
            if (tags.isEmpty()) ArrayList() else JsonUtils.jsonToList(
                tags,
                TemplateCategoryTagInfo::class.java
            )
        )
        categoryAssetMap = fetchCategoryMap(categoryTags, assetList)
        // Rebuilt from assetList after every load. When template ids repeat, the later entry wins.
        assetMap.clear()
        for (templateInfo: TemplateInfo in assetList) {
            assetMap[templateInfo.mTemplateId] = templateInfo
        }
        // The adapter's map is cleared and refilled instead of replaced, so the map object the
        // adapter holds gets the new entries before notifyDataSetChanged and the tab refresh.
        categoryAdapter?.let { adapter ->
            if (adapter.categoryMap.isNotEmpty()) {
                adapter.categoryMap.clear()
            }
            adapter.categoryMap.putAll(categoryAssetMap)
            adapter.notifyDataSetChanged()
        }
        requireView().findViewById<MusicTabLayout>(R.id.tabLayout)
            .refreshTabs()
        // The stored tag id is compared with each key's resType in map order, and the pager moves
        // to that index. If several keys share the resType the last one wins, while -1 or no match
        // leaves the current page.
        val lastTagId =
            PrefsHelper.getInt(
                "mark_sticker_last_tag_id",
                -1
            )
        if (lastTagId != -1) {
            var index = 0
            for (category in categoryAssetMap.keys) {
                if (lastTagId == category.resType) {
                    requireView().findViewById<SafeViewPager>(R.id.sticker_view_pager).setCurrentItem(index)
                }
                index += 1
            }
        }
        requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.GONE

        val loadingView = requireView().findViewById<LottieAnimationView>(R.id.loading_progress)
        loadingView?.c()
        requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sticker_category).visibility = View.VISIBLE
    }

    /**
     * Groups assets under each tag whose resType appears in the asset's tagId, keeping the tag
     * order. An asset can appear under several tags, and tags with no assets are left out. For
     * tags A (resType 1) and B (resType 12), with asset x tagged [1, 12] and y tagged [12], A gets
     * [x], and B gets the usable type 19 assets followed by x and y.
     */
    fun fetchCategoryMap(
        tags: ArrayList<TemplateCategoryTagInfo>,
        assets: List<TemplateInfo>
    ): LinkedHashMap<TemplateCategoryTagInfo, ArrayList<TemplateInfo>> {
        val newMap = LinkedHashMap<TemplateCategoryTagInfo, ArrayList<TemplateInfo>>()
        if (tags.isEmpty()) {
            return newMap
        }
        for (sticker in tags) {
            val resultList = ArrayList<TemplateInfo>()
            for (templateInfo in assets) {
                val ids = templateInfo.tagId
                if (ids != null && ids.contains(sticker.resType)) {
                    resultList.add(templateInfo)
                }
            }
            if (resultList.isNotEmpty()) {
                //添加自定义贴纸到指定Tag下
                if (sticker.resType == 12) {
                    resultList.addAll(0, getUsableAssets(19, false))
                }
                newMap[sticker] = resultList
            }
        }
        return newMap
    }

    /**
     * Fixes the container ratio at 1.4 and starts in the loading state until the categories are
     * built.
     */
    override fun initViews(view: View) {
        requireView().findViewById<ResizeFrameLayout>(
            R.id.refresh_layout_container
        ).setRatioXY(1.4f)
        showLoading()
    }

    /**
     * dimAmount 0 keeps the screen behind the dialog undimmed. The attributes are assigned back so
     * the window takes up the change.
     */
    override fun onStart() {
        super.onStart()
        val window: Window? = getDialog()?.getWindow()
        if (window != null) {
            val windowLayoutParams = window.attributes
            windowLayoutParams.dimAmount = 0.0f
            window.attributes = windowLayoutParams
        }
    }

    /**
     * Loading state: the animation view is shown while the retry button and the category area are
     * hidden, the reverse of the end of loadCategories.
     */
    fun showLoading() {
        requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.VISIBLE

        val loadingView = requireView().findViewById<LottieAnimationView>(R.id.loading_progress)
        loadingView?.i()
        requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sticker_category).visibility = View.GONE
    }

    /**
     * Message codes for StickerListHandler. The initial load uses what == 0, which has no named
     * constant.
     */
    val MSG_REFRESH = 1
    val MSG_NOTIFY = 2
    val MSG_DOWNLOAD_SUCCESS = 3
    val MSG_DOWNLOAD_FAILED = 4
    val MSG_RETRY_LOAD = 5

    /**
     * Merges adapter refreshes: MSG_NOTIFY is queued with a 100 ms delay only when none is
     * pending, so ten calls inside that window give one notifyDataSetChanged.
     */
    fun scheduleNotifyDelayed() {
        val msg: Message
        if (handler != null && !handler.hasMessages(MSG_NOTIFY)) {
            msg = handler.obtainMessage()
            msg.what = MSG_NOTIFY
            handler.sendMessageDelayed(msg, 100)
        }
    }

    /**
     * Created in the initializer, so it exists before any view and stays usable after
     * onDestroyView clears it.
     */
    init {
        compositeDisposable = CompositeDisposable()
    }

    companion object
}
