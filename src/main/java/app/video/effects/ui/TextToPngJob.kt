/*
 * Renders one line of styled text to a PNG file in the cache directory and returns the text paired
 * with the file path. The TextView is measured and laid out at exactly width by height before its
 * drawing cache is drawn into an ARGB_8888 bitmap, so the image has those dimensions.
 */
package app.video.effects.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.effects.assetload.TemplateInfo
import app.core.video.upload.effects.imagecollage.edit.text.TextImageResult
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.imagecollage.edit.VideoGarviRoParser
import lib.android.base.util.io.StorageUtils
import java.io.File

internal fun textToPngSync(
    context: Context?,
    text: String?,
    textInfo: VideoGarviRoParser.TextInfo?,
    width: Int,
    assetInfo: TemplateInfo?,
    height: Int
): TextImageResult? {
    AppMethodBeat.i(44965)
    // A missing context, text or style, or a zero width, yields null before any view is built.
    if (context == null || text == null || textInfo == null || width == 0) {
        AppMethodBeat.o(44965)
        return null
    }

    val textView = TextView(context)
    var textColor = Color.WHITE
    val color = textInfo.color
    if (color != null) {
        textColor = Color.parseColor(color)
    }
    val path = assetInfo?.author
    if (!textInfo.fontFile.isNullOrEmpty()) {
        val folder = path + File.separator + textInfo.fontFile
        val file = File(folder)
        if (file.exists()) {
            textView.typeface = Typeface.createFromFile(file)
        }
    }
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textInfo.fontSize.toFloat())
    textView.setTextColor(textColor)
    textView.text = text
    textView.isDrawingCacheEnabled = true
    textView.maxLines = 1
    // Codes 1, 2 and 3 map to centre, start and end; any other value keeps the TextView's default
    // gravity.
    when (textInfo.gravity) {
        1 -> textView.gravity = Gravity.CENTER
        2 -> textView.gravity = Gravity.START
        3 -> textView.gravity = Gravity.END
    }
    // Applied after the custom font so the bold style is derived from the loaded typeface.
    if (textInfo.bold == 2) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        textView.hyphenationFrequency = 0
    }
    textView.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    textView.layout(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawBitmap(textView.getDrawingCache(), 0f, 0f, null)
    // Files go under a textimg folder in the cache root, named by the current time in
    // milliseconds; mkdirs creates the folder on first use.
    val path2 = StorageUtils.getCacheRoot(context).absolutePath + File.separator + "textimg" + File.separator + System.currentTimeMillis() + ".png"
    val parentFile = File(path2).getParentFile()
    if (parentFile != null) {
        parentFile.mkdirs()
    }
    AppUtils.saveBitmapAsPng(path2, bitmap)
    val saved = TextImageResult(text, path2)
    AppMethodBeat.o(44965)
    return saved
}
