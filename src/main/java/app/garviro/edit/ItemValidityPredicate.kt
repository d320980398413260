package app.garviro.edit

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser

/**
 * Predicate that accepts items whose key and value are both non-empty.
 */
object ItemValidityPredicate : (VideoGarviRoParser.Item) -> Boolean {
    override fun invoke(item: VideoGarviRoParser.Item): Boolean {
        AppMethodBeat.i(45496);
        // TextUtils.isEmpty treats null as empty, so a null key or value is rejected too.
        val isValid = !TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(item.value)
        AppMethodBeat.o(45496);
        return isValid
    }
}
