package com.alnevia.video.upload.effects.asset

import android.content.Context
import app.effect.asset.TemplateItem

/** Effect assets the record screen starts with. */
object NvAssetManager {
    /** Asset type of a plain recorded clip, the only type the record fragment records into. */
    private const val ASSET_TYPE_RECORD = 15

    /**
     * The built-in parent effect used before the user picks one: plain recording. The context is
     * not needed for the built-in list.
     */
    @JvmStatic
    fun getDefaultParentEffectList(context: Context?): List<TemplateItem> {
        val item = TemplateItem()
        item.assetType = ASSET_TYPE_RECORD
        return listOf(item)
    }
}
