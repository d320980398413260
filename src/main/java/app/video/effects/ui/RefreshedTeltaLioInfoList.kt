/*
 * Builds a new template list for a group in item order, using the current language. It clears the
 * cache and indexes it by mTemplateId, then copies the cached author, templateType, status and
 * groupId into new entries whose tagKey is unchanged.
 */
package app.video.effects.ui

import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import app.status.LanguageSettings
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun getRefreshedTeltaLioInfoList(
    categoryInfo: ResourceGroup?,
    cachedAssetInfo: List<TemplateInfo>?
): List<TemplateInfo> {
    AppMethodBeat.i(43195)
    val assetItems = categoryInfo?.items
    // A null or empty item list returns before deleteAll, so the cache is left alone.
    if (assetItems.isNullOrEmpty()) {
        return TracedHelpers.newArrayListAndEnd(43195)
    }

    TemplateInfo.deleteAll(cachedAssetInfo)
    val statusMap = cachedAssetInfo
        ?.associateBy { it.mTemplateId }
        ?: emptyMap()
    val newInfoList = ArrayList<TemplateInfo>()

    assetItems.indices.forEach { i ->
        val item = assetItems[i]
        val newInfo = TemplateInfo.fromEntity(
            13,
            item,
            i,
            LanguageSettings.currentLanguage()
        )
        // A new id or a changed tagKey keeps the values from fromEntity, and nothing is
        // uninstalled here.
        statusMap[newInfo.mTemplateId]?.let {
            // 有相同的 id，并且数据没有变更的话，就直接将缓存的数据丢回到这个地方
            if (it.tagKey == newInfo.tagKey) {
                newInfo.author = it.author
                newInfo.templateType = it.templateType
                newInfo.status = it.status
                newInfo.groupId = it.groupId
            }
        }
        newInfoList.add(newInfo)
    }
    AppMethodBeat.o(43195)
    return newInfoList
}
