/*
 * Shows a dialog of animated stickers grouped into tabbed categories and turns a tap on a sticker
 * into an event on RxBus. onViewCreated builds the adapter from a still-empty map, subscribes to
 * RxBus click events and registers listener objects, built with this fragment, under keys 4 and 19
 * of NvAssetManager. Work that touches the lists runs in onMessage, reached through the public
 * mHandler. onMessage dispatches on message codes, three of which this class posts itself. Sticker
 * lists come from the asset manager and category tags from JSON in preferences, and
 * splitCategories joins them into the map the tabs show. A selection is published at once, sent to
 * a download, or, for asset type 12, rendered as a time image off the handler path before
 * publishing; most outcomes are reported as a click_sticker event.
 */
package com.alnevia.video.upload.effects.animatesticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatDelegateImpl

import com.funnypuri.client.R
import com.alnevia.BaseDialogFragment
import com.alnevia.NewsApplication
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView.ClickItem

import app.core.data.Analytics
import app.core.network.NetworkUtils
import app.core.stats.AnalyticsConfig
import app.core.stats.ToastUtils
import app.core.stats.TrackEvent
import app.core.storage.config.ConfigHolder
import app.core.storage.prefs.LegacyPrefs
import app.core.storage.prefs.NewPrefs
import app.core.video.upload.effects.StickerClickEvent
import app.core.video.upload.effects.StickerReporter
import app.core.video.upload.effects.asset.NvAssetManager
import app.core.video.upload.effects.asset.StickerAsset
import app.core.video.upload.effects.asset.StickerCategoryTagInfo
import app.core.video.upload.effects.sticker.StickerAssetListener
import app.core.video.upload.effects.sticker.StickerCategoryAdapter
import app.core.video.upload.effects.sticker.StickerDownloadOnSubscribe
import app.core.video.upload.effects.sticker.StickerTabListener
import app.core.video.upload.effects.sticker.StickerTagListener
import base.common.app.context.AppContext
import base.common.bus.RxBus
import base.common.bus.RxBusListener
import base.common.bus.RxEvent
import base.common.bus.event.StickerPayload
import base.common.json.GsonUtil
import base.common.log.Logger

import kotlinx.android.synthetic.main.fragment_sticker_list_layout.*

import z.a.m
import z.a.n

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @Description:
 * sticker list dialog fragment
 *
 */
class AnimateStickerListFragment : BaseDialogFragment() {
    /**
     * Message codes that onMessage dispatches on; of these, only notifyWhat, selectStickerWhat and
     * downloadFailedWhat are posted by this class itself.
     */
    private val refreshWhat: Int = 0
    private val loadWhat: Int = 1
    private val notifyWhat: Int = 2
    private val selectStickerWhat: Int = 3
    private val downloadFailedWhat: Int = 4
    private val fetchAssetsWhat: Int = 5
    /**
     * Becomes true once the refresh branch has called loader.fetch; until then refresh loads
     * assets with isInit true.
     */
    private var requested: Boolean = false
    /**
     * Null until onViewCreated, and every use goes through ?., so calls made before then do
     * nothing.
     */
    private var adapter: StickerCategoryAdapter? = null
    private val successResult = "success"
    private val failedResult = "failed"
    /**
     * Assigned in onViewCreated; as a lateinit, reading it earlier (loadAssets, onDestroyView)
     * throws.
     */
    private lateinit var mAssetManager: NvAssetManager
    /**
     * Type-4 stickers as last loaded, rebuilt by clear plus addAll in the loadWhat and refreshWhat
     * branches.
     */
    private val stickerList = ArrayList<StickerAsset>()
    /**
     * Keys each stickerList entry by template id, so a later selection can write a new path onto
     * the same object the adapter holds.
     */
    private val templateMap = hashMapOf<String, StickerAsset>()
    var mHandler: Handler = FragmentHandler(this)
    /**
     * Insertion order follows categoryTags, and the index of a key here is its pager page, which
     * loadCategories relies on when it restores the selected tab.
     */
    private var categoryMap: LinkedHashMap<StickerCategoryTagInfo, ArrayList<StickerAsset>> = LinkedHashMap()

    /**
     * Holds the time-sticker work; onDestroyView disposes it and puts a new instance in its place
     * for the next view.
     */
    private var compositeDisposable = z.a.x.a_2()
    /**
     * Tag name of the tab the last click came from, used as sticker_category in click reports,
     * including those sent later from onMessage.
     */
    private var currentCategoryName = ""
    /**
     * Handle of the RxBus click subscription, captured in rxBusListener.onSubscribe.
     */
    private var requestDisposable: z.a.x.b? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_sticker_list_layout
    }

    /**
     * Called in onViewCreated just before subscribing to RxBus, so a subscription left from an
     * earlier view is disposed first.
     */
    private fun disposeRequest() {
        if (requestDisposable != null && requestDisposable?.a() == false) {
            requestDisposable?.dispose()
        }
    }

    /**
     * The reverse of this state is set by loadCategories, or by the empty branch of loadWhat,
     * which shows the retry text instead.
     */
    private fun showLoading() {
        loading_progress.visibility = View.VISIBLE
        loading_progress?.p()
        tv_load_retry.visibility = View.GONE
        sticker_category.visibility = View.GONE
    }

    private var categoryTags: MutableList<StickerCategoryTagInfo> = ArrayList()

    /**
     * Rebuilds what the tabs show from the stored tag JSON and the current stickerList, then swaps
     * the loading state for the pager. It must run after stickerList is filled, since
     * splitCategories and templateMap both read it.
     */
    private fun loadCategories() {
        categoryTags.clear()
        // Both preference stores use the same file name and key; the config flag only picks which
        // implementation reads them.
        val tags = (if (ConfigHolder.getInstance().newPrefsEnabled) NewPrefs(
            AppContext.getContext(),
            "sp_sticker_tags"
        ) else LegacyPrefs("sp_sticker_tags")).getString("pref_animation_sticker_tags", "")
        // An empty string means no tags were saved; the map and the tabs are then empty while the
        // pager is still shown.
        val list: List<StickerCategoryTagInfo> = if (tags.isEmpty()) {
            ArrayList()
        } else {
            GsonUtil.jsonToList(tags, StickerCategoryTagInfo::class.java)
        }
        categoryTags.addAll(list)
        // categoryMap becomes a new map object; the adapter receives it through updateAll instead
        // of keeping the one from onViewCreated.
        categoryMap = splitCategories(categoryTags, stickerList)
        templateMap.clear()
        stickerList.forEach {
            templateMap[it.mTemplateId] = it
        }
        adapter?.updateAll(categoryMap)
        tabLayout.refreshTabs()

        // Restores the saved tab: with keys tagged 7, 12 and 3 and a saved id of 12, the pager
        // moves to page 1. An id of -1, or one with no tab, leaves the pager where it is.
        val prevSelectedTagId = ToastUtils.getSelectedTagId()
        if (prevSelectedTagId != -1) {
            categoryMap.keys.forEachIndexed { index, stickerCategoryTag ->
                if (prevSelectedTagId == stickerCategoryTag.tagId) {
                    sticker_view_pager.currentItem = index
                }
            }
        }

        loading_progress.visibility = View.GONE
        loading_progress?.a()

        tv_load_retry.visibility = View.GONE

        sticker_category.visibility = View.VISIBLE
    }

    // Groups the stickers by tag; the custom category (tag 12) also lists the caption assets first.
    private fun splitCategories(
        tags: List<StickerCategoryTagInfo>,
        assets: List<StickerAsset>
    ): LinkedHashMap<StickerCategoryTagInfo, ArrayList<StickerAsset>> {
        // Tags with no matching sticker are skipped, so a tag in categoryTags can have no tab, and
        // since the tag-12 insert comes after that check, tag 12 needs one type-4 sticker of its
        // own. A sticker whose tagId collection holds several tags lands in each. Example: tags 3
        // and 12 with stickers A [3], B [3, 12] and C with null tagId gives 3 -> [A, B] and 12 ->
        // [type-19 assets..., B].
        val map = LinkedHashMap<StickerCategoryTagInfo, ArrayList<StickerAsset>>()
        if (tags.isNotEmpty()) {
            for (tag in tags) {
                val tagAssets = assets.filterTo(ArrayList()) {
                    it.tagId != null && it.tagId.contains(tag.tagId)
                }
                if (tagAssets.isEmpty()) {
                    continue
                }
                if (tag.tagId == 12) {
                    tagAssets.addAll(0, loadAssets(19, false))
                }
                map[tag] = tagAssets
            }
        }
        return map
    }

    /**
     * Every asset list in this class comes through here; callers pass type 4 or 19, and isInit is
     * handed on unchanged.
     */
    private fun loadAssets(assetType: Int, isInit: Boolean): ArrayList<StickerAsset> {
        return mAssetManager.getUsableTemplateInfoList(assetType, isInit)
    }


    /**
     * Runs on the handler's thread and drops any message once the view is gone, since each branch
     * touches views or the adapter.
     */
    fun onMessage(msg: Message) {
        if (view == null) {
            return
        }
        // Loads without fetching; an empty result shows the retry text instead of tabs, and a
        // non-empty one also logs an impression event.
        if (msg.what == loadWhat) {
            stickerList.clear()
            stickerList.addAll(loadAssets(4, false))
            if (stickerList.isNotEmpty()){
                loadCategories()
                // Names come from categoryTags, so tags that splitCategories skipped for lacking
                // stickers are still listed.
                val categories = categoryTags.map { it.name }
                val params = HashMap<String, String>().apply {
                    put("sticker_category", categories.toString())
                }
                val event = TrackEvent(
                    "imp_category_sticker", params, null, null, null, null, null, null,
                    false, false, true, AnalyticsConfig.getInstance().enabled, false, false
                )
                event.immediate = false
                event.send()
            }
            else {
                loading_progress.visibility = View.GONE
                loading_progress?.a()
                tv_load_retry.visibility = View.VISIBLE
                sticker_category.visibility = View.GONE
            }
        } else if (msg.what == notifyWhat) {
            adapter?.notifyDataSetChanged()
        } else if (msg.what == refreshWhat) {
            stickerList.clear()
            // !requested makes only refreshes before the first fetch pass isInit true.
            stickerList.addAll(loadAssets(4, !requested))
            if (stickerList.isNotEmpty()) {
                loadCategories()
            }
            val last = Analytics.getLong("pref_sticker_last_refresh_time", 0L)
            // 5 * 60 * 1000 = 300000 ms. A stored time 400000 ms ago triggers a fetch; one 100000
            // ms ago with stickers present does not. The stored time is only read here.
            if (System.currentTimeMillis() - last > 5 * 60 * 1000 || stickerList.isEmpty()) {
                //refresh if old or empty
                mAssetManager.loader.fetch(4, mAssetManager)
                requested = true
            }
        } else if (msg.what == fetchAssetsWhat) {
            // Calls refresh rather than fetch on the loader for type 4.
            mAssetManager.loader.refresh(4, mAssetManager)
        } else if (msg.what == selectStickerWhat) {
            // The id is looked up first among type-4 assets, then among type-19 assets; both loops
            // can match it. In the second, assetType 3 publishes a caption, 12 renders a custom
            // image, and any other type publishes nothing but is still reported.
            if (msg.obj is String) {
                val templateId = msg.obj as String
                val stickers = loadAssets(4, false)
                for (nvAsset in stickers) {
                    if (TextUtils.equals(templateId, nvAsset.mTemplateId)) {
                        // Copying the path onto the object from templateMap updates the item the
                        // adapter shows before notifyDataSetChanged redraws it.
                        val sticker = templateMap[templateId]
                        sticker?.path = nvAsset.path
                        adapter?.notifyDataSetChanged()
                        publishAddSticker(nvAsset.mTemplateId, nvAsset.stickerId)
                        reportStickerClick(nvAsset, successResult, currentCategoryName)
                        break
                    }
                }
                val stickerCaption = loadAssets(19, false)
                for (nvAsset in stickerCaption) {
                    if (TextUtils.equals(templateId, nvAsset.mTemplateId)) {
                        val sticker1 = templateMap[templateId]
                        sticker1?.path = nvAsset.path
                        adapter?.notifyDataSetChanged()
                        when (nvAsset.assetType) {
                            3 -> {
                                publishAddStickerCaption(
                                    nvAsset.mTemplateId, nvAsset.caption,
                                    nvAsset.stickerId
                                )
                            }
                            12 -> {
                                generateCustomSticker(nvAsset.mTemplateId, nvAsset.stickerId)
                            }
                        }
                        reportStickerClick(nvAsset, successResult, currentCategoryName)
                        return
                    }
                }
            }
        } else if (msg.what == downloadFailedWhat) {
            // A message without an obj shows no toast and reports nothing.
            val templateId = msg.obj as? String
            // Shows the error toast once and reports failed for each list that holds the id.
            templateId?.let {
                ToastUtils.show(R.string.video_effect_template_error)
                val stickers = loadAssets(4, false)
                for (nvAsset in stickers) {
                    if (TextUtils.equals(templateId, nvAsset.mTemplateId)) {
                        adapter?.notifyDataSetChanged()
                        reportStickerClick(nvAsset, failedResult, currentCategoryName)
                        break
                    }
                }
                val stickerCaptions = loadAssets(19, false)
                for (nvAsset in stickerCaptions) {
                    if (TextUtils.equals(templateId, nvAsset.mTemplateId)) {
                        adapter?.notifyDataSetChanged()
                        reportStickerClick(nvAsset, failedResult, currentCategoryName)
                        break
                    }
                }
            }
        }
    }

    /**
     * Starts in the loading state; tabs appear only once loadCategories runs.
     */
    override fun setupViews(view: View) {
        refresh_layout_container.setRatioXY(1.4f)
        showLoading()
    }

    /**
     * Called from rxBusListener for each click event. Each click of a non-empty category is first
     * reported to StickerReporter, then handled by asset type: 3 and 12 go to downloadAsset when
     * not yet downloaded and otherwise publish at once; every other type is treated as type 4.
     */
    fun onStickerItemClicked(rxClickItemObject: ClickItem) {
        // This local list is the clicked category's assets and hides the stickerList field for the
        // rest of the method.
        val stickerList = rxClickItemObject.assets
        val index = rxClickItemObject.position
        currentCategoryName = rxClickItemObject.tagName
        // An empty category ends here, before any reporting.
        if(rxClickItemObject.assets.isEmpty()){
            return
        }
        val assetInfo = stickerList[index]
        StickerReporter.instance.report("sticker", StickerClickEvent(assetInfo.name, assetInfo.stickerId))
        if (assetInfo.assetType == 3) {
            // For type 3 an empty path counts as available and is published straight away; type 12
            // below has no such case.
            if (!assetInfo.path.isNullOrEmpty()
                && !NvAssetManager.getInstance().isDownloaded(
                    assetInfo.path,
                    assetInfo.assetType,
                    assetInfo.checksum
                )
            ) {
                downloadAsset(assetInfo)
            } else {
                publishAddStickerCaption(
                    assetInfo.mTemplateId,
                    assetInfo.caption, assetInfo.stickerId
                )
                reportStickerClick(assetInfo, successResult, currentCategoryName)
            }
        } else if (assetInfo.assetType == 12) {
            if (!NvAssetManager.getInstance()
                    .isDownloaded(
                        assetInfo.path,
                        assetInfo.assetType,
                        assetInfo.checksum
                    )
            ) {
                downloadAsset(assetInfo)
            } else {
                generateCustomSticker(assetInfo.mTemplateId, assetInfo.stickerId)
                reportStickerClick(assetInfo, successResult, currentCategoryName)
            }
        } else {
            // newFlag 1 with downloadFlag 0 sets downloadFlag to 1, so this runs once per sticker
            // object. The returned handle is not kept, so compositeDisposable never holds it.
            if (assetInfo.newFlag == 1 && assetInfo.downloadFlag == 0) {
                assetInfo.downloadFlag = 1
                adapter?.notifyDataSetChanged()
                z.a.k.a(StickerDownloadOnSubscribe(assetInfo))
                    .b(z.a.c0.b.b())
                    .a()
            }
            // An empty path or a failed isDownloaded check against type 4 asks NvAssetManager to
            // download by template id; nothing is published or reported on this branch.
            if (assetInfo.path.isNullOrEmpty()
                || !NvAssetManager.getInstance()
                    .isDownloaded(
                        assetInfo.path,
                        4,
                        assetInfo.checksum
                    )
            ) {
                NvAssetManager.getInstance()
                    .download(4, assetInfo.mTemplateId)
            } else {
                publishAddSticker(assetInfo.mTemplateId, assetInfo.stickerId)
                reportStickerClick(assetInfo, successResult, currentCategoryName)
            }

        }
    }

    private fun downloadAsset(sticker: StickerAsset) {
        // On a match, posts selectStickerWhat with that template id. Otherwise posts
        // downloadFailedWhat with the clicked sticker's template id.
        val downloadSticker = NvAssetManager.getInstance().findDownloaded(
            sticker.path, sticker,
            sticker.assetType
        )
        // Both outcomes go through mHandler instead of running inline, so onMessage handles them
        // behind its view check.
        if (downloadSticker != null) {
            val msg = mHandler.obtainMessage()
            msg.what = selectStickerWhat
            msg.obj = downloadSticker.mTemplateId
            mHandler.sendMessage(msg)
        } else {
            val msg = mHandler.obtainMessage()
            msg.what = downloadFailedWhat
            msg.obj = sticker.mTemplateId
            mHandler.sendMessage(msg)
        }
    }

    // Coalesces adapter refreshes into a single delayed message.
    fun notifyAdapterDelayed() {
        // A pending notifyWhat blocks new ones, so calls within 100 ms end in one refresh; ten
        // calls 10 ms apart give a single notifyDataSetChanged.
        if (!mHandler.hasMessages(notifyWhat)) {
            val message = mHandler.obtainMessage()
            message.what = notifyWhat
            mHandler.sendMessageDelayed(message, 100L)
        }
    }

    private fun reportStickerClick(sticker: StickerAsset, result: String, tagName: String) {
        // sourceType 5 is reported as local and any other value as cloud.
        val status = if (sticker.sourceType == 5) "local" else "cloud"
        val params = HashMap<String, String>().apply {
            put("sticker_id", sticker.stickerId)
            put("status", status)
            put("result", result)
            put("sticker_category", tagName)
        }
        val event = TrackEvent(
            "click_sticker", params, null, null, null, null, null, null,
            false, false, true, AnalyticsConfig.getInstance().enabled, false, false
        )
        event.immediate = false
        event.send()
    }

    private fun publishAddSticker(templateId: String, stickerId: String) {
        // With either id empty nothing is posted and the dialog stays open.
        if (!TextUtils.isEmpty(templateId) && !TextUtils.isEmpty(stickerId)) {
            RxBus.getInstance().bus.onNext(
                RxEvent(
                    "rx_add_sticker",
                    StickerPayload(4, templateId, stickerId)
                )
            )

            dismissSafely()
        }
    }

    /**
     * Unlike publishAddSticker, this posts and dismisses without checking for empty ids.
     */
    private fun publishAddStickerCaption(templateId: String, caption: String, stickerId: String) {
        RxBus.getInstance().bus.onNext(
            RxEvent(
                "rx_add_sticker_caption",
                StickerPayload(
                    3,
                    templateId,
                    stickerId,
                    caption
                )
            )
        )
        dismissSafely()
    }

    /**
     * Draws the current clock time and AM/PM marker in white on a transparent ARGB_8888 bitmap,
     * writes it as PNG under the sticker directory, then emits the absolute path and completes. If
     * tagName is not "time", the directory is missing, or the write fails, the emitted path is
     * empty.
     */
    class TimeStickerGenerator(private val tagName: String) : n<String> {
        override fun a(emitter: m<String>) {
            var targetPath = ""
            if (tagName.equals("time")) {
                val generateDir: File? = NvAssetManager.getStickerDir(
                    NewsApplication.instance.context
                )
                val subDir = "imageRes" + File.separator
                var dirPath: String? = null
                generateDir?.apply {
                    if (this.exists()) {
                        dirPath = absolutePath + File.separator + subDir
                        AppCompatDelegateImpl.h.b(dirPath)
                    }
                }
                if (dirPath != null) {
                    val curDate: Date = Date()
                    // h : mm is a 12-hour time with spaces, such as 9 : 05; the a pattern with
                    // Locale.ENGLISH gives AM or PM.
                    val curTime: String = SimpleDateFormat("h : mm").format(curDate)
                    val curTimeZone: String =
                        SimpleDateFormat("a", Locale.ENGLISH).format(curDate)
                    val tf =
                        Typeface.createFromAsset(
                            NewsApplication.instance.context.assets,
                            "sticker/custom/Oswald-Regular.ttf"
                        )

                    val tp: Paint = Paint()
                    tp.isAntiAlias = true
                    tp.color = Color.WHITE
                    tp.textSize = 112f
                    tp.typeface = tf

                    val zp: Paint = Paint()
                    zp.isAntiAlias = true
                    zp.color = Color.WHITE
                    zp.textSize = 32f
                    zp.typeface = tf
                    // The extra 30 px covers the 22 + 4 px offset of the marker plus a 4 px right
                    // margin. Example: a time of 200 px and a marker of 40 px give a 270 x 180
                    // bitmap, with the time at x 4, baseline 136, and the marker at x 226,
                    // baseline 56.
                    val width = tp.measureText(curTime) + zp.measureText(curTimeZone) + 30
                    val bitmap = Bitmap.createBitmap(width.toInt(), 180, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.drawText(curTime, 4f, 136f, tp)
                    canvas.drawText(curTimeZone, tp.measureText(curTime) + 22 + 4, 56f, zp)
                    var out: FileOutputStream? = null
                    val fileDir = File(dirPath!!)
                    AppCompatDelegateImpl.h.b(fileDir)
                    AppCompatDelegateImpl.h.a(fileDir)
                    // The millisecond timestamp gives each render its own file name.
                    val file: File = File(dirPath!! + "time" + System.currentTimeMillis() + ".png")
                    try {
                        out = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        targetPath = file.absolutePath
                    } catch (ex: Exception) {
                        Logger.error("ImageGenerator", "generateTimeImage error", ex)
                    } finally {
                        try {
                            out?.close()
                        } catch (e: IOException) {
                            Logger.error("ImageGenerator", "generateTimeImage error", e)
                            emitter.onNext("")
                            emitter.onComplete()
                            return
                        }
                    }
                }
            }
            // Reached on every other outcome, carrying the path or the empty default.
            emitter.onNext(targetPath)
            emitter.onComplete()
        }
    }

    /**
     * Passes stickerId as the generator's tagName, so only a sticker whose id is "time" yields an
     * image. The dialog is dismissed on every result and on error, but only a non-empty path is
     * posted as rx_add_sticker_custom with type 12. The handle is kept in compositeDisposable,
     * which onDestroyView disposes.
     */
    private fun generateCustomSticker(templateId: String, stickerId: String) {
        val disposable = z.a.k.a(
            TimeStickerGenerator(
                stickerId
            )
        ).b(z.a.c0.b.b())
            .a(z.a.w.a.a_2.a())
            .a(z.a.z.d<String> {
                if (!TextUtils.isEmpty(it)) {
                    RxBus.getInstance().bus.onNext(
                        RxEvent(
                            "rx_add_sticker_custom",
                            StickerPayload(12, templateId, stickerId, it)
                        )
                    )
                }
                dismissSafely()
            }, z.a.z.d<Throwable> {
                dismissSafely()
            })
        compositeDisposable.b(disposable)
    }

    /**
     * Holds the fragment through a WeakReference so queued or delayed messages do not keep it
     * alive; once it is collected, messages are dropped. The no-argument Handler constructor binds
     * to the Looper of the thread that creates the fragment.
     */
    private class FragmentHandler(fragment: AnimateStickerListFragment) : Handler() {
        private val fragmentRef: WeakReference<AnimateStickerListFragment> =
            WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.apply {
                onMessage(msg)
            }
        }
    }

    /**
     * Removes the listeners under keys 4 and 19 and disposes the RxBus subscription and
     * time-sticker work. Messages still queued are not removed; onMessage's view check drops them.
     */
    override fun onDestroyView() {
        mAssetManager.listeners.remove(4)
        mAssetManager.listeners.remove(19)
        if (requestDisposable != null && requestDisposable?.a() == false) {
            requestDisposable?.dispose()
        }
        compositeDisposable.dispose()
        compositeDisposable = z.a.x.a_2()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = this.attributes
            // A dimAmount of 0 keeps the screen behind the dialog from being darkened.
            layoutParams.dimAmount = 0.0f
            this.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with the empty categoryMap; data arrives later through updateAll.
        adapter = StickerCategoryAdapter(activity, categoryMap)
        sticker_view_pager.adapter = adapter
        tabLayout.setupWithViewPager(sticker_view_pager, adapter)

        disposeRequest()

        RxBus.getInstance().bus.b(RxEvent::class.java).a(rxBusListener)

        // Must be assigned before any message reaches onMessage, since every branch there reads
        // it.
        mAssetManager = NvAssetManager.getInstance()
        // Only type 19 is refreshed here; type 4 is fetched by the refresh branch or the retry
        // text.
        mAssetManager.loader.refresh(19, mAssetManager)
        mAssetManager.listeners.put(4, StickerAssetListener(this))
        mAssetManager.listeners.put(19, StickerTagListener(this))

        // Retry returns to the loading state and calls fetch for type 4 only when a network is
        // available; otherwise it only shows a toast.
        tv_load_retry.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                showLoading()
                mAssetManager.loader.fetch(4, mAssetManager)
            } else {
                ToastUtils.show(R.string.no_network)
            }
        }

        tabLayout.setTabChangeListener(StickerTabListener(this))
    }

    /**
     * Acts only on rx_click_sticker_item events whose payload is a ClickItem; other events on the
     * shared bus are ignored.
     */
    private val rxBusListener = object : RxBusListener() {
        override fun onEvent(t: Any?) {
            if (t is RxEvent) {
                if (TextUtils.equals("rx_click_sticker_item", t.key)) {
                    val payload = t.payload
                    if (payload is ClickItem) {
                        onStickerItemClicked(payload)
                    }
                }
            }
        }

        override fun onSubscribe(d: z.a.x.b) {
            requestDisposable = d
        }
    }

    companion object {
        fun newInstance(): AnimateStickerListFragment {
            return AnimateStickerListFragment()
        }
    }

}
