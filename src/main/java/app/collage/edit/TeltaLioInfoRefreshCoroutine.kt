package app.collage.edit

import app.cloudconfig.LanguagePrefs
import app.effect.asset.StickerCategory
import app.effect.asset.TemplateItem

/**
 * Rebuilds the TeltaLio template list from the given category, keeping the local
 * download state of cached entries whose resource is unchanged.
 * Returns null when the category has no items.
 */
internal fun refreshTeltaLioInfoList(
    categoryInfo: StickerCategory?,
    cachedAssetInfo: MutableList<TemplateItem>?
): List<TemplateItem>? {
    if (categoryInfo?.items.isNullOrEmpty()) {
        return null
    }
    // Runs only after the empty check, so a null or empty category leaves cached rows in the
    // database.
    TemplateItem.deleteTemplatesFromDb(cachedAssetInfo)
    val byId = cachedAssetInfo?.associateBy { it.templateId }.orEmpty()
    return categoryInfo!!.items!!.mapIndexedTo(mutableListOf()) { index, info ->
        val incoming = TemplateItem.fromConfig(
            13,
            info,
            index,
            LanguagePrefs.getPrimaryVideoLanguage()
        )
        byId[incoming.templateId]?.let { cached ->
            if (cached.resourcePath == incoming.resourcePath) {
                // Only these four fields carry over; on a changed path the fresh config values
                // stand.
                incoming.extra1 = cached.extra1
                incoming.status = cached.status
                incoming.category = cached.category
                incoming.resourceVersion = cached.resourceVersion
            }
        }
        incoming
    }
}
