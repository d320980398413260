/*
 * Runs a music search screen whose text box switches between a list of past queries and a list of
 * live matches. Empty text shows the history from historyState. Other text hides it and, for a new
 * non-blank query, cancels the previous coroutine and starts updateMatchList in the view's
 * lifecycle scope. Submitting from the keyboard or the search icon goes through performSearch.
 * That method moves the query to the front of the history, removes this fragment and adds a
 * MusicListFragment on the activity's back stack. The history is written out as JSON on every
 * onPause.
 */
package com.alnevia.video.upload.effects.music.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.PageTrackingFragment
import app.core.search.history.HistoryAdapter
import app.music.edit.MusicReport
import app.music.history.MusicListFragment
import app.music.search.listener.ClearHistoryClickListener
import app.music.search.listener.FocusAndShowKeyboardRunnable
import app.music.search.listener.HistoryItemClickListener
import app.music.search.listener.HistoryRemoveClickListener
import app.music.search.listener.MusicMatchAdapter
import app.music.search.listener.MusicMatchItemClickListener
import app.music.search.listener.SearchHistory
import app.music.search.listener.updateMatchList
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity
import app.util4.JsonUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MusicSearchFragment : PageTrackingFragment(), View.OnClickListener,
    TextView.OnEditorActionListener, TextWatcher {
    /**
     * Kept across view recreation, so onCreateView returns the same tree instead of inflating it
     * again.
     */
    var rootView: ViewGroup? = null
    var historyList: RecyclerView? = null
    @JvmField
    var searchEdit: EditText? = null
    var searchIcon: ImageView? = null
    var clearIcon: ImageView? = null
    var cancelText: TextView? = null

    var matchList: RecyclerView? = null
    @JvmField
    var historyPopup: HistoryAdapter? = null
    @JvmField
    var matchAdapter: MusicMatchAdapter? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * A trimmed query equal to this is not searched again; it starts empty.
     */
    var lastQuery: String = ""
    /**
     * Created on first use through HistoryStateFactory, then shared by the history list, the
     * impression reports, performSearch and the save in onPause.
     */
    val historyState by lazy(HistoryStateFactory)
    /**
     * Holds the running match lookup so that a newer query can cancel it.
     */
    var searchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(43683)
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.music_search_layout,
                container,
                false
            ) as ViewGroup?
        } else {
            // A reused root may still be attached to the container of the previous view. Android
            // throws when adding a view that already has a parent, so it is detached first.
            val parent = rootView?.parent
            if (parent != null) {
                (parent as? ViewGroup)?.removeView(rootView)
            }
        }
        // Also runs for a reused root, so listeners, adapters and focus are set up again on each
        // view creation.
        initViews()
        AppMethodBeat.o(43683)
        return rootView
    }

    override fun onPause() {
        AppMethodBeat.i(43755)
        super.onPause()
        val state = historyState
        AppMethodBeat.i(43652)
        // Saved under the key search_all, and only when prefs exists.
        state.prefs?.putString("search_all", JsonUtils.toJson(state.history))
        AppMethodBeat.o(43652)
        AppMethodBeat.o(43755)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(43750)
        super.onDestroyView()
        (activity as? MusicSelectActivity)?.hideKeyboard()
        AppMethodBeat.i(43776)
        viewCache.clear()
        AppMethodBeat.o(43776)
        AppMethodBeat.o(43750)
    }

    private fun initViews() {
        AppMethodBeat.i(43688)
        AppMethodBeat.i(43696)
        searchEdit = rootView?.findViewById(R.id.music_search_edt)
        clearIcon = rootView?.findViewById(R.id.iv_clear)
        cancelText = rootView?.findViewById(R.id.cancel_tv)
        historyList = rootView?.findViewById(R.id.music_search_history_rv)
        matchList = rootView?.findViewById(R.id.music_search_match_rv)
        searchIcon = rootView?.findViewById(R.id.iv_search)
        searchEdit?.setOnEditorActionListener(this)
        // Removing first keeps a reused EditText from getting this watcher twice, which would run
        // onTextChanged twice per edit.
        searchEdit?.removeTextChangedListener(this)
        searchEdit?.addTextChangedListener(this)
        searchIcon?.setOnClickListener(this)
        clearIcon?.setOnClickListener(this)
        cancelText?.setOnClickListener(this)
        AppMethodBeat.o(43696)
        initRecordList()
        initMatchList()
        requestSearchFocus()
        AppMethodBeat.o(43688)
    }

    private fun initRecordList() {
        AppMethodBeat.i(43706)
        context?.let { context ->
            historyPopup = HistoryAdapter(context, R.layout.item_music_search_history)
            val headerView = LayoutInflater.from(context).inflate(R.layout.item_search_history_clear, null)
            val headerTitle = headerView?.findViewById<TextView>(R.id.clear_tv)
            headerTitle?.text = getString(R.string.music_search_clear_text)
            headerView.setOnClickListener(ClearHistoryClickListener(this@MusicSearchFragment))
            // The header row carries the clear-history action. Removing single entries and tapping
            // entries go to the two listeners set below.
            historyPopup?.addHeader(headerView, -1, 1)
            historyList?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            historyList?.adapter = historyPopup
            historyPopup?.childClickListener = HistoryRemoveClickListener(this)
            historyPopup?.itemClickListener = HistoryItemClickListener(this)
        }
        AppMethodBeat.o(43706)
    }

    private fun initMatchList() {
        AppMethodBeat.i(43711)
        context?.let { context ->
            matchAdapter = MusicMatchAdapter(context)
            matchAdapter?.onItemClickListener = MusicMatchItemClickListener(this)
            matchList?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            matchList?.adapter = matchAdapter
        }
        AppMethodBeat.o(43711)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        AppMethodBeat.i(43717)
        // Only the keyboard's search action is consumed. It returns true even for empty text, in
        // which case nothing is searched. Each return path closes the AppMethodBeat.i opened
        // above.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = searchEdit?.text.toString()
            if (!TextUtils.isEmpty(query)) {
                performSearch(query, "input")
            }
            AppMethodBeat.o(43717)
            true
        } else {
            AppMethodBeat.o(43717)
            false
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        AppMethodBeat.i(43729)
        // Null or empty text, including after the clear icon is tapped, brings back the history
        // list and reports its size, or 0 when the history is null.
        if (s.isNullOrEmpty()) {
            clearIcon?.visibility = View.GONE
            historyList?.visibility = View.VISIBLE
            matchList?.visibility = View.GONE
            historyPopup?.updateData(historyState.history)
            MusicReport.impAudioSearch(historyState.history?.size ?: 0)
        } else {
            clearIcon?.visibility = View.VISIBLE
            historyList?.visibility = View.GONE
            matchList?.visibility = View.VISIBLE
            // The text is trimmed, so input such as two spaces switches to the match list but
            // starts no lookup and leaves that list's contents as they were.
            val query = s.toString().trim()
            AppMethodBeat.i(43739)
            // A lookup starts only for a new non-blank query while the fragment is visible. The
            // match list is emptied first and the old job is cancelled. The new job is tied to the
            // view lifecycle, so it ends with the view.
            if (query.isNotEmpty() && query != lastQuery && isVisible) {
                matchAdapter?.setNewData(mutableListOf())
                searchJob?.cancel()
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    updateMatchList(query)
                }
            }
            AppMethodBeat.o(43739)
        }
        AppMethodBeat.o(43729)
    }

    override fun onClick(v: View?) {
        AppMethodBeat.i(43724)
        when (v?.id) {
            R.id.iv_search -> {
                val query = searchEdit?.text.toString()
                if (!TextUtils.isEmpty(query)) {
                    performSearch(query, "input")
                    MusicReport.clickMusicSearch("image")
                }
            }
            R.id.iv_clear -> {
                MusicReport.clickMusicSearch("close")
                // Setting empty text fires onTextChanged, which restores the history list.
                searchEdit?.setText("")
            }
            R.id.cancel_tv -> {
                MusicReport.clickMusicSearch("cancel")
                activity?.onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(43724)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AppMethodBeat.i(43766)
        super.onHiddenChanged(hidden)
        // Refocuses the search box and asks for the keyboard each time the fragment is shown
        // again.
        if (!hidden) {
            requestSearchFocus()
        }
        AppMethodBeat.o(43766)
    }

    override fun onResume() {
        AppMethodBeat.i(43744)
        super.onResume()
        // If no matches are on screen, the history is refreshed and its impression is reported
        // again on every resume.
        if (matchList?.visibility != View.VISIBLE) {
            historyList?.visibility = View.VISIBLE
            historyPopup?.updateData(historyState.history)
            MusicReport.impAudioSearch(historyState.history?.size ?: 0)
        }
        updateHistoryVisibility()
        if (isVisible) {
            requestSearchFocus()
        }
        AppMethodBeat.o(43744)
    }

    fun updateHistoryVisibility() {
        AppMethodBeat.i(43773)
        // emptyView is hidden when the adapter has no items and shown otherwise, including when
        // items is null.
        historyPopup?.emptyView?.visibility = if (historyPopup?.items?.isEmpty() == true)
            View.GONE else View.VISIBLE
        AppMethodBeat.o(43773)
    }

    fun performSearch(
        query: String,
        way: String
    ) {
        AppMethodBeat.i(43761)
        val state = historyState
        AppMethodBeat.i(43633)
        // Most recent query goes first; at ten entries the oldest one is dropped
        state.history?.let { history ->
            if (history.contains(query)) {
                history.remove(query)
            } else if (history.size == 10) {
                history.removeAt(9)
            }
            history.add(0, query)
        }
        AppMethodBeat.o(43633)
        updateHistoryVisibility()
        // This fragment is removed in its own transaction, which is not added to the back stack,
        // before the results fragment is added.
        parentFragmentManager.beginTransaction()
            .remove(this@MusicSearchFragment)
            .commit()
        (activity as? MusicSelectActivity)?.run {
            AppMethodBeat.i(43552)
            // The results page gets the activity's extras, the query and how it was entered. It is
            // stored as the activity's channelFragment, and its back stack entry lets the back
            // action return from it.
            val fragment =
                MusicListFragment.create(intent.extras, 6, this, null, query, way)
            channelFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_fragment, fragment)
                .addToBackStack("result")
                .commit()
            hideKeyboard()
            AppMethodBeat.o(43552)
        }
        AppMethodBeat.o(43761)
    }

    fun requestSearchFocus() {
        AppMethodBeat.i(43770)
        context?.let { context ->
            searchEdit?.let {
                // Posting to the EditText defers focus and the keyboard until the view handles its
                // queued work. Nothing happens without both a context and the edit box.
                val runnable = FocusAndShowKeyboardRunnable(this, context, it)
                it.post(runnable)
            }
        }
        AppMethodBeat.o(43770)
    }


    companion object {
        /**
         * Implements Function0 so it can serve as the lazy initializer. Each invoke creates a
         * fresh SearchHistory.
         */
        private object HistoryStateFactory : Function0<SearchHistory> {
            override fun invoke(): SearchHistory {
                AppMethodBeat.i(43648)
                val history = SearchHistory()
                AppMethodBeat.o(43648)
                return history
            }
        }
    }
}
