/*
 * Passes video lists between screens through TransientStore, under the caller's key with a fixed
 * suffix added.
 */
package app.image.loader

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import app.viewmodel.TransientStore

/**
 * The suffix starts with a space, so the key "feed" becomes "feed video_list".
 */
private const val VideoListPrefix = " video_list"

object VideoListCache {
    fun getVideoList(key: String): VideoList? {
        AppMethodBeat.i(41190)
        // The cast accepts null when nothing is stored; a stored value of another type would throw
        // ClassCastException.
        val any = TransientStore.take(key + VideoListPrefix) as VideoList?
        AppMethodBeat.o(41190)
        return any
    }

    fun saveVideoList(key: String, videoList: VideoList) {
        AppMethodBeat.i(41185)
        TransientStore.put(key + VideoListPrefix, videoList)
        AppMethodBeat.o(41185)
    }

    data class VideoList(val itemList: List<BaseFlowItem>?)

    data class VideoDetail(
            val itemList: List<BaseFlowItem>?,
            val scrollPosition: Int?,
            val itemRemovedCount: Int?
    )
}
