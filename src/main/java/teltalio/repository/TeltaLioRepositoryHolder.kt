/*
 * Turns a parsed remote list into a ResourceGroup keyed by the type-13 tag, with one AssetInfoItem
 * per entry.
 */
package teltalio.repository

import app.effects.assetload.AssetInfoItem
import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioList

object TeltaLioRepositoryHolder {

    fun toResourceGroup(teltaLioList: TeltaLioList?): ResourceGroup {
        val group = ResourceGroup()
        // Same type number that TeltaLioListRequest and loadLocal use.
        group.key = TemplateInfo.getTypeTag(13)
        // A null list or a null inner list produces an empty group rather than failing.
        teltaLioList?.list?.forEach { item ->
            val info = AssetInfoItem()
            info.icon = item.icon
            info.resourceUrl = item.resourceUrl
            info.key = item.key
            info.name = item.name
            info.id = item.id.toString()
            info.trackPoint = item.trackPoint
            // Every item gets the same fixed category.
            info.category = "ffff_teltalio"
            group.items.add(info)
        }
        return group
    }
}
