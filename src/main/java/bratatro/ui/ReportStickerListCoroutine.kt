package bratatro.ui

import app.coroutine.AppDispatchers
import app.effect.download.viewmodel.ReportStickerListCoroutine
import app.util.CoroutineUtils
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment

/**
 * 上报素材列表 Report sticker list.
 *
 * @param fragment [BrataTroFragment] Fragment 实例 / Fragment instance.
 * @param lastVisibleItemPosition 最后可见位置 / Last visible item position.
 */
suspend fun reportStickerList(fragment: BrataTroFragment, lastVisibleItemPosition: Int) {
    val viewModel = BrataTroFragment.getStickerViewModel(fragment)
    // 复制一份列表再切换线程上报 / Copy the list before switching context for the report.
    val stickersList = ArrayList(viewModel.templateList)
    // The report works on the snapshot, so later changes to templateList do not alter it. The
    // TemplateInfo objects themselves are still shared.
    CoroutineUtils.withContext(
        AppDispatchers.dispatcher(),
        ReportStickerListCoroutine(lastVisibleItemPosition, stickersList, viewModel, null)
    )
}
