package app.beauty.panel.observe

import app.cloudconfig.LanguagePrefs
import app.effect.asset.StickerCategory
import app.effect.asset.TemplateItem

/**
 * Rebuilds the makeup (type 24) template list from the remote category, keeping the local
 * download state of cached entries whose resource is unchanged, as the teltalio refresh does.
 * An empty list when the category has no items (the cached rows are then left alone).
 */
internal fun refreshMakeupInfoList(
    categoryInfo: StickerCategory?,
    cachedAssetInfo: MutableList<TemplateItem>?
): List<TemplateItem> {
    val items = categoryInfo?.items
    if (items.isNullOrEmpty()) {
        return emptyList()
    }
    TemplateItem.deleteTemplatesFromDb(cachedAssetInfo)
    val byId = cachedAssetInfo?.associateBy { it.templateId }.orEmpty()
    return items.mapIndexedTo(mutableListOf()) { index, info ->
        val incoming = TemplateItem.fromConfig(24, info, index, LanguagePrefs.getPrimaryVideoLanguage())
        byId[incoming.templateId]?.let { cached ->
            if (cached.resourcePath == incoming.resourcePath) {
                incoming.extra1 = cached.extra1
                incoming.status = cached.status
                incoming.category = cached.category
                incoming.resourceVersion = cached.resourceVersion
            }
        }
        incoming
    }
}
