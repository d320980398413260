/*
 * Runs the search entry screen, where the edit box and the back, search and clear buttons share
 * listeners and a history list sits below. History lives in one SearchHistory object: onResume
 * pushes it into HistoryAdapter, performSearch reorders it before routing to the results page, and
 * onPause saves it as JSON. An impression event with the source and the history size is sent once
 * on create.
 */
package com.alnevia.search

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportManager
import app.report.ReportRequest
import app.search.ClearButtonWatcher
import app.search.FocusEditRunnable
import app.search.SearchButtonClickListener
import app.search.SearchEditorActionListener
import app.search.SearchHistory
import app.search.SearchHistoryClearListener
import app.search.SearchHistoryItemClickListener
import app.search.SearchItemRemoveListener
import app.search.adapter.HistoryAdapter
import app.util4.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity

class SearchActivity : BaseSwipeBackToolbarActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField
    var source: String = ""
    var historyAdapter: HistoryAdapter? = null
    /**
     * Owns both the history list and the preferences it is saved to; the adapter, the report,
     * performSearch and onPause all read from this one instance.
     */
    val history: SearchHistory = SearchHistory()

    override fun onCreate(icicle: Bundle?) {
        AppMethodBeat.i(53388)
        super.onCreate(icicle)
        // Injection runs before the report below reads source, and before initContent wires the
        // views.
        ARouter.getInstance().inject(this)
        supportActionBar?.hide()
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setToolbarColor(R.color.toolbar_bg_color)
        initContent()

        // search page impression event
        val params = HashMap<String, String>()
        params["source"] = source
        // A null history list yields the text "null" here, since the safe call gives null and
        // toString is then called on that null.
        params["history"] = history.searchHistory?.size.toString()
        val event = ReportRequest(
            "imp_search", params, null, null, null, null, null, null,
            false, false, true, ReportManager.getInstance().realTimeReport, false, false
        )
        event.cacheable = false
        event.report()

        AppMethodBeat.o(53388)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_search
    }

    override fun onPause() {
        AppMethodBeat.i(53404)
        super.onPause()
        // persist the search history
        history.preferences?.putString("search_all", JsonUtils.toJson(history.searchHistory))
        AppMethodBeat.o(53404)
    }

    override fun onResume() {
        AppMethodBeat.i(53402)
        super.onResume()
        // Requires a non-null history list, as the !! throws otherwise; reloading here shows
        // entries that performSearch added before the results page opened.
        historyAdapter?.setData(history.searchHistory!!)
        updateHistoryVisibility()
        AppMethodBeat.o(53402)
    }

    private fun initContent() {
        AppMethodBeat.i(53397)
        val editText: EditText = findViewById(R.id.edit_query)
        val backView = findViewById<View>(R.id.ic_back_light)
        val searchView = findViewById<View>(R.id.iv_search)
        val clearView = findViewById<View>(R.id.iv_clear)

        editText.setOnEditorActionListener(SearchEditorActionListener(editText, this))
        editText.addTextChangedListener(ClearButtonWatcher(clearView))
        SearchButtonClickListener(this, editText).let {
            backView.setOnClickListener(it)
            searchView.setOnClickListener(it)
            clearView.setOnClickListener(it)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        historyAdapter = HistoryAdapter(this, R.layout.item_search_history)
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.item_search_history_clear, null)
        headerView.setOnClickListener(
            SearchHistoryClearListener(this)
        )
        historyAdapter?.addHeaderView(headerView, -1, LinearLayout.VERTICAL)
        recyclerView.adapter = historyAdapter
        historyAdapter?.childClickListener = SearchItemRemoveListener(this)
        historyAdapter?.itemClickListener =
            SearchHistoryItemClickListener(this, editText)
        // Posted so the focus request runs after the current main-thread work, once onCreate has
        // returned.
        Handler().post(FocusEditRunnable(editText))
        AppMethodBeat.o(53397)
    }

    fun updateHistoryVisibility() {
        AppMethodBeat.i(53411)
        val emptyView = historyAdapter?.emptyView
        if (emptyView != null) {
            // A missing items list counts as not empty, since null == true is false.
            val isEmpty = historyAdapter?.items?.isEmpty() == true
            // So the emptyView is hidden when there are no items and shown otherwise; without an
            // adapter or an emptyView nothing changes.
            emptyView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        AppMethodBeat.o(53411)
    }

    fun performSearch(query: String, searchWay: String) {
        AppMethodBeat.i(53409)
        // move the query to the top, keeping at most 10 entries
        val searchHistory = history.searchHistory
        if (searchHistory != null) {
            // Example: with [a, b, c], searching b removes b and then inserts it, giving [b, a,
            // c]; a new query on a full list of 10 drops index 9 first, so the size stays 10.
            if (searchHistory.contains(query)) {
                searchHistory.remove(query)
            } else if (searchHistory.size == 10) {
                searchHistory.removeAt(9)
            }
            searchHistory.add(0, query)
        }
        updateHistoryVisibility()
        ARouter.getInstance().build("/app/search/result")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .withString("search_text", query)
            .withString("source", source)
            .withString("search_way", searchWay)
            .navigation(this)
        AppMethodBeat.o(53409)
    }
}
