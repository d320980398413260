/*
 * Builds a debug preview list from disk, turning each subdirectory of the "collages" preview
 * directory into one bean. A lazily read developer-mode flag decides whether these previews are
 * shown.
 */
package app.collage.list

import app.abtest.DeveloperModeFragment
import app.util3.AppUtils
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

/**
 * 是否开启预览制作信息，是否展示预览视频
 */
private val previewEnabled: Boolean by lazy {
    // Read once on first use, so a later change to the test mode is not seen until the process
    // restarts.
    DeveloperModeFragment.isPreviewTestMode
}

fun isPreviewEnabled() = previewEnabled

/**
 * 从指定目录读取已经合成视频
 */
fun getCollageList(): List<VideoGarviRoBean> {
    val previewFile = AppUtils.getPreviewDir("collages")
    val collageDirs = previewFile.listFiles(DirectoryFilter)
    // A null listing (missing or unreadable directory) gives an empty list, and each index follows
    // the listing order, which is not sorted.
    return collageDirs?.mapIndexed { index, dir ->
        val collageBean = VideoGarviRoBean()
        collageBean.O("mmmm_collage_just_for_debug_preview")
        collageBean.D(dir.toString())
        collageBean.Q(dir.name)
        collageBean.H(index)
        collageBean.R(dir.name)
        collageBean.Y("$dir/preview.mp4")
        collageBean.U(0)
        collageBean.T(HashSet())
        collageBean.L(dir.listFiles(ImageFileFilter)?.size ?: 0)
        collageBean
    } ?: emptyList()
}
