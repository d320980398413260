/*
 * Reads the saved template items for the primary video language, "allLan" and the type names for
 * 10 and 2. A null result becomes an empty list.
 */
package app.bratatro.ui.request

import app.cloudconfig.LanguagePrefs
import app.effect.asset.TemplateItem
import app.zalsavia.db.TemplateDbHelper

fun loadLocal(): List<TemplateItem> {
    val local = TemplateItem.nameForType(10)
    val video = TemplateItem.nameForType(2)
    val list = TemplateDbHelper.getInstance().getAllEffectDataFromDb(
        listOf(
            LanguagePrefs.getPrimaryVideoLanguage(),
            "allLan",
            local,
            video
        ).toTypedArray()) ?: ArrayList()
    return list
}
