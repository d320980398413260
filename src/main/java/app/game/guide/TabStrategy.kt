/*
 * Decides whether the app's second bottom tab uses remotely configured icons, and whether to show
 * a guide popup pointing at it. The remote tab config is checked against three comma-separated
 * icon entries from preferences (dark unselected, light unselected, selected). prefetchTab loads
 * those icons into bitmapCache on the IO dispatcher, and getTabDrawable turns them into selectable
 * drawables. Most derived flags are lazy, so each one is computed from the state present at its
 * first read and then kept. showGuide applies daily and total display limits kept by GuideCounter
 * before posting the popup task.
 */
package app.game.guide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import app.abtest.AbTestDelegate
import app.deeplink.DeepLinkHelper
import app.report.tab.TabItemData
import app.guide.GuideCounter
import app.homepage.EventReporter
import app.report.TabReportHelper
import app.slide.guide.SlideLeftPrefs as SlideGuidePrefs
import app.util.CoroutineUtils
import app.util.DateUtils2
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import com.alnevia.homepage.webgame.ui.popupwindow.BaseTipPopupWindow
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TabStrategy {

    private val mSecondTabStrategy: FirebaseRemoteConfigHelper.SecondTabStrategy by AbTestDelegate(
        true,
        FirebaseRemoteConfigHelper.SecondTabStrategy::class.java
    )

    /** The second tab's remote config, as fetched. */
    fun getTabConfig(): FirebaseRemoteConfigHelper.SecondTabStrategy = mSecondTabStrategy

    /**
     * Computed once; it also needs tabName, which resolves the configured tab URL through
     * DeepLinkHelper.
     */
    private val tabValidity: Boolean by lazy { isTabConfigComplete(mSecondTabStrategy, tabName) }
    /**
     * Falls back to an empty string when no web URL resolves, which makes isTabConfigComplete
     * reject the config.
     */
    val tabName: String by lazy { DeepLinkHelper.INSTANCE.getWebUrl(mSecondTabStrategy.tabUrl()) ?: "" }

    // 关键状态
    var guideShown = false
    /**
     * When true, showGuide only marks the guide as shown instead of posting a new popup task.
     */
    var guideReady = false
    var pendingGuide = false
    var iconsChecked = false

    /**
     * True only when the tab config is valid and all three icon entries pass isTabIconsValid.
     */
    private val allGuideFlags: Boolean by lazy {
        if (isTabValid()) {
            selectionMap[0] == true && selectionMap[1] == true && selectionMap[2] == true
        } else false
    }

    /**
     * Keys are icon indexes: 0 is dark unselected, 1 is light unselected, and 2 is selected.
     */
    private val selectionMap: Map<Int, Boolean> by lazy {
        mapOf(
            0 to isTabIconsValid(0),
            1 to isTabIconsValid(1),
            2 to isTabIconsValid(2)
        )
    }

    /**
     * Written from IO-dispatcher coroutines in loadIcon and read on the UI side, so it uses a
     * concurrent map.
     */
    private val bitmapCache = ConcurrentHashMap<Int, Bitmap>(3)

    /**
     * Lazy, so bitmaps cached after the first read do not change the result; prefetchTab for
     * indexes 0, 1 and 2 must finish before anything calls isDrawablesLoaded.
     */
    private val bitmapsLoaded: Boolean by lazy {
        allGuideFlags && bitmapCache[0] != null && bitmapCache[1] != null && bitmapCache[2] != null
    }

    private val drawableCache = HashMap<Int, StateListDrawable>()

    private val selectIcons: List<String> by lazy {
        // Each preference is expected as "name,value"; an empty preference splits to a single
        // empty element.
        SlideGuidePrefs.getTabSelectIcon().split(",")
    }

    private val unselectDarkIcons: List<String> by lazy {
        SlideGuidePrefs.getTabUnselectDarkIcon().split(",")
    }

    private val unselectLightIcons: List<String> by lazy {
        SlideGuidePrefs.getTabUnselectLightIcon().split(",")
    }

    // 每日/总量限制
    private val guideCountLimit: Int by lazy {
        try {
            // guideLimits is read as "daily,total", so "3,10" gives 3 here. A missing or
            // non-numeric part gives 0, and then showGuide always returns early.
            mSecondTabStrategy.guideLimits()?.split(",")?.getOrNull(0)?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    private val guideTotalLimit: Int by lazy {
        try {
            // Second part of guideLimits, compared with GuideCounter.guideTotalCount.
            mSecondTabStrategy.guideLimits()?.split(",")?.getOrNull(1)?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    // 是否支持游戏tab
    private val gameTabSupported: Boolean by lazy {
        // Needs type "Game" and API level 21 (Lollipop) or higher.
        mSecondTabStrategy.tabType() == "Game" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    // 对外入口：满足条件时弹出底部tab引导
    @JvmStatic
    fun showGuide(anchorView: View, tipClickListener: BaseTipPopupWindow.TipClickListener?) {
        // Once guideShown is true, the eligibility and limit checks below are skipped.
        if (!guideShown) {
            // The discover condition passes when the discover guide is disabled, or when it is
            // enabled and already shown.
            val canShowGuide = (isDrawablesLoaded() || isGameTabSupported()) &&
                    isTabConfigEnabled() &&
                    (!SlideGuidePrefs.isDiscoverGuideEnabled() ||
                            SlideGuidePrefs.isDiscoverGuideEnabled() && SlideGuidePrefs.isDiscoverGuideShown())
            if (!canShowGuide) return
            // 当日已展示次数，记录时间跨天后重置为0
            val todayGuideCount = try {
                // The counter is stored as "timestamp,count". After a day it is rewritten as
                // "now,0", so the daily count restarts.
                val counter = GuideCounter.readCounter().split(",")
                val lastTime = counter.getOrNull(0)
                if (lastTime == null) {
                    0
                } else if (DateUtils2.isOlderThanDays(lastTime.toLong(), 1)) {
                    GuideCounter.writeCounter("${System.currentTimeMillis()},0")
                    0
                } else {
                    counter.getOrNull(1)?.toInt() ?: 0
                }
            } catch (e: Exception) {
                0
            }
            // Example: with a daily limit of 3, a stored count of 3 blocks the guide; with both
            // limits at 0, the guide never shows.
            if (todayGuideCount >= guideCountLimit || GuideCounter.guideTotalCount >= guideTotalLimit) return
        }
        if (guideReady) {
            guideShown = true
        } else {
            // Posting defers the popup task to the anchor view's message queue instead of running
            // it here.
            anchorView.post(GuidePopupTask(anchorView, tipClickListener))
        }
    }

    /**
     * Loads one icon index off the main thread; call it for indexes 0 to 2 before the loaded flag
     * is first read.
     */
    suspend fun prefetchTab(curTabIndex: Int) = withContext(Dispatchers.IO) {
        loadIcon(curTabIndex)
    }

    fun getTabConfigFrom(tabCall: AbTestDelegate<FirebaseRemoteConfigHelper.SecondTabStrategy>): FirebaseRemoteConfigHelper.SecondTabStrategy {
        // Reading the local delegated property calls the delegate's getValue, so the config comes
        // from the given delegate.
        val strategy by tabCall
        return strategy
    }

    suspend fun reportTabEvent(curTabIndex: Int, iconName: String, type: Int) {
        withContext(Dispatchers.IO) {
            app.report.game.SecondTabHelper.downloadIcon(curTabIndex, iconName, type)
        }
    }

    private fun isTabConfigComplete(config: FirebaseRemoteConfigHelper.SecondTabStrategy, tabName: String?): Boolean {
        // Game and Discover tab types are excluded, and all three icon names plus a resolved
        // tabName must be non-empty.
        return config.tabType().isNotEmpty()
                && config.tabType() != "Game"
                && config.tabType() != "Discover"
                && config.tabUrl().isNotEmpty()
                && config.iconTwoName().isNotEmpty()
                && config.iconZeroName().isNotEmpty()
                && config.iconOneName().isNotEmpty()
                && !tabName.isNullOrEmpty()
    }

    private fun isTabIconsValid(index: Int): Boolean {
        var iconList = when(index) {
            0 -> unselectDarkIcons
            1 -> unselectLightIcons
            else -> selectIcons
        }
        var iconName = when(index) {
            0 -> {
                mSecondTabStrategy.iconZeroName()
            }
            1 -> {
                mSecondTabStrategy.iconOneName()
            }
            else -> {
                mSecondTabStrategy.iconTwoName()
            }
        }
        // Passes only when the preference splits into exactly two parts, the first equals the
        // configured icon name, and the second passes isValidIconName. For example, "" fails
        // because it gives one part.
        return iconList.size == 2 && iconName == iconList[0] && CoroutineUtils.isValidIconName(iconList[1])
    }

    fun isTabConfigEnabled(): Boolean {
        return mSecondTabStrategy.isEnabled()
    }

    fun isDrawablesLoaded(): Boolean = bitmapsLoaded

    fun getBitmapCache(): ConcurrentHashMap<Int, Bitmap> = bitmapCache

    @JvmStatic
    fun isGameTabSupported(): Boolean = gameTabSupported

    private fun loadIcon(curTabIndex: Int) {
        val iconList = when (curTabIndex) {
            0 -> unselectDarkIcons
            1 -> unselectLightIcons
            else -> selectIcons
        }
        val iconName = when (curTabIndex) {
            0 -> mSecondTabStrategy.iconZeroName()
            1 -> mSecondTabStrategy.iconOneName()
            else -> mSecondTabStrategy.iconTwoName()
        }
        // getOrNull keeps a short or empty preference list from throwing; such lists just skip
        // loading.
        val md5Name = iconList.getOrNull(0)
        val md5Value = iconList.getOrNull(1)
        // An index that is already cached is not loaded again, so repeated prefetches are cheap.
        if (bitmapCache[curTabIndex] == null &&
            iconName.isNotEmpty() &&
            !md5Name.isNullOrEmpty() &&
            !md5Value.isNullOrEmpty() && md5Name == iconName
        ) {
            bitmapCache[curTabIndex] = CoroutineUtils.loadIconAsBitmap(iconName)
        }
    }

    /**
     * Index 5 counts only when either the game tab or the custom icons are available.
     */
    fun isSpecialTab(curTabIndex: Int): Boolean = (isGameTabSupported() || isDrawablesLoaded()) && curTabIndex == specialTabIndex

    @JvmStatic
    fun getTabDrawable(resources: Resources, tab: TabItemData): StateListDrawable? {
        // Fewer than two entries means drawables are not built yet. When the bitmaps are
        // unavailable, createDrawables returns null and this block runs again on each call.
        if (drawableCache.size < 2) {
            // 图片展示结果只上报一次
            if (isTabValid() && !iconsChecked) {
                // Set before reporting, so the display result is reported at most once per
                // process.
                iconsChecked = true
                val displayResult = if (isDrawablesLoaded()) "yes" else "no"
                TabReportHelper.reportH5MainModeTabPictureDisplay(displayResult)
            }
            createDrawables(resources)?.let {
                drawableCache.putAll(it)
            }
        }
        // Only positions 0 and 1 are ever filled; any other position gets null.
        return drawableCache[tab.position]
    }

    fun isTabValid(): Boolean = tabValidity

    @JvmStatic
    fun isSecondTabActive(curTabIndex: Int): Boolean = isDrawablesLoaded() && curTabIndex == 1

    private fun createDrawables(resources: Resources): Map<Int, StateListDrawable>? {
        return if (!isDrawablesLoaded()) null else {
            val disableDrawable = BitmapDrawable(resources, bitmapCache[0])
            val defaultDrawable = BitmapDrawable(resources, bitmapCache[1])
            val activeDrawable = BitmapDrawable(resources, bitmapCache[2])
            mapOf(
                0 to StateListDrawable().apply {
                    // StateListDrawable uses the first matching state, so the empty state set
                    // matches everything and must stay last.
                    addState(intArrayOf(android.R.attr.state_selected), activeDrawable)
                    addState(intArrayOf(android.R.attr.state_pressed), activeDrawable)
                    // Position 0 falls back to bitmap 0 (dark unselected), and position 1 below
                    // falls back to bitmap 1; both use bitmap 2 when selected or pressed.
                    addState(intArrayOf(), disableDrawable)
                },
                1 to StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), activeDrawable)
                    addState(intArrayOf(android.R.attr.state_pressed), activeDrawable)
                    addState(intArrayOf(), defaultDrawable)
                }
            )
        }
    }

    private const val specialTabIndex = 5

    fun saveSecondTabName(name: String) {
        // A different tab name clears the daily counter and the total count, so the limits start
        // fresh for the new tab.
        if (name != GuideCounter.secondTabName) {
            GuideCounter.writeCounter("")
            GuideCounter.guideTotalCount = 0
            GuideCounter.secondTabName = name
        }
    }

    @JvmStatic
    fun isWebTab(tab: TabItemData?): Boolean {
        // A null tab gives false, because the safe calls compare null against the literals.
        return (tab?.tabType == "OutWeb" || tab?.tabType == "Web") && (tab?.position == 0 || tab?.position == 1)
    }
}
