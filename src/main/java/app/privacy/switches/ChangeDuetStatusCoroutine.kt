package app.privacy.switches

import android.text.TextUtils

/**
 * 更新视频的 Duet 接受状态
 *
 * @param docId 文档 ID
 * @param resultCallback 结果回调
 * @param isAllow 是否允许
 */
internal suspend fun changeDuetStatusCoroutine(
    docId: String,
    resultCallback: (Boolean) -> Unit,
    isAllow: Boolean,
) {
    // An empty docId reports false at once and sends no request.
    if (TextUtils.isEmpty(docId)) {
        resultCallback(false)
        return
    }
    val result = DuetStatusTracker.changeStatusRequestCoroutine(isAllow, docId)
    resultCallback(result)
}
