/*
 * Decides whether each ad placement may show by combining the remote CommonAdConfig from an
 * AbTestDelegate with the day's closed flags in AdSettings. Every check first requires
 * isStrategyEnabled, so turning that off disables all placements. Reading a flag through
 * AdSettings first runs that object's daily reset.
 */
package app.ad.nativead

import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper

object AdStrategyGate {
    private val adStrategyDelegate = AbTestDelegate(true, RemoteConfigHelper.CommonAdConfig::class.java)
    private val mAdStrategy: RemoteConfigHelper.CommonAdConfig by adStrategyDelegate

    fun getAdStrategy(): RemoteConfigHelper.CommonAdConfig {
        return mAdStrategy
    }

    fun isStrategyEnabled(): Boolean {
        return getAdStrategy().isStrategyEnabled
    }

    fun isAdAllowed(): Boolean {
        return isStrategyEnabled() && getAdStrategy().isAdAllowed
    }

    fun isSearchAdEnabled(): Boolean {
        return isStrategyEnabled() && getAdStrategy().isSearchEnabled && !AdSettings.getHelper().getBoolean("search_closed", false)
    }

    fun isTopicAdEnabled(): Boolean {
        return isStrategyEnabled() && getAdStrategy().isTopicEnabled && !AdSettings.getHelper().getBoolean("topic_closed", false)
    }

    fun isNotificationAdEnabled(): Boolean {
        return isStrategyEnabled() && getAdStrategy().isNotificationEnabled && !AdSettings.getHelper().getBoolean("noti_closed", false)
    }

    fun shouldShowPopularAd(channelId: String, docId: String): Boolean {
        return isStrategyEnabled() && getAdStrategy().isPopularAdEnabled
                && !AdSettings.getHelper().getBoolean("comment_closed", false)
                && "ssss_popular" == channelId
                && (AdSettings.getDocId().isEmpty() || AdSettings.getDocId() == docId)
    }
}
