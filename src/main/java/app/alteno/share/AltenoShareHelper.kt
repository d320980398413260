package app.alteno.share

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.account.AccountManager2
import app.abtest.RemoteConfigHelper
import app.util.NumberFormatter as NumberFormatUtil
import app.norteria.NorteRiaUtils
import app.alteno.AltenoPrefsHolder
import app.alteno.data.AltenoMoneyData

/**
 * Helper for share gate checks, value formatting and share time recording.
 * Keeps the docId of the item that currently qualifies for a share.
 */
object AltenoShareHelper {

    /** docId of the item that currently qualifies for a share, or null. */
    var pendingDocId: String? = null

    /** Whether [item]'s docId matches the currently queued share item. */
    fun isPendingItem(item: ZalsaViaItem?): Boolean {
        AppMethodBeat.i(47305)
        // A null item or docId matches when nothing is pending, because null == null is true.
        val isPending = item?.docId == pendingDocId
        AppMethodBeat.o(47305)
        return isPending
    }

    /** Whether sharing is allowed (user logged in + share switch on). */
    fun isShareEnabled(): Boolean {
        AppMethodBeat.i(47310)
        val result = AccountManager2.getInstance().isLoggedIn() && isConfigEnabled()
        AppMethodBeat.o(47310)
        return result
    }

    /** Whether the Z-points share switch is on. */
    fun isConfigEnabled(): Boolean {
        AppMethodBeat.i(47367)
        val result = RemoteConfigHelper.getAltenoConfig().isEligibleWithStrategy()
        AppMethodBeat.o(47367)
        return result
    }

    /** Format money value for display, optionally from [data]. */
    fun formatMoney(data: AltenoMoneyData? = null): String {
        AppMethodBeat.i(47340)
        // Falls back to the account balance, then to 0.0. For example, 999.5 goes through
        // mDecimalFormat, while 1000.9 is truncated to 1000 before it is formatted. Negative
        // values show "0".
        val money = data?.totalMoney ?: AccountManager2.getInstance().account?.totalMoney ?: 0.0
        val result = when {
            money <= 0.0 -> "0"
            money < 1000.0 -> NumberFormatUtil.mDecimalFormat.format(money)
            else -> NumberFormatUtil.formatCountDecimal(money.toLong())
        }
        AppMethodBeat.o(47340)
        return result
    }

    /** Format Z-points value for display, optionally from [data]. */
    fun formatPoints(data: AltenoMoneyData? = null): String {
        AppMethodBeat.i(47355)
        val points = data?.alteno ?: AccountManager2.getInstance().account?.points ?: 0.0
        // Fractional points are dropped by toLong, so 12.9 is formatted as 12.
        val result = NumberFormatUtil.formatCountDecimal(points.toLong())
        AppMethodBeat.o(47355)
        return result
    }

    /** Whether the given scene string is one of the share-related scenes. */
    fun isShareScene(scene: String?): Boolean {
        AppMethodBeat.i(47389)
        val result = scene == "alteno_share"
                || scene == "alteno_share_guide"
        AppMethodBeat.o(47389)
        return result
    }

    /** Whether the user has eligible channel (UGC, organics, or zilistar). */
    fun isChannelEligible(): Boolean {
        AppMethodBeat.i(47374)
        val instance = AccountManager2.getInstance()
        val result = instance.account?.creatorType == "UGC"
                || instance.account?.cp == "organics"
                || instance.account?.cp == "zilistar"
        AppMethodBeat.o(47374)
        return result
    }

    /**
     * Updates the pending docId: set to [item]'s docId when it qualifies for a share,
     * otherwise cleared.
     */
    fun updatePendingDocId(item: ZalsaViaItem?) {
        AppMethodBeat.i(47301)
        var docId: String? = null
        // Needs strictly more than 6000 points. A missing points value counts as 0.0 and never
        // qualifies.
        if (ZalsaViaItem.isItemValidate(item) && NorteRiaUtils.isProfileList(item)
            && (item?.points ?: 0.0) > 6000.0
        ) {
            // Once either share flag is set, no item qualifies until both flags are false again.
            val canShare = isConfigEnabled() && !AltenoShareManager.videoShareAllowed && !AltenoShareManager.videoGuideShareAllowed
            if (canShare && item != null) {
                docId = item.docId
            }
        }
        // Always overwrites, so any item that does not qualify clears the previous pending docId.
        pendingDocId = docId
        AppMethodBeat.o(47301)
    }

    /**
     * Record share time for the given scene.
     */
    fun recordShareTime(item: ZalsaViaItem?, scene: String?) {
        AppMethodBeat.i(47396)
        // The guide branch is checked first, so a pending item counts as a guide share even when
        // scene is alteno_share. With nothing pending, a null item also lands here for any scene.
        if (scene == "alteno_share_guide" || isPendingItem(item)) {
            AltenoPrefsHolder.prefs.putLong("video_guide_share_time", System.currentTimeMillis())
            AltenoShareManager.videoGuideShareAllowed = true
        } else if (scene == "alteno_share") {
            AltenoPrefsHolder.prefs.putLong("video_share_time", System.currentTimeMillis())
            AltenoShareManager.videoShareAllowed = true
        }
        AppMethodBeat.o(47396)
    }
}
