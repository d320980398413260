/*
 * Queries stored templates for tag 24 in the current language, and returns an empty list instead
 * of null.
 */
package app.beauty.tab.filter

import app.status.LanguageSettings
import app.effects.assetload.TemplateInfo

suspend fun loadLocalSuspend(): List<TemplateInfo> {
    val list = TemplateInfo.queryAll(
        24,
        LanguageSettings.currentLanguage()
    )
    if (list == null) {
        return ArrayList<TemplateInfo>()
    }
    return list
}
