/*
 * Shows one tab's list of stickers from the StickerStore singleton and sends taps back through it.
 * The fragment registers itself as the store's list listener in onCreate and builds its adapter
 * and RecyclerView in onViewCreated. After that it receives item, selection and loading updates
 * through the listener callbacks, whose adapter calls are skipped until the adapter exists. A tap
 * on an unselected item goes to every select listener of the store with the last tab index
 * received, and may nudge the list with a smooth scroll.
 */
package com.alnevia.video.upload.effects.bratatro

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.BaseFragment
import app.effects.assetload.TemplateInfo
import bratatro.ui.BrataTroChildAdapter
import bratatro.ui.StickerStore
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import kotlin.math.abs
import l.u.a.o_2

class BrataTroChildListFragment() : BaseFragment(), BrataTroChildAdapter.OnChildClickListener, StickerStore.StickerListListener {

    /**
     * Null until onViewCreated, so each callback reaches it through a safe call and does nothing
     * to it before then.
     */
    private var stickerAdapter: BrataTroChildAdapter? = null
    /**
     * Handed to the adapter when it is created and compared with a tapped item's groupId; only
     * onStickersUpdated changes it.
     */
    private var selectedAssetId = ""
    /**
     * Replaced by the tab index of each onStickersUpdated call and passed on with every selection.
     */
    private var tabIndex = 10
    private val centerHelper = o_2()


    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(44933)
        super.onCreate(savedInstanceState)
        // The store holds a single listener property, so a fragment that registers later replaces
        // this one.
        StickerStore.getInstance().listener = this
        AppMethodBeat.o(44933)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(44947)
        val view = inflater.inflate(
            com.funnypuri.client.R.layout.fragment_face_sticker_child_list_layout,
            container, false
        )
        AppMethodBeat.o(44947)
        return view
    }

    override fun onDestroy() {
        AppMethodBeat.i(44937)
        // Clears the listener only if it still points here, so a fragment that registered
        // afterwards keeps getting updates.
        if (StickerStore.getInstance().listener === this) {
            StickerStore.getInstance().listener = null
        }
        super.onDestroy()
        AppMethodBeat.o(44937)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(44967)
        super.onDestroyView()
        AppMethodBeat.o(44967)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(44948)
        super.onViewCreated(view, savedInstanceState)

        AppMethodBeat.i(44953)
        // Built with the id saved so far, so a selection received before the view existed shows at
        // once.
        stickerAdapter = BrataTroChildAdapter(context!!, selectedAssetId)
        stickerAdapter?.run {
            AppMethodBeat.i(44758)
            itemClickCallBack = this@BrataTroChildListFragment
            AppMethodBeat.o(44758)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@BrataTroChildListFragment.context)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = stickerAdapter
        }
        AppMethodBeat.o(44953)

        AppMethodBeat.o(44948)
    }

    override fun onStickersUpdated(tabIndex: Int, list: List<TemplateInfo>?, selectedId: String) {
        AppMethodBeat.i(44942)
        stickerAdapter?.run {
            AppMethodBeat.i(44734)
            // A null or empty list leaves the current items in place; only a non-empty list
            // replaces them.
            if (!list.isNullOrEmpty()) {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
            AppMethodBeat.o(44734)
        }
        // The selection is applied and redrawn even when the item list was kept.
        stickerAdapter?.run {
            AppMethodBeat.i(44741)
            this.selectedId = selectedId
            notifyDataSetChanged()
            AppMethodBeat.o(44741)
        }
        selectedAssetId = selectedId
        this.tabIndex = tabIndex
        // Only a non-null empty list reaches this; a null list skips it.
        if (list != null && list.isEmpty()) {
            (view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager)?.run {
                a1(0)
            }
        }
        AppMethodBeat.o(44942)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        AppMethodBeat.i(44944)
        stickerAdapter?.run {
            AppMethodBeat.i(44746)
            loading = isLoading
            notifyDataSetChanged()
            AppMethodBeat.o(44746)
        }
        AppMethodBeat.o(44944)
    }

    override fun onChildClick(holder: BrataTroChildAdapter.ChildStickerViewHolder, position: Int) {
        AppMethodBeat.i(44958)
        stickerAdapter?.run {
            // Positions outside the item list are ignored.
            items?.getOrNull(position)?.let { item ->
                if (!TextUtils.equals(item.groupId, selectedAssetId)) {
                    val store = StickerStore.getInstance()
                    AppMethodBeat.i(44889)
                    for (selectListener in store.selectListeners) {
                        selectListener.onStickerSelected(tabIndex, item)
                    }
                    AppMethodBeat.o(44889)
                    // Null when the tapped row is not laid out at the moment, and then no scroll
                    // happens.
                    val itemVIew =
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForLayoutPosition(
                            position
                        )
                        ?.itemView
                    val manager = requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager
                    if (manager != null && itemVIew != null) {
                        // Scroll towards the snap position only when the clicked item is far from it
                        val dxdy = centerHelper.c(manager, itemVIew)
                        // Example: a 1000 px list with 100 px rows gives a threshold of 400, so an
                        // offset of 500 scrolls by 250 px vertically, half the offset, plus the
                        // full horizontal part.
                        val dy = requireView().findViewById<RecyclerView>(R.id.recyclerView).height / 2 - itemVIew.height
                        val offset = (dxdy[1])
                        if (abs(offset) > dy) {
                            (requireView().findViewById<RecyclerView>(R.id.recyclerView)).smoothScrollBy(dxdy[0], dxdy[1] / 2)
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(44958)
    }
}
