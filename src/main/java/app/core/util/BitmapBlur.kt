/*
 * Blurs a bitmap in two passes of a stack blur. Each row is blurred horizontally into the r, g and
 * b arrays, then each column of those arrays is blurred vertically and written back into the
 * pixels with their original alpha. Each pass slides a ring of div samples with running sums, so
 * every output pixel costs the same work whatever the radius. Averages come from the dv lookup
 * table instead of a division.
 */
package app.core.util

import android.graphics.Bitmap

/**
 * Stack blur of [source] with the given [radius] (1 or more; below 1 the bitmap is returned as
 * is). With [canReuseInBitmap] a mutable source is blurred in place, otherwise a copy is blurred.
 */
fun fastBlur(source: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
    // A source that cannot be written is copied as mutable; a missing config falls back to
    // ARGB_8888.
    val bitmap = if (canReuseInBitmap && source.isMutable) source
    else source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)
    if (radius < 1) return bitmap

    val w = bitmap.width
    val h = bitmap.height
    // Zero width or height leaves nothing to blur.
    if (w == 0 || h == 0) return bitmap
    val pix = IntArray(w * h)
    bitmap.getPixels(pix, 0, w, 0, 0, w, h)

    val wm = w - 1
    val hm = h - 1
    val div = radius + radius + 1
    val r = IntArray(w * h)
    val g = IntArray(w * h)
    val b = IntArray(w * h)
    val vmin = IntArray(maxOf(w, h))
    // Triangle weights 1..radius+1..1 sum to (radius+1) squared, which is divsum: radius 2 gives
    // div 5 and divsum 9 = 1+2+3+2+1.
    val divsum = ((div + 1) shr 1).let { it * it }
    // Maps any weighted sum, at most 255 * divsum, to its average: with divsum 9, dv[90] is 10.
    val dv = IntArray(256 * divsum) { it / divsum }
    val stack = Array(div) { IntArray(3) }
    val r1 = radius + 1

    var yw = 0
    var yi = 0
    for (y in 0 until h) {
        var rinsum = 0; var ginsum = 0; var binsum = 0
        var routsum = 0; var goutsum = 0; var boutsum = 0
        var rsum = 0; var gsum = 0; var bsum = 0
        for (i in -radius..radius) {
            // Window samples before the row start repeat the first pixel, and those past the end
            // repeat the last.
            val p = pix[yi + minOf(wm, maxOf(i, 0))]
            val sir = stack[i + radius]
            sir[0] = (p and 0xff0000) shr 16
            sir[1] = (p and 0x00ff00) shr 8
            sir[2] = p and 0x0000ff
            val rbs = r1 - Math.abs(i)
            rsum += sir[0] * rbs; gsum += sir[1] * rbs; bsum += sir[2] * rbs
            // insum holds the samples right of centre and outsum the centre and left; adding insum
            // and subtracting outsum moves every weight one step as the window slides.
            if (i > 0) { rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2] }
            else { routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2] }
        }
        var stackpointer = radius
        for (x in 0 until w) {
            r[yi] = dv[rsum]; g[yi] = dv[gsum]; b[yi] = dv[bsum]
            rsum -= routsum; gsum -= goutsum; bsum -= boutsum
            var sir = stack[(stackpointer - radius + div) % div]
            routsum -= sir[0]; goutsum -= sir[1]; boutsum -= sir[2]
            // The clamped index of the incoming column is computed on the first row and reused for
            // every later row.
            if (y == 0) vmin[x] = minOf(x + radius + 1, wm)
            val p = pix[yw + vmin[x]]
            sir[0] = (p and 0xff0000) shr 16
            sir[1] = (p and 0x00ff00) shr 8
            sir[2] = p and 0x0000ff
            rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2]
            rsum += rinsum; gsum += ginsum; bsum += binsum
            stackpointer = (stackpointer + 1) % div
            sir = stack[stackpointer % div]
            routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2]
            rinsum -= sir[0]; ginsum -= sir[1]; binsum -= sir[2]
            yi++
        }
        yw += w
    }
    for (x in 0 until w) {
        var rinsum = 0; var ginsum = 0; var binsum = 0
        var routsum = 0; var goutsum = 0; var boutsum = 0
        var rsum = 0; var gsum = 0; var bsum = 0
        var yp = -radius * w
        for (i in -radius..radius) {
            yi = maxOf(0, yp) + x
            val sir = stack[i + radius]
            sir[0] = r[yi]; sir[1] = g[yi]; sir[2] = b[yi]
            val rbs = r1 - Math.abs(i)
            rsum += r[yi] * rbs; gsum += g[yi] * rbs; bsum += b[yi] * rbs
            if (i > 0) { rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2] }
            else { routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2] }
            if (i < hm) yp += w
        }
        yi = x
        var stackpointer = radius
        for (y in 0 until h) {
            pix[yi] = (0xff000000.toInt() and pix[yi]) or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
            rsum -= routsum; gsum -= goutsum; bsum -= boutsum
            var sir = stack[(stackpointer - radius + div) % div]
            routsum -= sir[0]; goutsum -= sir[1]; boutsum -= sir[2]
            // Stored as a row offset already multiplied by w, so the sample index is just x plus
            // it.
            if (x == 0) vmin[y] = minOf(y + r1, hm) * w
            val p = x + vmin[y]
            sir[0] = r[p]; sir[1] = g[p]; sir[2] = b[p]
            rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2]
            rsum += rinsum; gsum += ginsum; bsum += binsum
            stackpointer = (stackpointer + 1) % div
            sir = stack[stackpointer]
            routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2]
            rinsum -= sir[0]; ginsum -= sir[1]; binsum -= sir[2]
            yi += w
        }
    }
    bitmap.setPixels(pix, 0, w, 0, 0, w, h)
    return bitmap
}
