/*
 * Pulls one content item from the popular slide store, requests a native ad for it, and splices
 * the item into the host's list when the ad callback arrives. loadDrameVel sets loadedItem and
 * starts the request; DrameVelListener then calls insertFloatAd. insertFloatAd either inserts at a
 * computed slot or parks the item as pendingItem when the side panel is open, the adapter is
 * missing or spacing rules reject the slot. insertPendingAd retries a parked item later.
 */
package app.dramevel

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.CoroutineUtils
import common.core.event.EventBus
import com.adsdk.mint.bean.AdInfo2
import app.ads.mediation.DrameVelProvider
import app.ads.mediation.FloatingNativeAdListener
import com.zeus.gmc.sdk.mobileads.mintmediation.MintAds
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdLoader
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.SlideLoaderManager
import app.ad.tracking.AdConfig
import app.ad.tracking.AdReporter
import app.ad.tracking.SlideAdLoadManager
import app.nearby.loader.PopularSlideLoader
import com.alnevia.video.norteria.slideleft.SlideListController
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

/**
 *  负责管理沉浸页上滑广告的拉取和插入
 */
class DrameVelManager(private val mActivity: FragmentActivity, private var host: DrameVelHost?) {

    companion object {
        private const val TAG = "DrameVelManager"
    }

    /**
     * Null when the policy is closed; every use goes through a null check, so a null loader
     * disables fetching.
     */
    var drameVelLoader: DrameVelProvider? = null

    /**
     * Item that could not be inserted yet; insertPendingAd only retries it while it still matches
     * loadedItem by docId.
     */
    private var pendingItem: ZalsaViaItem? = null
    /**
     * Item taken by the latest loadDrameVel; insertFloatAd does nothing while this is null, and a
     * successful insert clears it.
     */
    private var loadedItem: ZalsaViaItem? = null
    /**
     * Lower bound for the slot: getInsertPos never returns less than minPos + 1 unless it rejects
     * the slot.
     */
    private var minPos = -1
    /**
     * Updated only when the inserted item carries an ad; -1 lets the first ad skip the admob
     * spacing check.
     */
    private var lastAdInsertPos = -1 //最近一次插入广告的位置
    /**
     * A value inside a candidate window makes checkAdInterval reject the slot; -1 never falls
     * inside one because windows start at 0 or later.
     */
    private var pendingFeedAdPos = -1

    init {
        // Fetch is reported either way. When closed, drameVelLoader stays null, so
        // loadDrameVel sends no request.
        if (DrameVelPolicy.isOpen()) {
            val loader = DrameVelProvider("YOUR_PLACEMENT_ID", AdConfig.mintInitUrls, DrameVelListener(this))
            drameVelLoader = loader
            // loadDrameVel calls initAd2 again if MintAds is still not initialised when a request
            // is due.
            loader.initAd2()
            mActivity.lifecycle.addObserver(DrameVelInitObserver(this))
            EventBus.get().with<Boolean>("native_ad_init_success").observe(mActivity, NativeAdInitObserver(this))
            EventBus.get().with<Boolean>("floating_ad_filter_finish").observe(mActivity, DrameVelFilterObserver(this))
            AdReporter.reportAdFetch("admob_instory", true)
        } else {
            AdReporter.reportAdFetch("admob_instory", false)
        }
    }

    fun setPendingItem(item: ZalsaViaItem) {
        this.pendingItem = item
    }

    private fun getPopularLoader(): FlowItemStore? {
        return (SlideLoaderManager.getInstance().loaders["ssss_popular"] as? PopularSlideLoader)?.store
    }

    /**
     * Consumes one item per call: even with a null loader or an uninitialised SDK, the polled item
     * replaces loadedItem, dropping any earlier one.
     */
    fun loadDrameVel() {
        getPopularLoader()?.itemQueue?.poll()?.let {
            LogRecorder.d(3, TAG, "loadDrameVel()->docId=${it.docId}")
            loadedItem = it
            drameVelLoader?.let { loader ->
                val url = it.url
                // Without an initialised SDK no ad is requested for this item; only initialisation
                // is started.
                if (!MintAds.isInit()) {
                    LogRecorder.d(3, "DrameVel", "sdk not init")
                    loader.initAd2()
                } else {
                    // Created once, bound to mActivity, and reused for later requests.
                    if (loader.nativeAdLoader == null) {
                        loader.nativeAdLoader = NativeAdLoader(mActivity, loader.placementId, FloatingNativeAdListener(loader))
                    }
                    loader.nativeAdLoader?.let { adLoader ->
                        try {
                            // The item's url is sent as the content URL; exceptions while building
                            // or loading are logged and not rethrown.
                            val nativeAdOptions = NativeAdOptions.newBuilder().setAdChoicesPlacement(2)
                                .setContentUrl(url).build()
                            adLoader.loadAd(nativeAdOptions)
                        } catch (e: Exception) {
                            LogRecorder.e(6, "DrameVel", e.message, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null drameVel still inserts the item but skips the spacing checks; a null currentPos means
     * the host's current index.
     */
    fun insertFloatAd(drameVel: AdInfo2?, currentPos: Int?) {
        loadedItem?.let { fetchedItem ->
            fetchedItem.drameVel = drameVel
            host?.let { host ->
                //当前面板处于打开状态，不插入广告，先记为待插入
                val slideListController = host.getSlideListController()
                if (slideListController != null && slideListController.isShowing()) {
                    setPendingItem(fetchedItem)
                    LogRecorder.d(3, TAG, "insertFloatAd()->slideLeft")
                    return
                }
                // A position past the list end is treated as stale and parked; a position equal to
                // the size is still allowed.
                if (host.getAdapter() == null || (currentPos != null && currentPos > host.getDataList().size)) {
                    setPendingItem(fetchedItem)
                    return
                }
                val currentPos2 = currentPos ?: host.getCurrentIndex()
                val dataList = host.getDataList()

                val result = getInsertPos(currentPos2, dataList, fetchedItem.drameVel != null)

                // Covers the -1 rejection and a result of 0, so nothing is ever inserted at the
                // head of the list.
                if (result <= 0) {
                    setPendingItem(fetchedItem)
                    return
                }

                // 插入位置在已加载的广告之前时，广告位置后移一位
                host.getSlideAdLoadManager()?.let { adLoadManager ->
                    val adPos = adLoadManager.state.loadedAdPos
                    // Example: loadedAdPos 8 and result 6; the add below shifts that ad to index
                    // 9, so the counter follows it. An ad before the slot is unaffected.
                    if (adPos >= 0 && adPos < dataList.size && result <= adPos && (dataList[adPos] as ZalsaViaItem).isAd()) {
                        adLoadManager.state.loadedAdPos++
                    }
                }
                dataList.add(result, fetchedItem)
                // Rebinds the whole list rather than only the inserted row.
                host.getAdapter()?.notifyDataSetChanged()

                if (fetchedItem.drameVel != null) {
                    lastAdInsertPos = result
                }

                // Clearing both ends this cycle. The next loadDrameVel starts a new one.
                pendingItem = null
                loadedItem = null
                getPopularLoader()?.let {
                    CoroutineUtils.mainScope.launch { it.markLoadFinish() }
                }
                // Reached only after a successful insert; parked or rejected items return earlier.
                host.preloadNext()
                LogRecorder.d(3, TAG, "insertFloatAd()->insertPos=$result, docId=${fetchedItem.docId}")
            }
        }
    }

    /**
     * Example: currentPos 5, size 10, minPos -1 gives slot 6. With an ad, lastAdInsertPos 2 and an
     * admob interval of 3, 6 - 2 = 4 passes, then checkAdInterval decides; any failure returns -1.
     */
    private fun getInsertPos(currentPos: Int, data: MutableList<BaseFlowItem>, checkInterval: Boolean): Int {
        // Clamped to 0 through data.size, so a slot at the end appends.
        var insertPos = maxOf(currentPos, minPos) + 1
        when {
            insertPos < 0 -> {
                insertPos = 0
            }
            insertPos >= data.size -> {
                insertPos = data.size
            }
        }
        if (!checkInterval) {
            return insertPos
        }
        val needCheckAdmob = lastAdInsertPos == -1 || insertPos - lastAdInsertPos >= DrameVelPolicy.adStrategy.admobInterval()
        if (needCheckAdmob) {
            LogRecorder.d(3, TAG, "checkAdmobInterval()->currentPos=$currentPos, insertPos=$insertPos, size=${data.size}")
            val needCheckAd = checkAdInterval(insertPos, data)
            if (needCheckAd) {
                LogRecorder.d(3, TAG, "checkAdInterval()->currentPos=$currentPos, insertPos=$insertPos, size=${data.size}")
            } else {
                LogRecorder.d(3, TAG, "checkAdInterval()->fail")
                insertPos = -1
            }
        } else {
            LogRecorder.d(3, TAG, "checkAdmobInterval()->fail")
            insertPos = -1
        }
        return insertPos
    }

    // 检查插入位置前后的广告间隔，间隔内没有广告时才插入
    private fun checkAdInterval(insertPos: Int, data: MutableList<BaseFlowItem>): Boolean {
        val interval = DrameVelPolicy.adStrategy.adInterval()
        // With interval 2 and insertPos 6 the window is 4 to 7: interval items before the slot and
        // interval items from it onward, its neighbours after insertion.
        var start = insertPos - interval
        var end = insertPos + interval - 1
        if (start < 0) start = 0 else {}
        // Checked before end is clamped, so a pending feed ad beyond the list end still blocks the
        // slot.
        if (start <= pendingFeedAdPos && pendingFeedAdPos <= end) {
            LogRecorder.d(3, TAG, "checkAdInterval()->pendingFeedAdPos=$pendingFeedAdPos")
            return false
        }
        // Keeps reads in bounds; on an empty list end becomes -1, the loop is skipped and the slot
        // is accepted.
        end = if (end > data.size - 1) data.size - 1 else end
        if (start <= end) {
            for (i in start..end) {
                val feedAdInfo = data.getOrNull(i) as? ZalsaViaItem
                if (feedAdInfo != null) { //有广告
                    if (feedAdInfo.isAd()) {
                        return false
                    }
                }
                //或者请求了正文广告
                val pos = SlideAdLoadManager.getInstance().state.adPosition
                if (i == pos) {
                    return false
                }
                if (i == end) {
                    break
                }
            }
        }
        return true
    }

    // 待插入的条目与已拉取的条目一致时重新尝试插入
    fun insertPendingAd(currentPos: Int?) {
        // Nothing happens while loadedItem is null; a parked item replaced by a newer load is
        // dropped.
        pendingItem?.let { fetchedItem ->
            loadedItem?.let { loadedItem ->
                if (fetchedItem.docId == loadedItem.docId) {
                    insertFloatAd(fetchedItem.drameVel, currentPos)
                } else {
                    pendingItem = null
                }
            }
        }
    }

    /**
     * Slide host
     * */
    interface DrameVelHost {
        fun getCurrentIndex(): Int

        fun getDataList(): MutableList<BaseFlowItem>

        fun getAdapter(): RecyclerView.Adapter<*>?

        fun preloadNext()

        fun getSlideListController(): SlideListController?

        fun getSlideAdLoadManager(): SlideAdLoadManager?
    }
}
