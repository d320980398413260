/*
 * Returns the spinner bounds inset by half the stroke width plus 0.5 on each side, so a centred
 * stroke stays inside.
 */
package ui.spinner

import android.graphics.RectF

/**
 * Provide bounds that are set up with stroke width.
 */
class ArcBoundsProvider(private val spinner: SpinnerDrawable) : () -> RectF {
    override fun invoke(): RectF {
        return RectF().apply {
            // With bounds 0..100 and stroke 8, left becomes 4.5 and right 95.5.
            left = spinner.bounds.left + spinner.strokeWidth / 2f + 0.5f
            right = spinner.bounds.right - spinner.strokeWidth / 2f - 0.5f
            top = spinner.bounds.top + spinner.strokeWidth / 2f + 0.5f
            bottom = spinner.bounds.bottom - spinner.strokeWidth / 2f - 0.5f
        }
    }
}
