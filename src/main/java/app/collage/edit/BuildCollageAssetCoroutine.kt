/*
 * Resolves a collage bean to its cached TemplateItem and decides whether the unpacked files on
 * disk can still be used. The item is looked up by the bean's key, or built from the bean when
 * none is found. It is returned unchanged when extra1 is empty or names an existing path and
 * resourcePath already equals the bean's download URL. Otherwise single-type collages are always
 * reset, and other collages are reset only when the file check inside run fails.
 */
package app.collage.edit

import android.text.TextUtils
import app.download.task.AppUtils
import app.effect.asset.TemplateItem
import app.util2.CommonUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import java.io.File

fun buildCollageAssetCoroutine(
    bean: VideoGarviRoBean?
): TemplateItem? {
    // Each AppMethodBeat.i call here is paired with an o call on every exit path, including the
    // early return and each return@run.
    AppMethodBeat.i(36138)
    var templateItem = TemplateItem.findById(bean?.key)
    if (templateItem == null) {
        templateItem = CollageUtils.instance.build(bean)
        TemplateItem.removeFromDb(templateItem)
    }
    // The asset type is set on every path, including the early return, before any check runs.
    templateItem!!.assetType = 17
    // Example: an empty extra1 with resourcePath equal to downloadUrl returns at once without
    // checking any files, while a non-empty extra1 that does not exist skips this return even when
    // the URLs match.
    if (TextUtils.isEmpty(templateItem.extra1)
        || CommonUtils.fileExists(templateItem.extra1)
    ) {
        if (templateItem.resourcePath == bean?.downloadUrl) {
            AppMethodBeat.o(36138)
            return templateItem
        }
    }
    when {
        // Single-type collages get no file check; reaching this branch is enough to reset them.
        CollageUtils.instance.isSingleType(bean) -> {
            templateItem.extra1?.let { dirPath ->
                if (!TextUtils.isEmpty(dirPath)) {
                    AppUtils.deleteFileIfExists(templateItem.extra1)
                }
            }
            templateItem.status = 0
            templateItem.extra1 = ""
            templateItem.extra2 = ""
            templateItem.resourcePath = bean?.downloadUrl
            TemplateItem.removeFromDb(templateItem)
        }
        else -> {
            AppMethodBeat.i(35860)
            var result = false
            val extra1 = templateItem.extra1
            val bgFile = "$extra1${File.separator}bg.mp4"
            val xmlFile = "$extra1${File.separator}fx9v16.xml"
            AppMethodBeat.i(35183)
            // The collage is usable only if its background and every file named in its layout xml exist
            run {
                if (!CommonUtils.fileExists(bgFile)) {
                    var bgImagePath = ""
                    if (!TextUtils.isEmpty(extra1)) {
                        // When bg.mp4 is missing, the first file accepted by ThemeFileFilter in
                        // the directory stands in as the background; a null or empty listing
                        // leaves bgImagePath empty, so the check below fails.
                        val files: Array<File>? = File(extra1).listFiles(ThemeFileFilter.INSTANCE)
                        if (files != null && files.isNotEmpty()) {
                            val bgImageFile: File = files[0]
                            bgImagePath = bgImageFile.absolutePath
                        }
                    }
                    if (!CommonUtils.fileExists(bgImagePath)) {
                        AppMethodBeat.o(35183)
                        // return@run leaves only the run block, so result stays false and the
                        // reset below still runs.
                        return@run
                    }
                }
                if (!CommonUtils.fileExists(xmlFile)) {
                    AppMethodBeat.o(35183)
                    return@run
                }
                val bgImageList: List<VideoGarviRoParser.Item> = VideoGarviRoParser.companion.parse(xmlFile)
                // An xml that yields no items also leaves result false.
                if (bgImageList.isNotEmpty()) {
                    bgImageList.forEach { bgImage ->
                        val placeHolder: String? = bgImage.placeHolder
                        val alphaSource: String? = bgImage.alphaSource
                        if (TextUtils.isEmpty(placeHolder)) {
                            AppMethodBeat.o(35183)
                            return@run
                        } else if (!CommonUtils.fileExists("$extra1${File.separator}$placeHolder")) {
                            AppMethodBeat.o(35183)
                            return@run
                        } else {
                            // alphaSource is optional, but when it is named, that file must exist
                            // in the same directory.
                            if (!TextUtils.isEmpty(alphaSource)) {
                                if (!CommonUtils.fileExists("$extra1${File.separator}$alphaSource")) {
                                    AppMethodBeat.o(35183)
                                    return@run
                                }
                            }
                        }
                    }
                    AppMethodBeat.o(35183)
                    result = true
                } else {
                    AppMethodBeat.o(35183)
                }
            }
            AppMethodBeat.o(35860)
            // A failed check deletes the directory and applies the same reset as the single-type
            // branch: status 0, blank extra1 and extra2, and resourcePath set to the download URL.
            if (!result) {
                templateItem.extra1?.let { dirPath ->
                    if (!TextUtils.isEmpty(dirPath)) {
                        AppUtils.deleteFileIfExists(templateItem.extra1)
                    }
                }
                templateItem.status = 0
                templateItem.extra1 = ""
                templateItem.extra2 = ""
                templateItem.resourcePath = bean?.downloadUrl
                TemplateItem.removeFromDb(templateItem)
            }
        }
    }
    AppMethodBeat.o(36138)
    return templateItem
}
