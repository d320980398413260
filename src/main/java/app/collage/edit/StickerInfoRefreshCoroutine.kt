package app.collage.edit

import app.effect.asset.StickerCategory
import app.effect.asset.TemplateItem
import app.music.history.MusicResourceInfo

/**
 * Rebuilds the sticker list from the given category. Cached entries whose resource
 * is unchanged keep their local download state; otherwise the stale files are uninstalled.
 * Returns null when the category has no items.
 */
internal suspend fun refreshStickerInfoList(
    categoryInfo: StickerCategory?,
    cachedAssetInfo: MutableList<TemplateItem>?,
    language: String?
): List<TemplateItem>? {
    // An empty or missing category returns before the database delete, so cached rows survive.
    if (categoryInfo?.items.isNullOrEmpty()) {
        return null
    }
    TemplateItem.deleteTemplatesFromDb(cachedAssetInfo)
    // Built from the in-memory list, so it still works after the delete; on duplicate ids the last
    // entry wins.
    val byId = cachedAssetInfo?.associateBy { it.templateId }.orEmpty()
    return categoryInfo!!.items!!.mapIndexedTo(mutableListOf()) { index, info ->
        val mapped = EffectHelper.resolveTypeByName(info.type, info.name)
        val incoming = TemplateItem.fromConfig(mapped, info, index, language)
        byId[incoming.templateId]?.let { cached ->
            if (cached.resourcePath == incoming.resourcePath) {
                // A matching resource path means the installed files still match, so local
                // download state carries over.
                incoming.extra1 = cached.extra1
                incoming.status = cached.status
                incoming.category = cached.category
                incoming.resourceVersion = cached.resourceVersion
                incoming.thumbnailUrl = cached.thumbnailUrl
            } else {
                val effectType = EffectHelper.getEffectType(cached)
                // Without a cached thumbnail URL the cached entry's own version is uninstalled;
                // otherwise both of the cached entry's keys are.
                if (cached.thumbnailUrl.isNullOrEmpty()) {
                    EffectHelper.unInstall(cached.resourceVersion, effectType, cached.tIndex)
                } else {
                    EffectHelper.unInstall(cached.thumbnailUrl, effectType, 1)
                    EffectHelper.unInstall(cached.resourceVersion, effectType, 0)
                }
            }
        }
        val effectParams = incoming.effectParams
        if (!effectParams.isNullOrEmpty()) {
            MusicResourceInfo.findByKey(incoming.effectParams)?.let { incoming.music = it.toMusicInfo() }
        }
        incoming
    }
}
