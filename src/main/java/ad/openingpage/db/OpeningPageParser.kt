/*
 * Turns the opening-page response body into a list of OpeningPage objects. processResult reads the
 * openingPages array and copies each entry's fields, applying defaults. When an entry has a
 * non-empty video string, it also keeps that string and reads the user, follow status, play URL
 * and first image from it. JSON errors are logged instead of thrown, so the caller gets whatever
 * pages were read, possibly none.
 */
package ad.openingpage.db

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import app.fetch.NetworkOnlyResource
import net.http.model.HttpResponse
import org.json.JSONException
import org.json.JSONObject

class OpeningPageParser constructor(url: String) : NetworkOnlyResource<List<OpeningPage>>(url) {


    override fun processResult(data: HttpResponse): List<OpeningPage> {
        AppMethodBeat.i(49790)
        val responseStr = data.content
        AppMethodBeat.i(49791)
        val pages = ArrayList<OpeningPage>()
        // A null or empty body gives an empty list without any parsing.
        if (!responseStr.isNullOrEmpty()) {
            try {
                val object1 = JSONObject(responseStr)
                val array = object1.optJSONArray("openingPages")
                // If openingPages is missing or is not an array, the count is 0 and the result is
                // an empty list.
                val count = array?.length() ?: 0
                var i = 0
                while (i < count) {
                    val pageObject = array.optJSONObject(i)
                    val page = OpeningPage()
                    page.pageId = pageObject.optLong("id")
                    page.title = pageObject.optString("title")
                    page.imageUrl = pageObject.optString("imageUrl")
                    page.url = pageObject.optString("url")
                    // pattern and switchTime fall back to 1 and 3000 when missing, but form and
                    // adSetting fall back to 0. A 0 matches neither form check and leaves
                    // isAdEnabled false.
                    page.pattern = pageObject.optInt("pattern", 1)
                    page.form = pageObject.optInt("form")
                    page.switchTime = pageObject.optInt("switchTime", 3000)
                    page.adSetting = pageObject.optInt("adSetting")
                    page.adButtonText = pageObject.optString("adButtonText")
                    page.adClickLink = pageObject.optString("adClickLink")
                    page.adTrackLink = pageObject.optString("adTrackLink")
                    var highestExposure = pageObject.optLong("highestExpose")
                    var maxClick = pageObject.optLong("highestClick")
                    // A missing, zero or negative cap becomes 100; for example, highestExpose -5
                    // is stored as 100.
                    if (highestExposure <= 0) highestExposure = 100L
                    page.maxExposure = highestExposure
                    if (maxClick <= 0) maxClick = 100L
                    page.maxClick = maxClick
                    val videoJson = pageObject.optString("video")
                    if (!TextUtils.isEmpty(videoJson)) {
                        page.videoJson = videoJson
                        // A page whose video JSON is malformed is left out; the later pages are
                        // still read.
                        val videoObject = try {
                            JSONObject(videoJson)
                        } catch (e: JSONException) {
                            LogRecorder.d(6, "OpeningPageParser", e.message)
                            // i has to be advanced here because continue skips the increment at
                            // the end of the loop; without it, the same entry would be parsed
                            // again forever.
                            i++
                            continue
                        }
                        page.userId = videoObject.optString("userId")
                        page.followStatus = videoObject.optInt("followStatus")
                        page.playUrl = videoObject.optString("playUrl")
                        val videoImgs = videoObject.optJSONArray("imgs")
                        if (videoImgs != null && videoImgs.length() > 0) {
                            // The first video image replaces the top-level imageUrl; a missing or
                            // empty imgs array leaves imageUrl as it was.
                            page.imageUrl = videoImgs.getString(0)
                        }
                    }
                    pages.add(page)
                    i++
                }
            } catch (e: JSONException) {
                LogRecorder.d(6, "OpeningPageParser", e.message)
            }
        }
        AppMethodBeat.o(49791)
        AppMethodBeat.o(49790)
        return pages
    }

}
