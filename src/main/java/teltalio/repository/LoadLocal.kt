/*
 * Loads stored type-13 templates for the current language off the main thread; a null query result
 * becomes an empty list.
 */
package teltalio.repository

import app.status.LanguageSettings
import app.effects.assetload.TemplateInfo
import app.coroutine.AppDispatchers
import kotlinx.coroutines.withContext

internal suspend fun TeltaLioListRequest.loadLocal(): List<TemplateInfo> = withContext(AppDispatchers.background()) {
    TemplateInfo.queryAll(13, LanguageSettings.getLanguage()) ?: ArrayList()
}
