/*
 * Loads the icons for types 0, 1 and 2 in that order through SecondTabHelper and caches each
 * non-null bitmap under its type; a null leaves that cache slot unchanged.
 */
package app.game.guide

suspend fun TabStrategy.loadResource() {
    val unselectDarkBitmap = app.report.game.SecondTabHelper.loadGameIcon(0)
    val unselectLightBitmap = app.report.game.SecondTabHelper.loadGameIcon(1)
    val selectBitmap = app.report.game.SecondTabHelper.loadGameIcon(2)

    if (unselectDarkBitmap != null) getBitmapCache().put(0, unselectDarkBitmap)
    if (unselectLightBitmap != null) getBitmapCache().put(1, unselectLightBitmap)
    if (selectBitmap != null) getBitmapCache().put(2, selectBitmap)
}
