/*
 * Holds the state used to place insert ads in a feed list: the item count, the last insert slot,
 * the pending ad and the show positions. needInsertAd2 is the main entry point. It checks
 * canInsertAd, a position window near the tail, and checkAdInterval2, which scans nearby items for
 * an existing floating ad. On success it advances lastInsertPos, which later canInsertAd calls
 * compare against. itemCount must be set above zero first, or no insert is ever approved, and
 * reset returns the positions and pending ad to their start values.
 */
package ad.insert.model

import app.ads.WrappedAdInfo as AdInfo2
import app.ad.tracking.AdInsertController
import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

/**
 * 描述: 插屏广告上下文
 */
class InsertContext {
    var insertEnabled = false
    var lastInsertPos = 0
    var itemCount = 0
    var pendingAd: AdInfo2? = null
    var pendingAdTime = 0L
    /**
     * Set only by needInsertAd2, and only when the current position equals showPos; reset puts it
     * back to -1.
     */
    var pendingPos = -1
    var currentPos = -1
    var showPos = -1

    var insertInfo = AdReportInsertInfo()

    var lastShownPos = -1

    // The positions the opening insert and the interstitial were planned at (-1: none).
    var openInsertPos = -1
    var openInterPos = -1

    // The floating-ad (drameVel) strategy, whose interval keeps inserted ads apart.
    private val adStrategy: RemoteConfigHelper.AdAdmobShopConfig by AbTestDelegate(
        true, RemoteConfigHelper.AdAdmobShopConfig::class.java
    )

    /**
     * Scans a window of adInterval items on each side of position, clamped to the list, and
     * shortens the upper end by one when excludeLast is set. If an item there carries a drameVel,
     * the result is false plus a moved position. For example, interval 3, position 10, size 20:
     * the window is 7..13, and a floating ad at 8 gives (false, 12). Otherwise, or when the list
     * is null, the result is true with position unchanged.
     */
    fun checkAdInterval2(list: List<BaseFlowItem>?, position: Int, excludeLast: Boolean): Pair<Boolean, Int> {
        return list?.run {
            val adInterval = adStrategy.interval

            val first = if (position - adInterval < 0) 0 else position - adInterval
            val last = if (position + adInterval - (if (excludeLast) 1 else 0) > size - 1) size - 1 else position + adInterval - (if (excludeLast) 1 else 0)

            var exitAd = false
            var floatAdPos = -1
            for (i in first..last) {
                val item = getOrNull(i)
                val drameVel = (item as? ZalsaViaItem)?.drameVel
                val result = drameVel != null
                if (result) {
                    exitAd = true
                    floatAdPos = i
                    break
                }
            }
            return if (exitAd) {
                // 已有悬浮广告，修改当前悬浮广告位置
                val newPos = floatAdPos + adInterval + 1
                LogRecorder.d(3, "DrameVelManager", "InsertContext->checkAdInterval()->exitAd is true, floatAdPos = $floatAdPos, oldPos = $position, newPos = $newPos")
                Pair(!exitAd, newPos)
            } else {
                LogRecorder.d(3, "DrameVelManager", "InsertContext->checkAdInterval()->exitAd is false")
                Pair(!exitAd, position)
            }
        } ?: Pair(true, position)
    }

    /**
     * Example: itemCount 20 and tailGap 5 allow inserts while lastInsertPos is below 15;
     * insertEnabled must also be true.
     */
    fun canInsertAd(): Boolean {
        return insertEnabled && lastInsertPos < itemCount - AdInsertController.getInsertStrategy().tailGap
    }

    /**
     * insertEnabled, showPos, insertInfo, openInsertPos and openInterPos are left untouched.
     */
    fun reset() {
        lastInsertPos = 0
        itemCount = 0
        pendingPos = -1
        currentPos = -1
        lastShownPos = -1
        clearPendingAd()
    }

    /**
     * 清除已缓存的插屏广告
     */
    fun clearPendingAd() {
        pendingAd = null
        pendingAdTime = 0
    }

    /**
     * Starts out true, since currentPos and showPos both default to -1.
     */
    fun isShowInterAd2() = currentPos == showPos

    /** Whether the current position is the one the interstitial shows at. */
    fun isAdShowing() = isShowInterAd2()

    fun needInsertAd2(list: List<BaseFlowItem>?, reveal: Boolean, position: Int): Boolean {
        if (itemCount == 0) return false
        // With reveal, position must reach itemCount. Otherwise it must lie in the tail band. For
        // example, itemCount 20 and tailGap 5 give positions 15..20. The interval check runs on
        // position+1 and excludes the last slot while the interstitial position is current.
        val ret = (canInsertAd() && (if (reveal) position >= itemCount else position <= itemCount && itemCount - AdInsertController.getInsertStrategy().tailGap <= position)
            && checkAdInterval2(list, position + 1, isShowInterAd2()).first)
        if (ret) {
            // Recording the next slot makes canInsertAd refuse further inserts once it reaches the
            // tail band.
            lastInsertPos = position + 1
            if (isShowInterAd2())
                pendingPos = lastInsertPos
            LogRecorder.d(3, "SlideAdLoadManager", "needInsertAd()->reveal=$reveal, position=$position, isShowInterAd()=${isShowInterAd2()}")
        }
        return ret
    }
}
