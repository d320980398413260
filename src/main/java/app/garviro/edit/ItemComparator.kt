/*
 * Orders VideoGarviRoParser.Item values by key through compareValues, which places null keys
 * before any non-null key.
 */
package app.garviro.edit

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser

/**
 * Comparator for sorting items by their key.
 */
class ItemComparator<T> : Comparator<VideoGarviRoParser.Item> {
    override fun compare(o1: VideoGarviRoParser.Item, o2: VideoGarviRoParser.Item): Int {
        AppMethodBeat.i(45503);
        val result = compareValues(o1.key, o2.key)
        AppMethodBeat.o(45503);
        return result
    }
}
