/*
 * Shows a scrolling feed inside a fragment and loads it through a FollowPresenter. A lazily built
 * ZalsaViaView is configured with a light load-more footer and a dark empty view, then placed into
 * the inflated layout. The presenter from createPresenter is attached to that view, and loadData
 * is called while the view is being created. createFlowView hands back the same view instance.
 * lazyLoad later scrolls the list to the top and refreshes it, but only while the fragment is
 * added.
 */
package com.alnevia.homepage.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.funnypuri.client.R
import com.alnevia.view.DarkDefaultEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.flowview.BaseFragment
import com.alnevia.view.flowview.ZalsaViaView

import app.core.flow.mvp.presenter.BasePresenter
import app.core.flow.mvp.presenter.FlowPresenter
import app.core.flow.mvp.view.BaseView
import app.core.flow.mvp.view.FlowView
import app.core.flow.widget.loadmore.LoadMoreView
import app.core.flow.widget.loadmore.SimpleLoadMoreView
import app.core.follow.FollowHelper
import app.core.follow.FollowPresenter

class FollowVideoFragment : BaseFragment() {
    /**
     * Built on first access and then kept for the life of the fragment. Every later onCreateView
     * reuses this same view instead of building a new one.
     */
    private val flowView by lazy {
        ZalsaViaView(activity, ZalsaViaView.Config()
            .apply {
                pageId = 1
                sceneId = 2
                loadMoreView = createLoadMoreView()
                // activity is read when the lazy block first runs. If it is null at that moment,
                // createEmptyView returns null and the config gets no empty view.
                emptyView = createEmptyView(activity)
                needLocalRem = true
            }
        )
    }

    override fun lazyLoad() {
        refreshFlow()
    }

    override fun createPresenter(): BasePresenter {
        return newPresenter()
    }

    override fun createFlowView(): BaseView {
        return getZalsaViaView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_follow_video, null) as ViewGroup
        (flowView.parent as? ViewGroup)?.removeView(flowView)
        view.addView(flowView)
        (presenter as FlowPresenter).apply {
            flowView.attachPresenter(this)
        }
        FollowHelper.getInstance()
        flowView.setScrollEventIdForAutoScroll("ssss_follow")
        (presenter as FollowPresenter).apply {
            loadData()
        }
        return view
    }

    private fun newPresenter(): FollowPresenter {
        return FollowPresenter()
    }

    private fun getZalsaViaView(): FlowView {
        return flowView
    }

    private fun createLoadMoreView(): LoadMoreView {
        return object : SimpleLoadMoreView(context) {
            override fun getLayoutId(): Int {
                return R.layout.news_flow_load_more_light
            }
        }
    }

    private fun createEmptyView(context: Context?): DefaultEmptyView? {
        return context?.let { DarkDefaultEmptyView(it) }
    }

    private fun refreshFlow() {
        // lazyLoad can fire when the fragment is not attached. In that case the list is left
        // untouched.
        if (!isAdded) return
        flowView.scrollToTop()
        flowView.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
