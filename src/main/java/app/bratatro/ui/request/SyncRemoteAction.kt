/*
 * Fetches the remote list through the repository and turns each entry into an InfoEntry. The
 * entries go into a new StickerCategory whose id is the type name for 23. Null data yields an
 * empty category.
 */
package app.bratatro.ui.request

import app.cache.result.CacheResult
import app.effect.asset.InfoEntry
import app.effect.asset.StickerCategory
import app.effect.asset.TemplateItem
import app.bratatro.ui.model.BrataTroList

suspend fun BrataTroRepository.syncRemote(loadFirst: Boolean): StickerCategory {
    val brataTroList = (fetch(loadFirst) as CacheResult<BrataTroList>).data

    return StickerCategory().apply {
        categoryId = TemplateItem.nameForType(23)

        brataTroList?.list?.forEach {
            val info = InfoEntry()
            // effectType 1 gives kind 2, the entry's type and resourceUrl. Any other value gives
            // kind 10 and stickerUrl. A null URL becomes an empty string.
            val url = if (it.effectType == 1) {
                info.type = it.type
                info.kind = 2
                it.resourceUrl.orEmpty().also {
                    info.typeName = TemplateItem.nameForType(2)
                }
            } else {
                info.kind = 10
                it.stickerUrl.orEmpty().also {
                    info.typeName = TemplateItem.nameForType(10)
                }
            }
            info.icon = it.icon
            info.url = url
            info.key = it.key
            info.name = it.name
            info.id = it.id.toString()
            info.repeatPreview = it.repeatPreview
            info.trackPoint = it.trackPoint
            info.parentId = it.parentId
            info.musicKey = it.musicKey
            items.add(info)
            // items keeps every entry, but childMap is keyed by type name. With three sticker
            // entries, only the last one stays under its key.
            childMap[info.typeName] = info
        }
    }
}
