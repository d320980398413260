/*
 * Decides whether and where feed ads are inserted, from remote configs and the stored ad
 * experiment state. The style config, the insert eligibility and the range check are cached on
 * first use by lazy, while the experiment state is read from AdConfig.preferences on each call and
 * can change between calls.
 */
package app.ad.tracking

import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper
import java.util.Random

/**
 * 广告插入控制
 */
object AdInsertController {
    private val configLazy = lazy {
        RemoteConfigHelper.getAdStyleConfig()
    }
    private val mAdInsertStrategy: RemoteConfigHelper.AdInsertConfig by AbTestDelegate(
        true, RemoteConfigHelper.AdInsertConfig::class.java
    )
    /** Whether the ad experiment's stored params (AdConfig.getRemoteParams) override the remote ones. */
    fun isRemoteParamsEnabled(): Boolean = isAdExperimentEnabled()

    /** Whether interstitials may be inserted into the feed for this user. */
    fun isInsertEnabled(): Boolean = shouldInsertAd()

    /** The remote interstitial ("ad_insert") strategy. */
    fun getInsertStrategy(): RemoteConfigHelper.AdInsertConfig = mAdInsertStrategy

    fun getConfig(): RemoteConfigHelper.AdStyleConfig {
        return configLazy.value
    }

    @JvmStatic
    fun getFirstPosition(): Int {
        return if (isAdExperimentEnabled()) {
            // With the experiment on, the stored position wins; its default reads the style config
            // afresh rather than the cached copy.
            AdConfig.preferences.getInt(
                "ad_first_position", RemoteConfigHelper.getAdStyleConfig().firstPosition
            )
        } else getConfig().firstPosition
    }


    fun isAdExperimentEnabled(): Boolean {
        // Enabled either by the stored flag or by any combination type other than -1.
        return AdConfig.preferences.getBoolean(
            "ad_exp_enable", false
        ) || AdConfig.getAdCombinationType() != -1
    }

    // Picks a random position within an inclusive "start,end" range; 0 when the range is invalid
    fun pickRandomPosition(source: String?): Int {
        // For "3,7" the offset is 4 and nextInt(5) gives 3 to 7; "7,3", a null source, a count
        // other than two or a non-numeric part yield 0, the last through a return out of the whole
        // function.
        return when (val range = source?.split(",")?.let {
            if (it.size == 2) {
                it
            } else null
        }?.map { it.toIntOrNull() ?: return 0 }) {
            null -> 0
            else -> {
                val start = range[0]
                val end = range[1]
                val offset = end - start
                if (offset < 0) 0 else
                    start + Random().nextInt(offset + 1)
            }
        }
    }

    private val eligibilityLazy = lazy {
        mAdInsertStrategy.isEnabled && mAdInsertStrategy.insertInterval > 0 && mAdInsertStrategy.insertCount > 0
    }
    /**
     * The user-type filter applies only while the experiment is enabled; an empty strategy user
     * type matches every user.
     */
    fun shouldInsertAd(): Boolean = eligibilityLazy.value && !(isAdExperimentEnabled() && mAdInsertStrategy.userType.isNotEmpty() && AdConfig.getAdUserType() != mAdInsertStrategy.userType)
    private val rangeValidLazy = lazy {
        // Uses the same rules as pickRandomPosition, so true means firstPositionRange yields a
        // position from its range.
        getConfig().firstPositionRange.split(",")
            .takeIf { it.size == 2 }
            ?.map { it.toIntOrNull() ?: return@lazy false }?.run {
                this[1] - this[0] >= 0
            } ?: false
    }
    @JvmStatic
    fun isPositionRangeValid(): Boolean = rangeValidLazy.value
}
