/*
 * Backs an @-mention picker. search debounces keyword changes and drives paged friend lookups
 * through a lazily created FriendSearchRequest. insertAtMention replaces the typed "@keyword" in
 * inputText with "@nickname" and records the mention in atMentions. Both methods share startIndex,
 * endIndex and lastKeyWords: a mention is inserted only while the text between the two indices
 * still equals the last searched keyword.
 */
package app.at.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.bean.AtMatch
import at.bean.AtUserBean
import app.search.friend.FriendSearchRequest
import app.viewmodel.BaseListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repository.source.DataRepository

internal class AtViewModel : BaseListViewModel<AtUserBean>() {

    val resultLiveData by lazy(LiveDataFactory)

    private val searchRequest by lazy(RequestFactory)

    var isSearching = false

    var searchJob: Job? = null

    var isInitialSearch = true

    var startIndex = -1
    var endIndex = -1

    var inputText: String = ""

    var atMentions: MutableList<AtMatch> = mutableListOf()

    /**
     * A failed load-more steps page back by one so the next try asks for the same page again; page
     * never goes below 0.
     */
    override fun setState(state: LoadState) {
        if (state.isLoadMore && !state.isSuccess) {
            searchRequest.apply {
                if (page > 0) {
                    page--
                }
            }
        }
        super.setState(state)
    }

    override fun createDataSource(): DataRepository<List<AtUserBean>> {
        return searchRequest
    }

    var lastKeyWords: String? = ""

    private fun isKeywordChanged(newKeywords: String?) = newKeywords != lastKeyWords

    /**
     * 选中@好友 => 插入@消息
     */
    fun insertAtMention(item: AtUserBean, addSapce: Boolean): Int {
        // startIndex sits just after the "@" and endIndex at the end of the typed keyword, so the
        // text replaced runs from startIndex - 1 up to endIndex.
        if (startIndex > -1 && endIndex <= inputText.length) {
            val keyword = inputText.substring(startIndex, endIndex)
            if (keyword == lastKeyWords) {
                val match = AtMatch()
                match.start = startIndex - 1
                // For example, with "@" at 4 and nickname "Ann", startIndex is 5, start is 4 and
                // end is 8, covering "@Ann" without the optional space.
                match.end = startIndex - 1 + item.nickName.length + 1
                match.user = item
                var insertIndex = -1
                for (index in atMentions.indices) {
                    val mention = atMentions[index]
                    val rawStart = mention.start
                    // Only mentions starting at or after endIndex shift, and the new match goes in
                    // before the first of them.
                    if (rawStart >= endIndex) {
                        if (insertIndex == -1) {
                            insertIndex = index
                        }
                        // 新@文本与被替换的"@关键字"之间的长度差
                        val offset = match.end - match.start + (if (addSapce) 1 else 0) - (endIndex - startIndex + 1)
                        mention.start = rawStart + offset
                        mention.end += offset
                    }
                }
                if (insertIndex <= -1) {
                    insertIndex = atMentions.size
                }
                val newKeywords = "@${match.user?.nickName ?: ""}${if (addSapce) " " else ""}"
                atMentions.add(insertIndex, match)
                val revertMsg = inputText.replaceRange(
                    startIndex - 1, endIndex,
                    newKeywords
                ).toString()
                inputText = revertMsg
                return insertIndex
            }
        }
        // Returns -1 when the indices are unset or out of range, or when the text no longer
        // matches the searched keyword.
        return -1
    }

    /**
     * 执行搜索操作
     */
    fun search(keyWords: String?, isForcePull: Boolean) {
        // A search that is still running for the same keyword is left alone.
        if (searchJob?.isActive == true && !isKeywordChanged(keyWords)) {
            return
        }
        // The delay applies only when an earlier job exists, so the first search starts at once,
        // and later keyword changes or forced pulls wait 500 ms.
        val isNeedDelay = (isKeywordChanged(keyWords) || isForcePull) && searchJob != null
        if (isNeedDelay) {
            searchJob?.cancel()
        }
        searchJob = viewModelScope.launch {
            if (isNeedDelay) {
                delay(500)
            }
            // Only a changed keyword or a forced pull resets paging and the request keyword;
            // otherwise the current load simply continues.
            if (isKeywordChanged(keyWords) || isForcePull) {
                cancelNetworkLoad()
                isFirst = true
                searchRequest.keyword = keyWords
            }
            launchNetworkLoad()
            // lastKeyWords is set only after the load starts, so isKeywordChanged stays true until
            // then.
            lastKeyWords = keyWords
        }
    }

    /**
     * These Function0 objects act as the initializers for the lazy delegates above.
     */
    private object LiveDataFactory : Function0<MutableLiveData<List<AtUserBean>>> {
        override fun invoke() = MutableLiveData<List<AtUserBean>>()
    }

    private object RequestFactory : Function0<FriendSearchRequest> {
        override fun invoke() = FriendSearchRequest()
    }
}
