/*
 * Shows search results for one tab of a search screen in a paged list, with a SearchPresenter
 * doing the loading. newInstance packs the tab type, query, source and way into the fragment
 * arguments, and onCreate copies them onto the presenter. The presenter from createPresenter must
 * exist by then, or the safe calls skip every assignment. If the hosting context implements
 * SearchResultListener, onAttach captures it and onViewCreated hands it to the presenter. Only the
 * tab with type 0 loads as soon as it is created and has load-more turned off; other tabs page and
 * wait for refreshData.
 */
package com.alnevia.search

import android.content.Context
import android.os.Bundle
import android.view.View
import app.core.base.adapter.BaseAdapter2
import app.core.search.FollowActionObserver
import app.core.search.SearchPresenter
import app.core.search.adapter.SearchResultAdapter
import app.core.search.model.SearchData
import com.funnypuri.client.R
import com.alnevia.msgcenter.mvp.BaseRefreshFragment
import com.alnevia.view.adapter.BaseQuickViewHolder

class SearchResultFragment : BaseRefreshFragment<SearchPresenter, SearchData>() {
    /**
     * Kept so the fragment can set search fields and trigger loads later; it stays null until
     * createPresenter runs.
     */
    private var presenter: SearchPresenter? = null
    private var listener: SearchResultListener? = null

    companion object {
        fun newInstance(
            tabType: Int,
            queryText: String,
            source: String?,
            way: String?
        ): SearchResultFragment {
            return SearchResultFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab_type", tabType)
                    putString("search_text", queryText)
                    putString("search_source", source)
                    putString("search_way", way)
                }
            }
        }
    }

    override fun createPresenter(): SearchPresenter {
        presenter = SearchPresenter()
        return presenter as SearchPresenter
    }

    override fun createAdapter(): BaseAdapter2<SearchData, BaseQuickViewHolder> {
        return SearchResultAdapter(context!!, ArrayList())
    }

    /**
     * Reads the tab type stored in onCreate, so this is false when there is no presenter or the
     * argument was missing (-1).
     */
    override fun shouldLoadOnCreate() = presenter?.tabType == 0

    override fun isRefreshEnabled(): Boolean = false

    /**
     * Asks the presenter to load with flag true; does nothing if no presenter has been created
     * yet.
     */
    fun refreshData() {
        presenter?.loadData(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchResultListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val tabType = args.getInt("tab_type", -1).also {
                presenter?.tabType = it
                setLoadMoreEnabled(it != 0)
            }
            val type = when (tabType) {
                0 -> "all"
                1 -> "user"
                2 -> "topic"
                else -> ""
            }
            presenter?.searchType = type
            presenter?.searchSource = args.getString("search_source", "")
            presenter?.searchWay = args.getString("search_way", "")
            presenter?.searchText = args.getString("search_text", "")
        }

        f0.a.e.a_2.g.a.a("follow_action").a(this, FollowActionObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView.setEmptyContent(0, R.string.search_no_result)
        presenter?.listener = listener
    }

    interface SearchResultListener {
        fun onSearchTabSelected(position: Int)
    }
}
