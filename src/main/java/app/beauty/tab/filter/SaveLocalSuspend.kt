/*
 * Saves the given template list in a single call to TemplateInfo.saveAll.
 */
package app.beauty.tab.filter

import app.effects.assetload.TemplateInfo

suspend fun saveLocalSuspend(assetInfoList: List<TemplateInfo>) {
    TemplateInfo.saveAll(assetInfoList)
}
