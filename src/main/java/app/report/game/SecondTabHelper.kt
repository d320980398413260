/*
 * Decides whether a remotely configured second tab may use its own icons and guide, then serves
 * those icons and shows the guide popup. For each icon type (0 dark, 1 light, anything else
 * selected), prefs store a record of download URL and local file; `checkIcons` decodes valid files
 * into `iconCache` and starts a download for the rest. `getTabIconDrawable` wraps the cached
 * bitmaps in state-list drawables, and `showTabGuide` enforces daily and total show limits kept in
 * `GamePrefs`. Many checks are lazies computed on first use, so `checkIcons` must finish before
 * anything reads `areIconsCached`.
 */
package app.report.game

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.StateSet
import android.view.View
import app.game.util.GamePrefs
import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig.StrategyUrls as RemoteConfigStrategyUrls
import app.lang.text.LocalizedText
import app.download.task.AppUtils as HttpMethods
import app.report.TabReportHelper
import app.report.tab.TabItemData
import app.slide.guide.SlideLeftPrefs
import app.util.DateUtils2
import app.util.MediaFileUtil
import app.coroutine.CoroutineProvider
import app.download.task.AppUtils as FileUtils
import com.bumptech.glide.Glide
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.homepage.webgame.ui.popupwindow.BaseTipPopupWindow
import com.alnevia.homepage.webgame.ui.popupwindow.GamePopupWindow
import app.util2.CommonUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import miui.common.log.LogRecorder
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Process-wide singleton: every cache, lazy result and flag below lives for the whole process.
 */
object SecondTabHelper {
    // cached icon configs are stored as "downloadUrl,localFilePath"
    private val DARK_ICON_CONFIG: List<String> by lazy {
        // Read from prefs once; records written later by `downloadIcon` are not seen here until
        // the next process start.
        SlideLeftPrefs.getTabUnselectDarkIcon().split(",")
    }
    private val LIGHT_ICON_CONFIG: List<String> by lazy {
        SlideLeftPrefs.getTabUnselectLightIcon().split(",")
    }
    private val SELECT_ICON_CONFIG: List<String> by lazy {
        SlideLeftPrefs.getTabSelectIcon().split(",")
    }
    private const val MODULE = "WebGameHelper"
    /**
     * Remote tab strategy that supplies the tab name, title, three icon URLs, guide switch and
     * guide limits.
     */
    private val mSecondTabStrategy: RemoteConfigStrategyUrls by AbTestLazy(true, RemoteConfigStrategyUrls::class.java)
    /**
     * Decoded bitmaps keyed by icon type 0, 1, 2, filled only by `checkIcons`.
     */
    @JvmField val iconCache: ConcurrentHashMap<Int, Bitmap> = ConcurrentHashMap(3)
    /**
     * State-list drawables keyed by tab position 0 and 1, built once by `getTabIconDrawable`.
     */
    private val stateDrawableCache: HashMap<Int, StateListDrawable> = hashMapOf()

    /**
     * Set by `reportTabPictureDisplay` so the picture-display event is reported at most once per
     * process.
     */
    @JvmField var isDisplayReported = false
    @JvmField var tabPictureReported = false
    /**
     * When true, `showTabGuide` skips all eligibility and limit checks.
     */
    @JvmField var isGuidePending = false
    /**
     * When true, `showTabGuide` does not show the popup and only sets `isGuidePending`, so a later
     * call shows it without re-checking limits.
     */
    @JvmField var isGuideDeferred = false

    /**
     * A cached icon is usable only if the record has exactly two parts, its URL equals the current
     * remote URL, and the file still exists. If the remote URL changed, the old file is rejected
     * and a fresh download follows.
     */
    private fun isIconConfigValid(iconType: Int): Boolean {
        AppMethodBeat.i(41447)
        val config = when (iconType) {
            0 -> DARK_ICON_CONFIG
            1 -> LIGHT_ICON_CONFIG
            else -> SELECT_ICON_CONFIG
        }

        val url = when (iconType) {
            0 -> mSecondTabStrategy.getTabUnselectDarkIcon()
            1 -> mSecondTabStrategy.getTabUnselectLightIcon()
            else -> mSecondTabStrategy.getTabSelectIcon()
        }

        return (config.size == 2 &&
            url == config[0] &&
            File(config[1]).exists()).also {
            AppMethodBeat.o(41447)
        }
    }

    /**
     * Rejects the names "Game" and "Discover" and requires a non-empty title, all three icon URLs,
     * and a non-empty `tabName`. `isConfigValid` passes the localized title as `tabName`.
     */
    fun isStrategyValid(strategy: RemoteConfigStrategyUrls, tabName: String?): Boolean {
        AppMethodBeat.i(41416)
        return (strategy.getTabName().isNotEmpty() &&
              strategy.getTabName() != "Game" &&
              strategy.getTabName() != "Discover" &&
              strategy.getTabTitle().isNotEmpty() &&
              strategy.getTabSelectIcon().isNotEmpty() &&
              strategy.getTabUnselectDarkIcon().isNotEmpty() &&
              strategy.getTabUnselectLightIcon().isNotEmpty() &&
              !tabName.isNullOrEmpty()).also {
            AppMethodBeat.o(41416)
        }
    }

    @JvmStatic
    fun isWebTab(tabItemData: TabItemData?): Boolean {
        AppMethodBeat.i(41486)
        // Only web tab types count, and only at position 0 or 1.
        return ((tabItemData?.tabType == "OutWeb" || tabItemData?.tabType == "Web") &&
              (tabItemData?.position == 0 || tabItemData?.position == 1)).also {
            AppMethodBeat.o(41486)
        }
    }

    /**
     * Evaluated once, so if it is first read before `checkIcons` fills the cache, it stays false
     * for the rest of the process.
     */
    private val iconsReady by lazy {
        allStatesEnabled && iconCache[0] != null && iconCache[1] != null && iconCache[2] != null
    }

    fun areIconsCached(): Boolean = iconsReady

    private val strategyValid by lazy { isStrategyValid(mSecondTabStrategy, getSecondTabName()) }

    fun isConfigValid(): Boolean = strategyValid

    fun isGuideEnabled(): Boolean = mSecondTabStrategy.isShowGuide()

    private val tabDisplayName: String by lazy { LocalizedText.getText(mSecondTabStrategy.getTabTitle()) }

    fun getSecondTabName(): String = tabDisplayName

    /**
     * A changed tab name clears the daily guide record and the total count, so the guide limits
     * start over for the new tab.
     */
    fun saveSecondTabName(tabName: String) {
        AppMethodBeat.i(41476)
        val savedTabName = GamePrefs.getSecondTabName()
        if (savedTabName != tabName) {
            GamePrefs.setLocations("")
            GamePrefs.setGuideTotalCount(0)
            GamePrefs.setSecondTabName(tabName)
        }
        AppMethodBeat.o(41476)
    }

    @JvmStatic
    fun isLightIconState(iconType: Int): Boolean = areIconsCached() && iconType == 1

    @JvmStatic
    fun getTabIconDrawable(resources: Resources, tabItemData: TabItemData): StateListDrawable? {
        AppMethodBeat.i(41509)
        // Fewer than two entries means the drawables are not built yet. While the icons are not
        // cached, each call retries and returns null.
        if (stateDrawableCache.size < 2) {
            reportTabPictureDisplay()
            if (areIconsCached()) {
                val darkIcon = BitmapDrawable(resources, iconCache[0])
                val lightIcon = BitmapDrawable(resources, iconCache[1])
                val selectIcon = BitmapDrawable(resources, iconCache[2])

                val darkIconState = StateListDrawable().apply {
                    // `StateListDrawable` uses the first matching entry, so selected and pressed
                    // come before `WILD_CARD`, which matches every state and must be last.
                    addState(intArrayOf(android.R.attr.state_selected), selectIcon)
                    addState(intArrayOf(android.R.attr.state_pressed), selectIcon)
                    addState(StateSet.WILD_CARD, darkIcon)
                }

                val lightIconState = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), selectIcon)
                    addState(intArrayOf(android.R.attr.state_pressed), selectIcon)
                    addState(StateSet.WILD_CARD, lightIcon)
                }

                stateDrawableCache.putAll(mapOf(
                    0 to darkIconState,
                    1 to lightIconState
                ))
            }
        }
        // Positions other than 0 and 1 have no entry and get null.
        return stateDrawableCache[tabItemData.position].also {
            AppMethodBeat.o(41509)
        }
    }

    private val gameTabEnabled by lazy {
        // The "Game" tab also needs Lollipop (API 21) or later.
        mSecondTabStrategy.getTabName() == "Game" &&
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    @JvmStatic
    fun isGameTabEnabled(): Boolean = gameTabEnabled

    /**
     * Position 5 counts as selected when either the game tab or the custom icons are active.
     */
    fun isGameTabSelected(position: Int): Boolean = (isGameTabEnabled() || areIconsCached()) &&
          position == 5

    // guide config is "dailyLimit,totalLimit"
    private val MAX_GUIDE_COUNT by lazy {
        try {
            // A missing or unparsable config gives 0, and then `dailyCount < 0` can never hold, so
            // the guide never shows. For example, "2,5" allows two shows a day and five in total.
            mSecondTabStrategy.getGuideConfig()?.split(",")?.getOrNull(0)?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }
    private val GUIDE_LIMIT by lazy {
        try {
            mSecondTabStrategy.getGuideConfig()?.split(",")?.getOrNull(1)?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    private fun reportTabPictureDisplay() {
        // Reports "yes" or "no" for cached icons, once, and only for a valid configuration.
        if (!isConfigValid() || isDisplayReported) return

        isDisplayReported = true
        TabReportHelper.reportH5MainModeTabPictureDisplay(if (areIconsCached()) "yes" else "no")
    }

    /**
     * Computed once for types 0 to 2, so a download finished later does not change it in this
     * process.
     */
    private val configMap by lazy {
        val map = mutableMapOf<Int, Boolean>()
        for (iconType in 0..2) {
            map[iconType] = isIconConfigValid(iconType)
        }
        map
    }

    /** At start: the second tab's three icons into iconCache, downloading those not cached yet. */
    suspend fun checkIcons() {
        if (isConfigValid()) {
            // Types are loaded one after another. A type without a valid file gets a download but
            // no bitmap this time, because `loadGameIcon` returns null for it.
            for (icoType in 0..2) loadGameIcon(icoType)?.let { iconCache[icoType] = it }
        }
    }

    /**
     * Runs on the IO dispatcher. A valid cached file is decoded through Glide's blocking
     * `submit().get()`; otherwise the download runs to completion first and null is returned.
     */
    suspend fun loadGameIcon(icoType: Int): Bitmap? {
        AppMethodBeat.i(41450)
        val loadedBitmap = withContext(CoroutineProvider.io()) {
            val url = when (icoType) {
                0 -> mSecondTabStrategy.getTabUnselectDarkIcon()
                1 -> mSecondTabStrategy.getTabUnselectLightIcon()
                else -> mSecondTabStrategy.getTabSelectIcon()
            }

            if (configMap[icoType] == true) {
                val file = when (icoType) {
                    0 -> DARK_ICON_CONFIG[1]
                    1 -> LIGHT_ICON_CONFIG[1]
                    else -> SELECT_ICON_CONFIG[1]
                }
                Glide.with(NewsApplication.getAppContext())
                    .asBitmap()
                    .load(file)
                    .submit()
                    .get()
            } else {
                downloadIcon(icoType, url, 0)
                null
            }
        }
        AppMethodBeat.o(41450)
        return loadedBitmap
    }

    /**
     * The target name is the current time in milliseconds plus ".webp", so each download gets a
     * fresh file. A success records "url,path" in prefs for the given type.
     */
    suspend fun downloadIcon(icoType: Int, downloadUrl: String, failCount: Int) {
        AppMethodBeat.i(41467)
        withContext(CoroutineProvider.io()) {
            val targetDir = FileUtils.getExternalFilesSubdir(NewsApplication.getAppContext(), "gamecenter")
            val fileName = "${System.currentTimeMillis()}.webp"
            val targetFile = File(targetDir, fileName)

            if (!targetFile.exists()) {
                val response = try {
                    HttpMethods.downloadFromStart(downloadUrl, null).awaitSingle()
                } catch (e: Exception) {
                    LogRecorder.e(6, MODULE, "download error count:${failCount + 1}", e)
                    // Retries recursively on exceptions only: failCount 0, 1, 2 and 3 mean at most
                    // four attempts. The outer call then gets null and returns, leaving any saving
                    // to the inner call.
                    if (failCount < 3) downloadIcon(icoType, downloadUrl, failCount + 1)
                    null
                } ?: return@withContext

                // Non-success HTTP responses are logged and not retried.
                if (!response.isSuccessful) {
                    LogRecorder.d(6, MODULE, "response code: ${response.code()}")
                    return@withContext
                }

                // The body is first written to a file from `MediaFileUtil` and then copied into
                // the "gamecenter" directory.
                val tempFile = MediaFileUtil.getPublicFile("image/png", fileName, true)
                if (!FileUtils.writeResponseBodyToFile(response.body(), tempFile)) {
                    LogRecorder.d(6, MODULE, "write response body to file fail")
                    return@withContext
                }

                if (!FileUtils.copyFile(tempFile, targetFile)) {
                    LogRecorder.d(6, MODULE, "copyFile fail")
                    return@withContext
                }
            }

            LogRecorder.d(3, MODULE, "download success, file: ${targetFile.absolutePath}")
            // This record is what `isIconConfigValid` checks against the remote URL on a later
            // start.
            when (icoType) {
                0 -> SlideLeftPrefs.setTabUnselectDarkIcon(downloadUrl, targetFile.absolutePath)
                1 -> SlideLeftPrefs.setTabUnselectLightIcon(downloadUrl, targetFile.absolutePath)
                else -> SlideLeftPrefs.setTabSelectIcon(downloadUrl, targetFile.absolutePath)
            }
        }
        AppMethodBeat.o(41467)
    }

    @JvmStatic
    fun showTabGuide(container: View, listener: BaseTipPopupWindow.TipClickListener) {
        AppMethodBeat.i(41505)
        if (!isGuidePending) {
            var shouldShow = false
            if ((areIconsCached() || isGameTabEnabled()) && isGuideEnabled() &&
                (!SlideLeftPrefs.isDiscoverGuideEnabled() || SlideLeftPrefs.isDiscoverGuideShown())
            ) {
                // the guide record is stored as "firstShowTime,countOfThatDay"
                val dailyCount = try {
                    // An empty record splits to one empty element, `toLong` throws, and the catch
                    // gives a count of 0. A record older than a day is restarted as "now,0".
                    val cachedRecords = GamePrefs.getLocations().split(",")
                    val timestamp = cachedRecords.getOrNull(0)
                    when {
                        timestamp == null -> 0
                        DateUtils2.isOlderThanDays(timestamp.toLong(), 1) -> {
                            GamePrefs.setLocations("${System.currentTimeMillis()},0")
                            0
                        }
                        else -> cachedRecords.getOrNull(1)?.toInt() ?: 0
                    }
                } catch (e: Exception) {
                    0
                }

                // With limits "2,5" and a record of "t,2" from today, 2 < 2 fails and the popup is
                // skipped.
                if (dailyCount < MAX_GUIDE_COUNT &&
                    GamePrefs.getGuideTotalCount() < GUIDE_LIMIT) {
                    shouldShow = true
                }
            }
            if (!shouldShow) {
                AppMethodBeat.o(41505)
                return
            }
        }
        if (!isGuideDeferred) {
            // Posted to the view's message queue so the popup is created after the current layout
            // pass.
            container.post {
                container.context?.let {
                    val popupWindow = GamePopupWindow(it, listener)
                    // The dismiss job starts only when the context is an `AppCompatActivity`, tied
                    // to its lifecycle scope.
                    popupWindow.dismissJob = (it as? androidx.appcompat.app.AppCompatActivity)?.lifecycleScope?.launch { app.webgame.popup.GamePopupShowJob(container, popupWindow).run() }

                    SlideLeftPrefs.prefs.putBoolean("pref_is_shown_tab_guide", true)
                    var startTime: Long? = null
                    var count: Int? = null
                    try {
                        val cachedRecords = GamePrefs.getLocations().split(",")
                        startTime = cachedRecords.getOrNull(0)?.toLong()
                        count = cachedRecords.getOrNull(1)?.toInt()
                    } catch (e: Exception) {
                        // keep whatever part of the record could be parsed
                    }

                    // Keeps the first show time and adds one to its count: "t,1" becomes "t,2",
                    // and a record that fails to parse becomes "now,1".
                    GamePrefs.setLocations("${startTime ?: System.currentTimeMillis()},${(count ?: 0) + 1}")
                    GamePrefs.setGuideTotalCount(
                        GamePrefs.getGuideTotalCount() + 1
                    )
                }
            }
        } else {
            isGuidePending = true
        }
        AppMethodBeat.o(41505)
    }

    /**
     * True only if the configuration is valid and all three icon types have a usable cached file.
     */
    private val allStatesEnabled by lazy { isConfigValid() && configMap.all { it.value } }
}
