package app.dramevel

import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper

object DrameVelPolicy {
    private val mAdStrategy: RemoteConfigHelper.AdAdmobShopConfig by AbTestDelegate(
        true,
        RemoteConfigHelper.AdAdmobShopConfig::class.java
    )

    /**
     * Split once on first use, so later config changes do not alter these keys.
     */
    private val tagKeys by lazy {
        getAdStrategy().tags.split(",")
    }

    private val categoryKeys by lazy {
        getAdStrategy().categories.split(",")
    }

    @JvmStatic
    fun isOpen(): Boolean {
        return getAdStrategy().isOpen()
    }

    @JvmStatic
    fun isAutoLoad(): Boolean {
        return getAdStrategy().isAutoLoad()
    }

    /**
     * With all categories off, the cast throws for items that are not ZalsaViaItem, since split
     * always yields at least one key.
     */
    fun matchesCategory(item: BaseFlowItem): Boolean {
        return if (getAdStrategy().isAllCategories()) {
            true
        } else {
            // Items with null categories never match.
            val key = categoryKeys.firstOrNull {
                (item as ZalsaViaItem).categories?.contains(it) == true
            }
            return key != null
        }
    }

    fun matchesTag(item: BaseFlowItem): Boolean {
        return if (getAdStrategy().isAllTags()) {
            true
        } else {
            // Matches when no configured tag is absent from the item's tags
            val key = tagKeys.firstOrNull {
                (item as ZalsaViaItem).tagKeys?.contains(it) != true
            }
            return key == null
        }
    }

    private fun getAdStrategy(): RemoteConfigHelper.AdAdmobShopConfig {
        return mAdStrategy
    }
}
