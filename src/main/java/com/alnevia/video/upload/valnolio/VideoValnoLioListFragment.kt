/*
 * Shows a horizontal list of ValnoLio items fed by a ValnoLioViewModel and broadcasts the tapped
 * item on the "update_follow_shot" EventBus channel. onCreate reads the type from the arguments
 * and copies it into the view model, so the view model's type is set before any load. onCreateView
 * builds the adapter with load-more, and onViewCreated then attaches observers for listData,
 * loadState and the event channel. onResume reloads the first page only while needsRefresh is set,
 * and onDestroyView sets it again. hideContent and showEmptyState switch the screen between blank,
 * list-hidden and empty-layout states while data arrives.
 */
package com.alnevia.video.upload.valnolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import com.alnevia.view.adapter.BaseQuickViewHolder

import app.main.PageTrackingFragment
import app.valnolio.ValnoLioAnalytics
import app.valnolio.ValnoLioDataObserver
import app.valnolio.ValnoLioSelectionObserver
import app.valnolio.ValnoLioStateObserver
import app.valnolio.ui.adapter.ValnoLioAdapter
import app.valnolio.viewmodel.ValnoLioViewModel
import com.alnevia.view.adapter.BaseQuickAdapter
import app.loadmore.view.HorizonLoadMoreView
import common.core.event.EventBus

/**
 * Shows ValnoLio items in a horizontal list. A valnoLioType of 0 reads through loadLocalData;
 * every other value reads through loadData.
 */
class VideoValnoLioListFragment : PageTrackingFragment(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * True until onResume has issued a reload for the current view; onDestroyView resets it, so
     * each newly created view reloads once.
     */
    var needsRefresh = true
    @JvmField var dataDirty = true
    /**
     * Keeps 1 only when the fragment has no arguments at all; onCreate overwrites it otherwise.
     */
    @JvmField var valnoLioType = 1
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: BaseQuickAdapter<ValnoLio, BaseQuickViewHolder>? = null
    @JvmField var viewModel: ValnoLioViewModel? = null
    @JvmField var emptyView: View? = null
    var tipsView: TextView? = null
    var refreshView: ImageView? = null
    @JvmField var selectedShot: ValnoLio? = null

    /**
     * Called by the adapter when the list reaches its end; passes false, where the reload paths in
     * onClick and onResume pass true, and does nothing if the view model is missing.
     */
    override fun onLoadMoreRequested() {
        AppMethodBeat.i(37736)
        if (this.valnoLioType == 0) {
            val valnoLioViewModel = this.viewModel
            if (valnoLioViewModel != null) {
                valnoLioViewModel.loadLocalData(false)
            }
        } else {
            val valnoLioViewModel2 = this.viewModel
            if (valnoLioViewModel2 != null) {
                valnoLioViewModel2.loadData(false)
            }
        }
        AppMethodBeat.o(37736)
    }

    /**
     * Only the refresh button reloads, but the click is reported to SensorsData for any view.
     */
    override fun onClick(v: View?) {
        AppMethodBeat.i(37733)
        if (v?.id == R.id.iv_refresh) {
            // Hides both the list and the empty layout so neither shows until the observers react
            // to the new load.
            hideContent()
            if (this.valnoLioType == 0) {
                val valnoLioViewModel = this.viewModel
                if (valnoLioViewModel != null) {
                    valnoLioViewModel.loadLocalData(true)
                }
            } else {
                val valnoLioViewModel2 = this.viewModel
                if (valnoLioViewModel2 != null) {
                    valnoLioViewModel2.loadData(true)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(37733)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(37715)
        super.onCreate(savedInstanceState)
        val arguments = getArguments()
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "follow_shot_type"
            // select the local path rather than keeping the default 1.
            this.valnoLioType = arguments.getInt("follow_shot_type")
        }
        // Scoped to the fragment, not its view, so the same view model and its data survive view
        // recreation; type is copied only after valnoLioType has been read above.
        val valnoLioViewModel = ViewModelProvider(this).get(ValnoLioViewModel::class.java)
        this.viewModel = valnoLioViewModel
        valnoLioViewModel.type = this.valnoLioType
        AppMethodBeat.o(37715)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(37719)
        val rootView: View? = inflater.inflate(R.layout.fragment_follow_shot_list, container, false)
        if (rootView == null) {
            AppMethodBeat.o(37719)
            return null
        }
        AppMethodBeat.i(37724)
        this.recyclerView = rootView.findViewById<RecyclerView>(R.id.hrv_list)
        this.emptyView = rootView.findViewById<View>(R.id.ll_empty)
        val view = this.emptyView
        // Both lookups go through emptyView, so if ll_empty is absent the refresh button and tips
        // text stay null and no click listener is attached.
        this.refreshView = view?.findViewById<ImageView>(R.id.iv_refresh)
        val view2 = this.emptyView
        this.tipsView = view2?.findViewById<TextView>(R.id.tv_tips)
        val imageView = this.refreshView
        if (imageView != null) {
            imageView.setOnClickListener(this)
        }
        val valnoLioAdapter = ValnoLioAdapter(getContext(), ArrayList<ValnoLio>())
        // The adapter's own empty view is off; showEmptyState shows the fragment's ll_empty layout
        // instead.
        valnoLioAdapter.setUseEmpty(false)
        valnoLioAdapter.loadMoreView = HorizonLoadMoreView(getContext())
        valnoLioAdapter.setEnableLoadMore(true)
        // The load-more listener is registered only if enabling load-more took effect on the line
        // above.
        if (valnoLioAdapter.loadMoreEnabled) {
            valnoLioAdapter.setOnLoadMoreListener(this, valnoLioAdapter.recyclerView)
        }
        valnoLioAdapter.onItemClickListener = this
        this.adapter = valnoLioAdapter
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            recyclerView.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false))
        }
        val recyclerView2 = this.recyclerView
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter)
        }
        AppMethodBeat.o(37724)
        AppMethodBeat.o(37719)
        return rootView
    }

    /**
     * Re-arms the reload so the next onResume after the view is rebuilt fetches fresh data.
     */
    override fun onDestroyView() {
        AppMethodBeat.i(37776)
        this.needsRefresh = true
        super.onDestroyView()
        AppMethodBeat.o(37776)
    }

    /**
     * Example: the first resume reloads and clears the flag; returning from another screen does
     * not reload; after onDestroyView and a new view, the next resume reloads again.
     */
    override fun onResume() {
        AppMethodBeat.i(37773)
        super.onResume()
        if (this.needsRefresh) {
            hideContent()
            if (this.valnoLioType == 0) {
                val valnoLioViewModel = this.viewModel
                if (valnoLioViewModel != null) {
                    valnoLioViewModel.loadLocalData(true)
                }
            } else {
                val valnoLioViewModel2 = this.viewModel
                if (valnoLioViewModel2 != null) {
                    valnoLioViewModel2.loadData(true)
                }
            }
            this.needsRefresh = false
        }
        AppMethodBeat.o(37773)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(37726)
        super.onViewCreated(view, savedInstanceState)
        AppMethodBeat.i(37730)
        val valnoLioViewModel = this.viewModel
        if (valnoLioViewModel != null) {
            // Bound to the view lifecycle, so these observers drop with the view and are re-added
            // by the next onViewCreated without piling up.
            valnoLioViewModel.listData.observe(getViewLifecycleOwner(), ValnoLioDataObserver<Any>(valnoLioViewModel, this))
            valnoLioViewModel.loadState.observe(getViewLifecycleOwner(), ValnoLioStateObserver<Any>(valnoLioViewModel, this))
        }
        // Listens on the same channel that onItemClick posts to, so this fragment also receives
        // its own selections.
        EventBus.get().with<Any>("update_follow_shot").observe(getViewLifecycleOwner(), ValnoLioSelectionObserver<Any>(this))
        AppMethodBeat.o(37730)
        AppMethodBeat.o(37726)
    }

    /**
     * Tracks the title on every tap, but a tap on an item that is already selected stops there and
     * is not posted again.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        AppMethodBeat.i(37738)
        val valnoLio = adapter?.getItem(position) as ValnoLio
        ValnoLioAnalytics.INSTANCE.trackClick(valnoLio.title)
        if (valnoLio.selected) {
            AppMethodBeat.o(37738)
            return
        }
        valnoLio.selected = true
        // Marks the item selected and redraws only that row before broadcasting it.
        adapter?.notifyItemChanged(position)
        EventBus.get().with<Any>("update_follow_shot").postValue(valnoLio)
        AppMethodBeat.o(37738)
    }

    /**
     * Leaves the area blank while a load is in flight; the observers decide what to show next.
     */
    fun hideContent() {
        AppMethodBeat.i(37751)
        val view = this.emptyView
        if (view != null) {
            view.setVisibility(View.GONE)
        }
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE)
        }
        AppMethodBeat.o(37751)
    }

    /**
     * Type 0 swaps in the no-history tip and hides the refresh button; other types keep the
     * layout's own tip text and button.
     */
    fun showEmptyState() {
        AppMethodBeat.i(37764)
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE)
        }
        val view = this.emptyView
        if (view != null) {
            view.setVisibility(View.VISIBLE)
        }
        if (this.valnoLioType == 0) {
            val textView = this.tipsView
            if (textView != null) {
                textView.setText(R.string.follow_shot_no_history)
            }
            val imageView = this.refreshView
            if (imageView != null) {
                // Keeps the button's space in the empty layout.
                imageView.setVisibility(View.INVISIBLE)
            }
        }
        AppMethodBeat.o(37764)
    }

    companion object {
        init {
            AppMethodBeat.i(37785)
            AppMethodBeat.o(37785)
        }
    }
}
