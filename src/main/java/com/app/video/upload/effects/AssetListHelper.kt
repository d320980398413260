package com.app.video.upload.effects

import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import app.status.LanguageSettings

object AssetListHelper {

    /**
     * The super-zoom templates (type 13) of the server's group, in its order: each keyed by the
     * item's id, its folder named by the item's key. A template that the cached list holds with
     * the same package keeps its download and install state. An empty group gives an empty list.
     */
    @JvmStatic
    fun refreshList(group: ResourceGroup, cached: List<TemplateInfo>): List<TemplateInfo> {
        val byId = cached.associateBy { it.templateId }
        return group.items.mapIndexed { index, item ->
            TemplateInfo.fromEntity(13, item, index, LanguageSettings.getLanguage()).apply {
                templateId = item.id
                groupId = item.key
                iconUrl = item.icon
                byId[templateId]?.takeIf { it.resourceUrl == resourceUrl }?.let { old ->
                    templateType = old.templateType
                    author = old.author
                    status = old.status
                }
            }
        }
    }
}
