/*
 * Locates a template's fixed layout XML file and returns the items VideoGarviRoParser reads from
 * it.
 */
package app.video.effects.ui

import android.text.TextUtils
import app.effects.assetload.TemplateInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.imagecollage.edit.VideoGarviRoParser
import java.io.File

internal fun getPull2xml(mAssetInfo: TemplateInfo?): List<VideoGarviRoParser.Item>? {
    AppMethodBeat.i(44629)
    var path: String? = null
    // Only group templates with a non-empty author get a path; anything else, null included,
    // reaches the parser as an empty string.
    if (mAssetInfo != null && mAssetInfo.isGroupTemplate &&
        !TextUtils.isEmpty(mAssetInfo.author)
    ) {
        path = mAssetInfo.author + File.separator + "fx9v16.xml"
    }
    val result = VideoGarviRoParser.parse(path ?: "")
    AppMethodBeat.o(44629)
    return result
}
