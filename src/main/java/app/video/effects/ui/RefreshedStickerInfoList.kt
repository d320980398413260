/*
 * Builds a new template list for a group in item order, in a language the caller passes in. Like
 * the other builders it clears the cache and indexes it by mTemplateId. Here each entry's type
 * comes from its own item, and an unchanged cached entry also passes on its coverUrl. A changed
 * cached entry has its resources removed through EffectHelper.unInstall.
 */
package app.video.effects.ui

import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import app.music.history.MusicResourceInfo
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun getRefreshedStickerInfoList(
    categoryInfo: ResourceGroup?,
    cachedAssetInfo: List<TemplateInfo>?,
    language:String
): List<TemplateInfo> {
    AppMethodBeat.i(44043)
    val assetItems = categoryInfo?.items
    if (assetItems.isNullOrEmpty()) {
        @Suppress("UNCHECKED_CAST")
        return TracedHelpers.newArrayListAndEnd(44043) as List<TemplateInfo>
    }

    TemplateInfo.deleteAll(cachedAssetInfo)
    // associateBy keeps the last cached entry for each duplicate id, so only that one is compared
    // or uninstalled.
    val statusMap = cachedAssetInfo
        ?.associateBy { it.mTemplateId }
        ?: emptyMap()
    val newInfoList = ArrayList<TemplateInfo>()

    assetItems.indices.forEach { i ->
        val item = assetItems[i]
        val newInfo = TemplateInfo.fromEntity(
            EffectHelper.mapEffectType(item.childKey, item.sourceType),
            item,
            i,
            language
        )

        statusMap[newInfo.mTemplateId]?.let {
            // 有相同的 id，并且数据没有变更的话，就直接将缓存的数据丢回到这个地方
            if (it.tag == newInfo.tag) {
                newInfo.author = it.author
                newInfo.templateType = it.templateType
                newInfo.status = it.status
                newInfo.groupId = it.groupId
                newInfo.coverUrl = it.coverUrl
            } else {
                // The type is read from the cached entry, so the removal uses the old entry's type
                // even when the new item maps to a different one.
                val oldEffectType = EffectHelper.getEffectType(it)
                val coverUrl = it.coverUrl
                // With no cached coverUrl, the cached groupId is removed at its cached index.
                // Otherwise the cached coverUrl is removed at 1 and the cached groupId at 0.
                if (coverUrl.isNullOrEmpty()){
                    //如果coverUrl为空，直接删除主体资源
                    EffectHelper.unInstall(it.groupId, oldEffectType, it.index)
                }else{
                    //如果coverUrl不为空
                    //删除封面
                    EffectHelper.unInstall(it.coverUrl, oldEffectType, 1)
                    //删除主体
                    EffectHelper.unInstall(it.groupId, oldEffectType, 0)
                }
            }
        }
        // A key that is null, empty or not found in the cache leaves musicInfo as fromEntity set
        // it.
        newInfo.musicId?.takeIf { it.isNotEmpty() }?.let { musicKey ->
            // 现有的 music 的优先级大于 assetInfo 中的 musics
            MusicResourceInfo.fromCacheKey(musicKey)?.let {
                newInfo.musicInfo = it.toMusicInfo()
            }
        }
        newInfoList.add(newInfo)
    }
    AppMethodBeat.o(44043)
    return newInfoList
}
