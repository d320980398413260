/*
 * Shows one category's sticker assets in a vertical RecyclerView and reports the user's pick. In
 * onCreate it registers itself as FaceStickerManager's listener. The manager then pushes loaded
 * items, the selected category and the loading flag in through onItemsLoaded and onLoadingChanged,
 * which reach the adapter only after onViewCreated has built it. A click comes back through
 * onItemClick, which informs every selection listener held by the manager and may smooth-scroll
 * the row.
 */
package com.mi.globalTrendNews.video.upload.effects.bratatro

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.t.a.u
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.common.core.BaseFragment
import app.common.core.utils.PermissionUtils
import app.common.core.video.upload.effects.model.AssetInfo
import app.common.core.video.upload.effects.sticker.FaceStickerChildAdapter
import app.common.core.video.upload.effects.sticker.FaceStickerManager
import kotlin.math.abs

class BrataTroChildListFragment : BaseFragment(),
    FaceStickerChildAdapter.ItemClickListener,
    FaceStickerManager.Listener {

    private val snapHelper = u()
    /**
     * This is the tab type handed to the selection listeners. It starts at 10 and is replaced on
     * each onItemsLoaded call.
     */
    private var tabType = 10

    private var adapter: FaceStickerChildAdapter? = null

    /**
     * This is the id of the selected entry, and a click on an asset with this same id is ignored.
     * The value is passed to the adapter when the adapter is created.
     */
    private var categoryId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager holds a single listener, so registering here replaces any earlier one.
        // onDestroy sets it to null only while this fragment is still the one registered.
        FaceStickerManager.instance().listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.funnypuri.client.R.layout.fragment_face_sticker_child_list_layout, container, false)
    }

    override fun onDestroy() {
        if (FaceStickerManager.instance().listener === this) {
            FaceStickerManager.instance().listener = null
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        adapter =
            FaceStickerChildAdapter(requireContext(), categoryId).apply {
                clickListener = this@BrataTroChildListFragment
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onItemClick(holder: FaceStickerChildAdapter.ChildViewHolder, position: Int) {
        // The asset is null when the adapter or its item list is missing, or when getOrNull
        // returns null for this position.
        val asset = adapter?.items?.let { list ->
            PermissionUtils.getOrNull(
                list,
                position
            )
        }
        if (asset != null && !TextUtils.equals(asset.id, categoryId)) {
            for (listener in FaceStickerManager.instance().selectionListeners) {
                listener.onItemSelected(tabType, asset)
            }

            // The row's view is found only if a holder is laid out at this position; if none is,
            // no scroll happens.
            var view: View? = null
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .findViewHolderForLayoutPosition(position)
                ?.let {
                    view = it.itemView
                }

            val layoutManager =
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager
            if (layoutManager != null && view != null) {
                // Scroll toward the snap position only when the item is far from it.
                val offset = snapHelper.calculateDistanceToFinalSnap(layoutManager, view!!)!!
                // The threshold is half the list height minus the row height. For example, a 1000
                // px list and a 100 px row give 400. A vertical offset of 500 then scrolls by 250,
                // half the distance, while an offset of 300 scrolls nothing.
                val viewCenterY = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    .height / 2 - view!!.height

                if (abs(offset[1]).compareTo(viewCenterY) > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .smoothScrollBy(offset[0], offset[1] / 2)
                }
            }
        }
    }

    override fun onItemsLoaded(type: Int, items: List<AssetInfo>?, category: String?) {
        // A null or empty list keeps the current items. The selected id is still updated below,
        // and categoryId and tabType are stored even before any adapter exists.
        if (adapter != null && !items.isNullOrEmpty()) {
            adapter!!.items.clear()
            adapter!!.items.addAll(items)
            adapter!!.notifyDataSetChanged()
        }
        if (adapter != null) {
            adapter!!.selectedId = category
            adapter!!.notifyDataSetChanged()
        }
        this.categoryId = category
        this.tabType = type
        // Only a non-null empty list reaches this call; a null list does not.
        if (items?.isEmpty() == true) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager
                ?.k(0)
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        // This does nothing before onViewCreated, while the adapter is still null.
        adapter?.let {
            it.isLoading = loading
            it.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
