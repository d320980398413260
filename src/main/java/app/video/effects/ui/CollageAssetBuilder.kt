/*
 * Finds the stored TemplateInfo for a collage bean by id, or builds one from the bean's fields and
 * saves it. A stored record is returned as is when its author path is empty or exists and its tag
 * key equals the bean's. For beans that are not photo clips, the author path is then used as a
 * resource directory and checked for a video, the layout XML and every file that XML lists. If
 * those checks fail, the directory is deleted and the record is reset and saved.
 */
package app.video.effects.ui

import android.text.TextUtils
import app.common.DeepLinkRouter
import app.status.LanguageSettings
import app.util.CoroutineUtils
import app.effects.assetload.TemplateInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import java.io.File

fun buildAssetInfo(mCollageBean: VideoGarviRoBean?): TemplateInfo {
        AppMethodBeat.i(45130)
        val bean: TemplateInfo? =
            TemplateInfo.findById(mCollageBean?.getId())
        var assetInfo: TemplateInfo? = bean
        if (assetInfo == null) {
            AppMethodBeat.i(44376)
            AppMethodBeat.i(44238)
            // A new record is built only for a non-null bean, with a fixed type, name and status,
            // zero timestamps and the bean's id, title, URLs and tag key. It is saved right away,
            // before any resource check.
            if (mCollageBean != null) {
                assetInfo = TemplateInfo()
                assetInfo.setSourceType(17)
                assetInfo.setType("mmmm_collage")
                assetInfo.setName("Collage")
                assetInfo.setDisplayName("Collage")
                assetInfo.setLanguage(LanguageSettings.getLanguage())
                assetInfo.setStatus(0)
                assetInfo.setTemplateId(mCollageBean.getId())
                assetInfo.setTitle(mCollageBean.getTitle())
                assetInfo.setCoverUrl(mCollageBean.getCoverUrl())
                assetInfo.setUrl(mCollageBean.getResourceUrl())
                assetInfo.setOriginalUrl(mCollageBean.getResourceUrl())
                assetInfo.setTagKey(mCollageBean.getTagKey())
                assetInfo.setCreateTime(0L)
                assetInfo.setUpdateTime(0L)
                assetInfo.setImageCount(mCollageBean.getImageCount().toString())
            }
            AppMethodBeat.o(44238)
            AppMethodBeat.o(44376)
            TemplateInfo.save(assetInfo)
        }
        assetInfo!!.setSourceType(17)
        // The stored template is reused while its resources exist and its tag key matches the bean
        if (assetInfo.getAuthor().isNullOrEmpty() || CoroutineUtils.isFileExists(assetInfo.getAuthor())) {
            val tag = assetInfo.getTagKey() == mCollageBean?.getTagKey()
            if (tag) {
                // Each early return closes the outer trace pair here, because the inner pairs have
                // already been closed.
                AppMethodBeat.o(45130)
                return assetInfo
            }
        }

        if (!CollageUtils.isPhotoClipBean(mCollageBean)) {
            AppMethodBeat.i(44381)
            AppMethodBeat.i(44245)
            val resourcePath = assetInfo.getAuthor()
            // Paths are joined with the platform separator, so a resourcePath of dir gives
            // dir/bg.mp4 and dir/fx9v16.xml.
            val bgPath = "$resourcePath${File.separator}bg.mp4"
            val xmlPath = "$resourcePath${File.separator}fx9v16.xml"
            val isExist = run check@{
                // Without bg.mp4, any .mp4 in the directory is accepted. listFiles gives no order
                // guarantee, so which one is picked is not fixed. An empty path or a missing
                // directory yields "" and fails the check.
                if (!CoroutineUtils.isFileExists(bgPath)) {
                    val videoPath = if (resourcePath.isNotEmpty()) {
                        File(resourcePath).listFiles { file -> file.name.endsWith(".mp4") }?.run {
                            if (isNotEmpty()) this[0].absolutePath else ""
                        } ?: ""
                    } else {
                        ""
                    }
                    if (!CoroutineUtils.isFileExists(videoPath)) {
                        return@check false
                    }
                }
                if (!CoroutineUtils.isFileExists(xmlPath)) {
                    return@check false
                }
                val items = VideoGarviRoParser.parse(xmlPath)
                if (items.isEmpty()) {
                    return@check false
                }
                // Each parsed item needs a non-empty file that exists under the directory. A mask
                // is optional but must exist when named. The first failure ends the check with
                // false.
                for (item in items) {
                    if (TextUtils.isEmpty(item.filePath)) {
                        return@check false
                    }
                    if (!CoroutineUtils.isFileExists(resourcePath + File.separator + item.filePath)) {
                        return@check false
                    }
                    if (!TextUtils.isEmpty(item.maskPath)
                        && !CoroutineUtils.isFileExists(resourcePath + File.separator + item.maskPath)
                    ) {
                        return@check false
                    }
                }
                true
            }
            AppMethodBeat.o(44245)
            AppMethodBeat.o(44381)
            if (isExist) {
                AppMethodBeat.o(45130)
                return assetInfo
            }
        }
        // On this reset path the old directory is deleted and the author is cleared. Because the
        // tag key now equals the bean's, the next call for the same bean returns at the early tag
        // check.
        if (!assetInfo.getAuthor().isNullOrEmpty()) {
            DeepLinkRouter.deletePath(assetInfo.getAuthor())
        }
        assetInfo.setTemplateType(0)
        assetInfo.setAuthor("")
        assetInfo.setCategory("")
        assetInfo.setTagKey(mCollageBean?.getTagKey())
        TemplateInfo.save(assetInfo)
        AppMethodBeat.o(45130)
        return assetInfo

    }
