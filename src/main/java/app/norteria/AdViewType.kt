package app.norteria

import app.ads.WrappedAdInfo

/**
 * The player view type (see VideoPlayerContainer) that shows this ad on a slide page: each ad
 * network has a video and a picture player (Columbus 6/7, AdMob 8/9, InMobi 10/11); 0 (an empty
 * player) for no ad or another network.
 */
fun getAdViewType(adInfo: WrappedAdInfo?): Int {
    if (adInfo == null) return 0
    val video = adInfo.isVideoAd
    return when (adInfo.mediationId) {
        18 -> if (video) 6 else 7
        2 -> if (video) 8 else 9
        23 -> if (video) 10 else 11
        else -> 0
    }
}
