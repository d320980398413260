/*
 * Loads the makeup list from the repository and copies each entry into a new AssetInfoItem. Each
 * item goes into a fresh ResourceGroup tagged with TemplateInfo's type tag for 23. A null body or
 * a null list yields an empty group rather than an error.
 */
package app.beauty.tab.filter

import app.effects.assetload.AssetInfoItem
import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import app.makeup.sync.model.MakeupList

suspend fun syncRemoteSuspend(
    repository: MakeupListRequest,
    loadFirst: Boolean
): ResourceGroup {
    val result = repository.loadRemote(loadFirst)
    val makeupList: MakeupList? = result.data
    val response = ResourceGroup()
    response.typeTag = TemplateInfo.getTypeTag(23)
    if (makeupList != null) {
        makeupList.list?.forEach { item ->
            val info = AssetInfoItem()
            info.icon = item.icon
            info.resourceUrl = item.resourceUrl
            info.key = item.key
            info.name = item.name
            // Numeric ids become strings here.
            info.id = item.id.toString()
            info.trackPoint = item.trackPoint
            info.musicKey = item.musicKey
            // Every converted item gets this same fixed source value.
            info.source = "ffff_makeup"
            response.items.add(info)
        }
    }
    return response
}
