/*
 * Guide listener whose show and dismiss callbacks both do nothing.
 */
package app.video.effects.ui

import app.guide.GuideListener

internal class NoOpDismissCallback : GuideListener {
    override fun onShow() {}
    override fun onDismiss() {}
}
