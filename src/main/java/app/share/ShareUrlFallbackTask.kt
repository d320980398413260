/*
 * Completes a share with the unshortened URL after dismissing any toast.
 */
package app.share

internal class ShareUrlFallbackTask(private val shareUrl: String) : () -> Unit {
    override fun invoke() {
        ShareStyleHelper.cancelToast()
        ShareStyleHelper.complete(shareUrl)
    }
}
