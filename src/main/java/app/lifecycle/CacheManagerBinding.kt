package app.lifecycle

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The views of the storage screen (activity_cache_manager): one row per clearable category, each
 * with its layout, title, description, size and clear button.
 */
class CacheManagerBinding(
    @JvmField val clearAllBtn: Button,
    @JvmField val cacheTv: TextView,
    @JvmField val clearAll: RelativeLayout,
    @JvmField val clearAllTv: TextView,
    @JvmField val clearCacheBtn: Button,
    @JvmField val clearCacheTv: TextView,
    @JvmField val clearCache: RelativeLayout,
    @JvmField val clearCacheSize: TextView,
    @JvmField val clearDraftBtn: Button,
    @JvmField val clearDraftTv: TextView,
    @JvmField val clearDraft: RelativeLayout,
    @JvmField val clearDraftSize: TextView,
    @JvmField val clearDraftTitleTv: TextView,
    @JvmField val clearAllSize: TextView,
    @JvmField val clearToolBtn: Button,
    @JvmField val clearTool: RelativeLayout,
    @JvmField val clearToolSize: TextView,
    @JvmField val clearToolTitleTv: TextView,
    @JvmField val clearToolTv: TextView,
    @JvmField val clearVideoCacheBtn: Button,
    @JvmField val clearVideoCache: RelativeLayout,
    @JvmField val clearVideoCacheTitleTv: TextView,
    @JvmField val clearVideoCacheTv: TextView,
    @JvmField val clearVideoCacheSize: TextView,
    @JvmField val root: LinearLayout,
)
