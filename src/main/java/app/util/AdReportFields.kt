@file:JvmName("AdReportFields")

package app.util

import app.ads.WrappedAdInfo

// The fields of an ad that the imp_ad_page report sends (NorteRiaDataReportHelper). A null ad
// gives the empty value of each field.

/** The ad's type code as the SDK gave it; 0 without an ad. */
fun getAdType(adInfo: WrappedAdInfo?): Int = adInfo?.type ?: 0

/** The ad's order number within its load; 0 without an ad. */
fun getAdNumber(adInfo: WrappedAdInfo?): Int = adInfo?.orderNum ?: 0

/** "video" for a video ad, "image" for a picture ad, "" without an ad. */
fun getAdForm(adInfo: WrappedAdInfo?): String = when {
    adInfo == null -> ""
    adInfo.isVideoAd -> "video"
    else -> "image"
}

/** The placement id the ad was loaded for; "" without one. */
fun getPlacementId(adInfo: WrappedAdInfo?): String = adInfo?.pid ?: ""

/** The music track a picture ad plays with (the "music_url" extra); "" for none. */
fun getMusicUrl(adInfo: WrappedAdInfo?): String = adInfo?.extras?.get("music_url") ?: ""
