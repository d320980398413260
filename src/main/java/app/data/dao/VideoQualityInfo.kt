/*
 * Holds a video's resolution keys with numeric values paired to them by index, and answers lookups
 * on them. getResolutionValue and findResolutionKey scan the keys for a match. qualityLevel
 * combines checks for fixed "265_" keys into a coarse level name. The URL and index fields are
 * state that callers set and read.
 */
package app.data.dao

import android.text.TextUtils
import app.util.UrlUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class VideoQualityInfo(val resolutionKeys: List<String>?, val resolutionValues: List<Int>?) {
    var primaryUrl: String? = null
    var secondaryUrl: String? = null
    var tertiaryUrl: String? = null
    var fallbackUrl: String? = null

    var lowestIndex: Int = -1
    var middleIndex: Int = -1
    var highIndex: Int = -1
    var topIndex: Int = -1

    var selectedIndex: Int = -1
    var defaultIndex: Int = -1

    fun getResolutionValue(str: String): Int {
        AppMethodBeat.i(47830)
        var i: Int
        if (UrlUtils.isNullOrEmpty(resolutionKeys) || UrlUtils.isNullOrEmpty(resolutionValues)) {
            AppMethodBeat.o(47830)
            return 0
        }
        val keys = resolutionKeys
        if (keys != null) {
            // This is the last valid index; for an empty list it is -1 and the scan is skipped.
            val size = keys.indices.last

            if (size >= 0) {
                i = 0
                while (true) {
                    // "360p" must match exactly, other qualities match by substring
                    if (("360p" == str && TextUtils.equals(str, keys[i])) || ("360p" != str && keys[i].contains(
                            str
                        ))
                    ) {
                        // Values pair with keys by index. With keys ["265_360p", "360p"] and
                        // values [1, 2], str "360p" skips the first key, which only contains
                        // "360p", and returns 2. By contrast, str "480p" matches the key
                        // "265_480p" by substring.
                        val intValue = resolutionValues?.get(i) ?: 0
                        AppMethodBeat.o(47830)
                        return intValue
                    }
                    if (i == size) {
                        break
                    }
                    i++
                }
            }
        }
        AppMethodBeat.o(47830)

        return 0
    }

    fun findResolutionKey(str: String): String {
        AppMethodBeat.i(47829)
        // A return inside forEach leaves the whole function because forEach is inline. The first
        // key containing str wins, and no match or null keys give "".
        resolutionKeys?.forEach { key ->
            if (key.contains(str)) {
                AppMethodBeat.o(47829)
                return key
            }
        }
        AppMethodBeat.o(47829)
        return ""
    }

    val qualityLevel: String
        get() {
            AppMethodBeat.i(47826)
            // Without "265_0p" the level is "" whatever the other keys are. Otherwise "265_576p"
            // gives "high", "265_480p" without 576p gives "middle", and neither gives "low".
            if (!has0pLevel()) {
                AppMethodBeat.o(47826)
                return ""
            } else {
                return if (has576pLevel()) {
                    AppMethodBeat.o(47826)
                    "high"
                } else {
                    val str = if (has480pLevel()) "middle" else "low"
                    AppMethodBeat.o(47826)
                    return str
                }
            }
        }

    fun has0pLevel(): Boolean {
        AppMethodBeat.i(47778)
        val z = resolutionKeys?.contains("265_0p") ?: false
        AppMethodBeat.o(47778)
        return z
    }

    fun has480pLevel(): Boolean {
        AppMethodBeat.i(47794)
        val z = resolutionKeys?.contains("265_480p") ?: false
        AppMethodBeat.o(47794)
        return z
    }

    fun has576pLevel(): Boolean {
        AppMethodBeat.i(47788)
        val z = resolutionKeys?.contains("265_576p") ?: false
        AppMethodBeat.o(47788)
        return z
    }
}
