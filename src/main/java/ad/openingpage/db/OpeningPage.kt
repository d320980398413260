/*
 * Holds one opening-page entry as mutable fields. OpeningPageParser fills most of them from each
 * JSON object in the response. OpeningPageFragment reads pattern, coverUrl, pageId, isAdEnabled
 * and urlList to lay out the page, load its image and report the impression.
 */
package ad.openingpage.db

import com.alnevia.data.beans.ZalsaViaItem

class OpeningPage {

    @JvmField
    var startTime: Long = 0

    /**
     * “页面id”
     */
    @JvmField
    var pageId = 0L

    @JvmField
    var sortOrder = 0L

    /**
     * “关注股关系”
     */
    @JvmField
    var followStatus = 0

    @JvmField
    var dataVersion = 0

    /**
     * Only the value 2 turns isAdEnabled on. The parser reads a missing key as 0, so this default
     * of 1 holds only for pages it did not fill.
     */
    @JvmField
    var adSetting = 1

    @JvmField
    var imageUrl: String? = ""

    @JvmField
    var coverUrl: String? = ""

    @JvmField
    var title: String? = ""

    @JvmField
    var url: String? = ""
    /**
     * A form of 0, which the parser stores when the key is missing, matches neither this check nor
     * isFormTypeTwo.
     */
    val isFormTypeOne: Boolean
        get() = 1 == form

    @JvmField
    var pattern = 1

    @JvmField
    var form = 1

    @JvmField
    var switchTime = 3000
    val isAdEnabled: Boolean
        get() = 2 == adSetting

    @JvmField
    var ordinal = 0

    @JvmField
    var zalsaViaItem: ZalsaViaItem? = null

    @JvmField
    var adButtonText = ""

    @JvmField
    var adClickLink = ""

    @JvmField
    var adTrackLink = ""

    val isFormTypeTwo: Boolean
        get() = 2 == form

    /**
     * The parser turns a missing, zero or negative cap into 100, matching this default; maxClick
     * is handled the same way.
     */
    @JvmField
    var maxExposure = 100L

    @JvmField
    var description = ""

    @JvmField
    var userId = ""

    /**
     * 视频开机页的视频链接
     */
    @JvmField
    var playUrl = ""

    /**
     * 上报监测链接
     */
    @JvmField
    var urlList: List<String>? = null

    @JvmField
    var sourceList: List<String>? = null

    /**
     * 保存原始的视频开机页数据
     */
    @JvmField
    var videoJson: String = ""

    /**
     * 点击量上限
     */
    @JvmField
    var maxClick = 100L
}
