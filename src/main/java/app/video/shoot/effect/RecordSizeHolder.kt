/*
 * Computes once, lazily on first access, the largest 9:16 recording size that fits inside the
 * screen.
 */
package app.video.shoot.effect

import app.common.util.DisplayUtils
import com.alnevia.NewsApplication

object RecordSizeHolder {
    data class RecordSize(
        val videoWidth: Int,
        val videoHeight: Int
    )

    val recordSize by lazy {
        val screenWidth = DisplayUtils.getScreenWidth(NewsApplication.getAppContext())
        val screenHeight = DisplayUtils.getScreenHeight(NewsApplication.getAppContext())

        when {
            // Cross-multiplying compares against 9:16 without floats; e.g. 1080x2400 gives 17280 <
            // 21600, so the height becomes 1080*16/9 = 1920.
            screenWidth * 16 == screenHeight * 9 -> {
                RecordSize(screenWidth, screenHeight)
            }

            screenWidth * 16 < screenHeight * 9 -> { // màn hình cao hơn 9:16, giảm chiều cao
                RecordSize(screenWidth, (screenWidth * 16 / 9.0f).toInt())
            }

            else -> {
                RecordSize((screenHeight * 9 / 16.0f).toInt(), screenHeight)
            }
        }
    }
}
