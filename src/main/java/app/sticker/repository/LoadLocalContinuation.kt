/*
 * Reads sticker and filter templates from the local template table for the current language, or
 * for rows tagged for all languages. The helper turns each row into a TemplateInfo. Any exception
 * is logged and gives an empty list, so callers cannot tell a failed read from an empty table.
 */
package app.sticker.repository

import android.database.Cursor
import app.data.dao.helper.TemplateDbHelper
import app.status.LanguageSettings
import app.effects.assetload.TemplateInfo
import miui.common.log.LogRecorder

object LoadLocalContinuation {

    fun loadLocal(): List<TemplateInfo> {
        val stickerTag = TemplateInfo.getTypeTag(10)
        val filterTag = TemplateInfo.getTypeTag(2)
        val language = LanguageSettings.currentLanguage()
        val dbHelper = TemplateDbHelper.getInstance()
        // The query runs inside the helper's monitor, so it cannot overlap any other block that
        // synchronizes on the same helper object.
        val result: List<TemplateInfo>? = synchronized(dbHelper) {
            LogRecorder.d(3, "TemplateDbHelper", "getAllEffectDataFromDb")
            // Sticker and filter templates in the current language or for all languages
            val selectionArgs = arrayOf(language, "allLan", stickerTag, filterTag)
            var cursor: Cursor? = null
            try {
                cursor = dbHelper.writableDatabase.query(
                    "template", null,
                    "( language = ? OR language = ? ) AND ( parent_t_id = ? OR parent_t_id = ? ) ",
                    selectionArgs, null, null, null
                )
                val list = ArrayList<TemplateInfo>()
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(dbHelper.readFromCursor(cursor))
                    }
                }
                list
            } catch (e: Exception) {
                LogRecorder.d(6, "TemplateDbHelper", "getFromDb Exception: $e")
                null
            } finally {
                // The cursor is closed in finally on both success and failure, and the null check
                // covers a throw before query returns.
                cursor?.close()
            }
        }
        return result ?: ArrayList()
    }

}
