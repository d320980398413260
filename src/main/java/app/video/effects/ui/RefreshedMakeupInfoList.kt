/*
 * Builds a new template list for a group in item order and reuses cached state for unchanged
 * entries. The cached entries go to TemplateInfo.deleteAll and are indexed by mTemplateId. Each
 * entry built by fromEntity copies author, templateType, status and groupId from a cached entry
 * with an equal tagKey. It then takes its music from MusicResourceInfo when its key resolves.
 */
package app.video.effects.ui

import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import app.music.history.MusicResourceInfo
import app.status.LanguageSettings
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun getRefreshedMakeupInfoList(
    categoryInfo: ResourceGroup?,
    cachedAssetInfo: List<TemplateInfo>?
): List<TemplateInfo> {
    AppMethodBeat.i(46108)
    val assetItems = categoryInfo?.items
    // A null group, a null item list and an empty list all return the helper's list before
    // deleteAll runs, so the cached entries are not touched.
    if (assetItems.isNullOrEmpty()) {
        return TracedHelpers.newArrayListAndEnd(46108)
    }

    TemplateInfo.deleteAll(cachedAssetInfo)
    // associateBy keeps the last entry for each id, so when the cache holds duplicate ids only the
    // later one is matched.
    val statusMap = cachedAssetInfo
        ?.associateBy { it.mTemplateId }
        ?: emptyMap()
    val newInfoList = ArrayList<TemplateInfo>()

    assetItems.indices.forEach { i ->
        val item = assetItems[i]
        val newInfo = TemplateInfo.fromEntity(
            24,
            item,
            i,
            LanguageSettings.currentLanguage()
        )
         statusMap[newInfo.mTemplateId]?.let {
            // 有相同的 id，并且数据没有变更的话，就直接将缓存的数据丢回到这个地方
            if (it.tagKey == newInfo.tagKey) {
                newInfo.author = it.author
                newInfo.templateType = it.templateType
                newInfo.status = it.status
                newInfo.groupId = it.groupId
            } else {
                EffectHelper.getEffectType(it)
            }
        }
        // A null or empty key skips the lookup, and a key with no stored info leaves music as
        // fromEntity set it.
        newInfo.mMusicKey?.takeIf { it.isNotEmpty() }?.let { musicKey ->
            // 现有的 music 的优先级大于 assetInfo 中的 musics
            MusicResourceInfo.getMusicInfoByKey(musicKey)?.let {
                newInfo.music = it.toMusicInfo()
            }
        }
        newInfoList.add(newInfo)
    }
    AppMethodBeat.o(46108)
    return newInfoList
}
