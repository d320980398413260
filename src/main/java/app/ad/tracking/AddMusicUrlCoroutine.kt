/*
 * Loads the music list for SlideAdLoadManager once, from cached JSON or the built-in default, sets
 * the ad's musicUrl, then inserts the ad at the given position; any exception destroys the ad and
 * logs the error.
 */
package app.ad.tracking

import ads.mint.MintWrapper
import app.ads.WrappedAdInfo as AdInfo2
import app.storage.bigdata.BigDataStorage
import app.util4.JsonUtils
import miui.common.log.LogRecorder

internal suspend fun SlideAdLoadManager.addMusicUrlWithPicAd(info: AdInfo2, position: Int) {
    try {
        // Later calls reuse musicList and skip the cache read.
        if (musicList == null) {
            val cached = BigDataStorage.getDataBeanAsync("music_list") as String?
            // An empty or missing cached list falls back to the built-in one
            val list = if (cached.isNullOrEmpty()) null
                else JsonUtils.parseList(cached, String::class.java).takeIf { it.isNotEmpty() }
            musicList = list ?: defaultMusicList()
        }
        info.musicUrl = pickFallbackUrl(info)
        insertVideoAd(info, position)
    } catch (e: Exception) {
        MintWrapper.destroyAd(info)
        LogRecorder.e(6, "SlideAdLoadManager", "addMusicUrlWithPicAd error", e)
    }
}
