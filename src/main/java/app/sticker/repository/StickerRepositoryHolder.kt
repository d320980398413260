/*
 * Converts a sticker list response into one ResourceGroup keyed by the type-23 tag. Entries of
 * type 1 become source type 2 items that use the sticker URL and ratio type. All other entries
 * become source type 10 items that use the resource URL, and a missing URL is stored as an empty
 * string.
 */
package app.sticker.repository

import app.effects.assetload.AssetInfoItem
import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import bratatro.ui.response.StickerListResponse

object StickerRepositoryHolder {

    fun toResourceGroup(response: StickerListResponse?): ResourceGroup {
        val group = ResourceGroup()
        group.key = TemplateInfo.getTypeTag(23)
        // A null response or a null sticker list leaves the group empty, but it still has its key.
        response?.stickers?.forEach {
            val item = AssetInfoItem()
            val resourceUrl = if (it.type == 1) {
                item.ratioType = it.ratioType
                item.sourceType = 2
                item.childKey = TemplateInfo.getTypeTag(item.sourceType)
                it.stickerUrl.orEmpty()
            } else {
                item.sourceType = 10
                item.childKey = TemplateInfo.getTypeTag(item.sourceType)
                it.resourceUrl.orEmpty()
            }
            item.templateType = it.templateType
            item.resourceUrl = resourceUrl
            item.previewVideo = it.previewVideo
            item.groupId = it.groupId
            item.templateId = it.templateId.toString()
            item.author = it.author
            item.hidden = it.hidden
            item.locked = it.locked
            item.title = it.title
            item.name = it.name
            group.items.add(item)
            // childKey depends only on the source type, so the map holds at most two keys and each
            // later item replaces the earlier one, while items keeps every entry.
            group.itemsByKey[item.childKey] = item
        }
        return group
    }

}
