/*
 * Draws "@" plus the given text in white bold with a dark shadow onto a copy of a bitmap, saves
 * the result in a watermark folder under the cache directory, and returns that file's path. A null
 * or empty text saves the original bitmap without a mark.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import app.base.util.FileUtils
import app.util2.CommonUtils
import java.io.File

object WatermarkUtils {
    fun addWatermark(
        context: Context, origin: Bitmap, str: String?
    ): String {
       val file = File(app.download.task.AppUtils.getCacheDirectory(context, true).toString() + File.separator + "watermark")
        if (file.exists()) {
            FileUtils.deleteFile(file)
        } else {
            file.mkdirs()
        }
        // The file name includes the text, so each different text gets its own file name.
        val strSD: String =
            file.toString() + File.separator + "ic_watermark" + str + ".webp"

        var mutableBitmap = origin
        if (!str.isNullOrEmpty()) {
            val text = "@$str"
            val textSize = 24f
            val align = 0.1
            val alfBottom = 0.8
            if (!TextUtils.equals("", text)) {
                // Canvas needs a mutable bitmap, so drawing goes onto an ARGB_8888 copy and the
                // input bitmap is left unchanged.
                val bitmap2 = mutableBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val width = bitmap2.width
                val height = bitmap2.height

                val canvas = Canvas(bitmap2)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.textSize = textSize
                paint.color = 0xFFFFFFFF.toInt()  // 白色
                paint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
                paint.isFakeBoldText = false

                // 文字阴影
                paint.setShadowLayer(
                    4f,  // 阴影半径
                    1f,  // x 偏移
                    2f,  // y 偏移
                    0x7F000000.toInt()  // 半透明黑色阴影
                )

                // The text baseline starts at 10% of the width and 80% of the height, e.g. at
                // (100, 400) on a 1000 by 500 bitmap.
                val x = (width * align).toFloat()
                val y = (height * alfBottom).toFloat()
                canvas.drawText(text, x, y, paint)

                mutableBitmap = bitmap2
            }
        }

        CommonUtils.saveBitmapAsPng(strSD, mutableBitmap)
        return strSD
    }
}
