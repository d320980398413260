/*
 * Sets the insert time of the item with this id to now.
 */
package app.upload.valnolio

internal suspend fun updateValnoLioTime(id: Int) {
    ValnoLioHelper.getDao().updateInsertTime(
        id,
        System.currentTimeMillis()
    )
}
