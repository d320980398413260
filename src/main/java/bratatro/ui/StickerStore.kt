package bratatro.ui

import app.effects.assetload.TemplateInfo

/**
 * 素材数据的管理类 Sticker list manager class.
 */
class StickerStore {

    companion object {
        /**
         * One shared instance, created on first access. SYNCHRONIZED means concurrent first calls
         * build it only once.
         */
        val instance: StickerStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StickerStore() }
    }

    /** 表情包数据列表 Stickers list. */
    @JvmField val stickers = mutableListOf<TemplateInfo>()

    private val observers = mutableListOf<StickerItemListener>()

    // 表情数据更新的时候获取表情数据的回调 callback for sticker data update.
    var listener: StickerListListener? = null

    @JvmField var loadStartTime = 0L
    /** When a list of templates was last refreshed from the server (the super-zoom strip's). */
    @JvmField var lastRefreshTime = 0L
    var loadEndTime = 0L
    var lastReportTime = 0L
    var reportCount = 0L

    /**
     * 监听素材数据数据更新 / Listen to data update of stickers.
     */
    fun addObserver(observer: StickerItemListener) {
        // Duplicate registrations are ignored, so each observer appears at most once.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * 取消监听素材数据数据更新 / Cancel listening to data update of stickers.
     */
    fun removeObserver(observer: StickerItemListener) {
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    /**
     * 更新素材列表 Update sticker list.
     */
    fun updateStickers(type: Int, list: List<TemplateInfo>?, tag: String?) {
        // Clears first, so a null list leaves stickers empty and the listener is still notified.
        stickers.clear()
        if (list != null) {
            stickers.addAll(list)
        }

        // The listener gets the live stickers list, not a copy. The next updateStickers call
        // changes what it holds.
        listener?.onStickersUpdated(type, stickers, tag)
    }

    /**
     * 正在加载中 Loading data.
     */
    fun notifyLoading(loading: Boolean) {
        listener?.onLoadingChanged(loading)
    }

    /**
     * 素材列表状态监听 Observe sticker list state.
     */
    interface StickerListListener {
        /**
         * 加载数据更新 / Sticker data update.
         */
        fun onStickersUpdated(type: Int, changedStickers: List<TemplateInfo>, tag: String?)

        /**
         * 正在加载中 Loading data.
         */
        fun onLoadingChanged(loading: Boolean)
    }

    /**
     * 素材变化监听 Observe sticker state changed.
     */
    interface StickerItemListener {

        /**
         * 素材状态变化 Sticker state changed.
         */
        fun onItemChanged(position: Int, data: TemplateInfo)
    }
}
