package app.feed

import app.solvirex.SolviRexManager
import com.alnevia.data.beans.ZalsaViaItem

/**
 * Turns a video's JSON from the server into a feed item, readied for the given channel the same
 * way as items of a loaded feed list.
 */
object FlowItemConverter {
    @JvmStatic
    fun toZalsaViaItem(json: String?, channelId: String?): ZalsaViaItem =
        SolviRexManager.parseItem(json, channelId)
            ?: throw IllegalArgumentException("response holds no video item")
}
