/*
 * Runs @-mention input: it searches friends for the typed keyword through SearchFriendRequest and
 * splices the chosen user into the text. search debounces, restarts paging when the keyword
 * changes, and records lastKeyword only after loadNetwork. insertMention accepts a pick only while
 * the text from startIndex to endIndex still equals that keyword. inputText and mentionSpans are
 * shared state: each insertion rewrites the text and shifts the spans after the keyword so they
 * keep pointing at their mentions.
 */
package app.at.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.at.bean.AtSelection
import app.at.bean.AtUserBean
import app.cache.source.CacheDataSource
import app.cache.store.BaseListViewModel
import app.search.request.SearchFriendRequest
import app.trace.util.TraceHelper
import app.util.delayCoroutine
import app.util.launchSafely
import kotlinx.coroutines.Job

class AtViewModel() : BaseListViewModel<AtUserBean>() {

    var isSearching = false
    private var searchJob: Job? = null
    var isEnabled: Boolean = true
    /**
     * startIndex is the first keyword character and endIndex its exclusive end; the character at
     * startIndex - 1 is replaced together with the keyword, and -1 means no keyword is tracked.
     */
    var startIndex: Int = -1
    var endIndex: Int = -1
    var inputText: String = ""
    /**
     * Kept in text order; each end is start plus the length of "@" and the nickname, not counting
     * any trailing space.
     */
    var mentionSpans: MutableList<AtSelection> = ArrayList()
    /**
     * Starts as "", so a first search with null still counts as a changed keyword.
     */
    var lastKeyword: String? = ""
    val liveData: MutableLiveData<Any?> by lazy { MutableLiveData() }

    val searchState: SearchFriendRequest by lazy { SearchFriendRequest() }


    /**
     * Lets the base list logic load pages through the same request object that holds the keyword.
     */
    @Suppress("UNCHECKED_CAST")
    override val dataSource: CacheDataSource<List<AtUserBean>>
        get() = searchState as CacheDataSource<List<AtUserBean>>

    override fun setLoadState(state: LoadState) {
        // When a later page fails, pageIndex steps back by one, but never below zero, so the next
        // load uses the earlier index.
        if (state.isError && !state.isFirst) {
            searchState.run {
                if (this.pageIndex > 0) {
                    this.pageIndex -= 1
                }
            }
        }
        super.setLoadState(state)
    }

    fun isKeywordChanged(keyword: String?): Boolean {
        return keyword != lastKeyword
    }


    /**
     * Returns the index in mentionSpans of the new mention, or -1 when the keyword range is unset,
     * out of bounds or stale.
     */
    fun insertMention(item: AtUserBean, withSpace: Boolean): Int {
        if (startIndex <= -1 || endIndex > inputText.length) return -1
        val keyword = inputText.substring(startIndex, endIndex)
        if (keyword != lastKeyword) return -1
        val selection = AtSelection()
        selection.start = (startIndex - 1)
        // Example: keyword "ab" with startIndex 5 and endIndex 7, nickname "Alice": the span is 4
        // to 10.
        selection.end = (startIndex - 1 + item.nickName.length + 1)
        selection.user = item

        var position: Int = -1
        val lastIndex: Int = mentionSpans.size - 1
        // Shift the mentions behind the replaced keyword by the change in length
        run {
            var index: Int = 0
            while (index <= lastIndex) {
                val range: AtSelection = mentionSpans[index]
                val rPos: Int = range.start
                if (rPos > endIndex - 1) {
                    if (position == -1) {
                        position = index
                    }
                    // In that example with withSpace, the new text is 7 characters and the old
                    // "@ab" is 3, so later spans move by 4.
                    val sChange: Int = (selection.end - selection.start + (if (withSpace) 1 else 0)) -
                            (endIndex - startIndex + 1)
                    range.start = (rPos + sChange)
                    range.end =  (range.end + sChange)
                }
                if (index == lastIndex) {
                    break
                }
                index++
            }
        }
        // No span lies after the keyword, so the new one is appended.
        if (position <= -1) {
            position = mentionSpans.size
        }
        val insertText: String = TraceHelper.newStringBuilderFrom("@").append(selection.user?.nickName ?: "")
            .append(if (withSpace) " " else "").toString()
        mentionSpans.add(position, selection)
        inputText = inputText.replaceRange(startIndex - 1, startIndex - 1 + keyword.length + 1, insertText).toString()
        return position
    }

    fun search(keyWords: String?, isForcePull: Boolean) {
        // A running search for the same keyword is left alone.
        if ((searchJob != null && (searchJob?.isActive == true)) && !isKeywordChanged(keyWords)) {
            return
        }
        // Cancel and delay only when a previous job exists, so the first search starts at once.
        val isNeedDelay = (isKeywordChanged(keyWords) || isForcePull) && searchJob != null
        if (isNeedDelay) {
            searchJob?.cancel()
        }
        this.searchJob = launchSafely(viewModelScope) {
            if (isNeedDelay) {
                delayCoroutine(500)

            }
            // This check runs after the delay, against lastKeyword as it stands then.
            if (isKeywordChanged(keyWords) || isForcePull) {
                cancelRemoteLoad()
                isFirstLoad = true
                searchState.searchKeyword = keyWords
            }
            loadNetwork()
            lastKeyword = keyWords
        }
    }

}
