package app.video.upload

import android.util.ArrayMap
import app.content.JsonUtils2
import app.storage.getDataBeanAsync
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Locale
import kotlinx.coroutines.runBlocking

internal object FilePathReportUtils {
    /**
     * Loaded once, on the first lookup; that first call blocks its thread until the whitelist is
     * read.
     */
    private val whitelistMap: ArrayMap<String, String>? by lazy { getFileWhiteListMap() }

    fun maskString(input: String?): String {
        AppMethodBeat.i(37428)
        if (input.isNullOrEmpty()) {
            AppMethodBeat.o(37428)
            return ""
        }
        // Keeps only the length, e.g. "abc" becomes "***".
        val result = String(CharArray(input.length) { '*' })
        AppMethodBeat.o(37428)
        return result
    }

    fun lookupWhitelist(md5: String?): String {
        AppMethodBeat.i(37426)
        if (md5.isNullOrEmpty()) {
            AppMethodBeat.o(37426)
            return ""
        }
        // Only the query is lowercased, so whitelist keys must already be lowercase to match.
        val result = whitelistMap?.get(md5.lowercase(Locale.US)) ?: ""
        AppMethodBeat.o(37426)
        return result
    }

    /** A path part's whitelisted name, looked up by its MD5; "" when it is not whitelisted. */
    fun whiteListName(name: String): String = lookupWhitelist(app.util2.CommonUtils.digest(name))

    /** A part that is not whitelisted, masked to its length. */
    fun fallbackName(name: String): String = maskString(name)

    // Blocks until the configured whitelist is loaded and merges all of its maps into one.
    private fun getFileWhiteListMap(): ArrayMap<String, String>? {
        AppMethodBeat.i(37402)
        val result = runBlocking {
            val map = ArrayMap<String, String>(128)
            val list = JsonUtils2.fromJsonList(getDataBeanAsync("filepath_whitelist"), String::class.java)
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    if (!item.isNullOrEmpty()) {
                        // On a duplicate key, a later map overwrites an earlier one.
                        map.putAll(item)
                    }
                }
            }
            map
        }
        AppMethodBeat.o(37402)
        return result
    }
}
