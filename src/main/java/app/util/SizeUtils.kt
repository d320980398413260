/*
 * Multiplies pixels by bytesPerPixel and divides by 8, truncating; e.g. 100 and 24 give 300. Java
 * sees it on SizeUtils.
 */
@file:JvmName("SizeUtils")

package app.util

fun calculateByteSize(pixels: Long, bytesPerPixel: Long): Long {
    return pixels * bytesPerPixel / 8
}
