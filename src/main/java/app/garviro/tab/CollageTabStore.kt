/*
 * Keeps collage lists per tab key in one process-wide instance obtained from getInstance().
 * setTabData copies a non-empty list into the TabData held for a key, reusing that object, and can
 * notify the listener. currentTab() returns the entry for currentIndex, so callers store data and
 * set currentIndex to the same key, as CollageListFragment.onCoverClicked does.
 */
package app.garviro.tab

import android.util.SparseArray
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

/**
 * Store collage tab data and current selected one.
 */
class CollageTabStore {

    /**
     * Holds one tab's page number and list. equals and hashCode use both fields.
     */
    class TabData(
        var currentPage: Int,
        var data: MutableList<VideoGarviRoBean>
    ) {
        constructor() : this(0, ArrayList())

        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(45948)
            if (this === other) {
                AppMethodBeat.o(45948)
                return true
            }
            if (other !is TabData) {
                AppMethodBeat.o(45948)
                return false
            }
            if (currentPage != other.currentPage) {
                AppMethodBeat.o(45948)
                return false
            }
            val equal: Boolean = data == other.data
            AppMethodBeat.o(45948)
            return equal
        }

        override fun hashCode(): Int {
            AppMethodBeat.i(45940)
            var i = currentPage
            // Example: page 2 gives 62 + data.hashCode().
            i = 31 * i + data.hashCode()
            AppMethodBeat.o(45940)
            return i
        }

        override fun toString(): String {
            AppMethodBeat.i(45932)
            val sb = StringBuilder()
            sb.append("VideoGarviRoTabDataInfo(currentPage=")
            sb.append(currentPage)
            sb.append(", data=")
            val s = sb.append(data).append(')').toString()
            AppMethodBeat.o(45932)
            return s
        }
    }
    interface OnTabDataChangedListener {
        fun onTabDataChanged(type: Int, list: List<VideoGarviRoBean>)
    }

    // 保存当前的数据
    private val tabs = SparseArray<TabData>()
    /**
     * Starts at -1, so currentTab() returns null until a caller sets an index that has stored
     * data, unless data was stored under -1.
     */
    var currentIndex: Int = -1

    var listener: OnTabDataChangedListener? = null

    fun setTabData(key: Int, info: TabData, notify: Boolean = false) {
        AppMethodBeat.i(46023)
        // Empty input is ignored, so an existing tab keeps its previous list.
        if (info.data.isEmpty()) {
            AppMethodBeat.o(46023)
            return
        }

        // Each key gets one TabData that is afterwards updated in place, so a reference returned
        // by currentTab() sees later updates.
        val tab = tabs[key] ?: TabData().apply { tabs.put(key, this) }
        // Elements are copied across; the caller's list object is not retained.
        tab.data.clear()
        tab.data.addAll(info.data)
        tab.currentPage = info.currentPage

        if (notify) {
            // The stored page number is passed as the first argument.
            listener?.onTabDataChanged(tab.currentPage, tab.data)
        }
        AppMethodBeat.o(46023)
    }

    fun currentTab(): TabData? {
        AppMethodBeat.i(46030)
        val tab = tabs[currentIndex]
        AppMethodBeat.o(46030)
        return tab
    }

    fun setKey(key: String) {
        AppMethodBeat.i(45992)
        AppMethodBeat.o(45992)
    }


    companion object {
        fun getInstance(): CollageTabStore {
            AppMethodBeat.i(46018)
            val store = lazyStore.value
            AppMethodBeat.o(46018)
            return store
        }

        /**
         * The SYNCHRONIZED lazy creates the store at most once, even when several threads call
         * getInstance() first.
         */
        private val lazyStore: Lazy<CollageTabStore> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                AppMethodBeat.i(46064)
                AppMethodBeat.i(46059)
                val store = CollageTabStore()
                AppMethodBeat.o(46059)
                AppMethodBeat.o(46064)
                store }
    }
}
