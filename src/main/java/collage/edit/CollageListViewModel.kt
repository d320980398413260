/*
 * Loads pages of collage entries from a list loader and publishes them through LiveData for the
 * list screen. The constructor reads CollageTabStore once to set cacheEnabled and hasMore.
 * loadPage requests the current page and lastId, merges unseen entries into collageList and
 * reports through loadState, and through pageState on a first load. It also saves the merged list
 * back to the store. onCleared disposes the loader's subscriptions.
 */
package collage.edit

import androidx.lifecycle.MutableLiveData
import app.garviro.edit.state.ViewState
import app.garviro.tab.CollageTabStore
import app.garviro.tab.VideoCollageBean
import app.lifecycle.AppViewModel
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader
import playvideo.state.VideoSelectUiState
import base.core.net.error.ApiError

class CollageListViewModel : AppViewModel() {
    /**
     * Created on first use; onCleared also reads it, so a view model that never loaded still
     * creates the loader when it is cleared.
     */
    private val loader by lazy {
        AppMethodBeat.i(45461);
        AppMethodBeat.i(45459);
        val videoGarviRoListLoader = VideoGarviRoListLoader("/puri/v1/resource/collage/list");
        AppMethodBeat.o(45459);
        AppMethodBeat.o(45461);
        videoGarviRoListLoader
    }
    var cacheEnabled = false
    var hasMore = false
    val collageList = MutableLiveData<List<VideoGarviRoBean>>()
    val pageState = MutableLiveData<VideoSelectUiState>()
    val loadState = MutableLiveData<ViewState>()
    var selectedBean: VideoGarviRoBean? = null
    var page = 0
    var lastId: Int = -1

    init {
        AppMethodBeat.i(45462)
        AppMethodBeat.i(44255)
        val id = CollageTabStore.getInstance().tabId
        val data = CollageTabStore.getInstance().getTabData();
        // True only when a tab id other than -1 is stored and its saved data holds at least one
        // entry.
        cacheEnabled = id != -1 && data != null && data.list.isNotEmpty()
        AppMethodBeat.o(44255);

        AppMethodBeat.i(44209)
        // Tab ids -2 and -3 start with hasMore false.
        hasMore = CollageTabStore.getInstance().tabId != -2 && CollageTabStore.getInstance().tabId != -3
        AppMethodBeat.o(44209)
        AppMethodBeat.o(45462)
    }

    fun getCollageCount(): Int {
        AppMethodBeat.i(45546)
        val count = collageList.value?.size ?: 0
        AppMethodBeat.o(45546)
        return count
    }

    fun loadPage(hasRequest: Boolean, isLoadMore: Boolean) {
        AppMethodBeat.i(45550)
        if (!hasRequest) {
            loader.load(page, lastId, object : VideoGarviRoListLoader.LoadCallback {
                override fun onSuccess(data: VideoCollageBean, startTime: Long) {
                    AppMethodBeat.i(45435)
                    val list = data.list
                    AppMethodBeat.i(45568)
                    AppMethodBeat.i(45560)
                    val oldData = collageList.value
                    // Entries already shown are dropped using contains, which compares with
                    // equals: old [a,b] plus response [b,c] gives newData [c].
                    val newData = list?.filter { oldData == null || !oldData.contains(it) }
                    if (list == null || list.isEmpty()) {
                        hasMore = false
                        loadState.value = ViewState(isFinish = true, isLoadMore = isLoadMore, hasMore = false)
                    } else {
                        // If every returned entry is already present, no LiveData is updated and
                        // hasMore keeps its value.
                        if (!newData.isNullOrEmpty()) {
                            // Size before appending, which is 2 in the example above, and that is
                            // the value pageState receives.
                            val oldSize = getCollageCount()
                            // The cast makes no copy, so when a list is already posted the new
                            // entries are added to that same list object before it is posted
                            // again.
                            val copyOfData = (collageList.value ?: ArrayList()) as MutableList<VideoGarviRoBean>
                            copyOfData.addAll(newData)
                            collageList.value = copyOfData
                            loadState.value = ViewState(isFinish = true, isLoadMore = isLoadMore, hasMore = hasMore)


                            if (!isLoadMore) {
                                AppMethodBeat.i(45522)
                                pageState.value = VideoSelectUiState(oldSize, false, false)
                                AppMethodBeat.o(45522)
                            }
                            // Saved under lastId with the page number from before the increment
                            // below.
                            CollageTabStore.getInstance().saveTabData(lastId, CollageTabStore.TabData(page, copyOfData), true)
                        }
                    }
                    AppMethodBeat.o(45560)
                    AppMethodBeat.o(45568)
                    // Runs after every successful response, including empty or all-duplicate ones.
                    page++
                    AppMethodBeat.o(45435)
                }

                override fun onError(error: ApiError) {
                    AppMethodBeat.i(45443)
                    AppMethodBeat.i(45579)
                    AppMethodBeat.i(45553)
                    // Failures during load more post nothing, and page is not advanced, so the
                    // next call asks for the same page again.
                    if (!isLoadMore) {
                        loadState.value =
                                ViewState(isFinish = false, isLoadMore = isLoadMore, hasMore = hasMore, errCode = error)
                    }
                    AppMethodBeat.o(45553)
                    AppMethodBeat.o(45579)
                    AppMethodBeat.o(45443)
                }
            })
        }
        AppMethodBeat.o(45550)
    }

    override fun onCleared() {
        AppMethodBeat.i(45533)
        if (!loader.disposables.isDisposed) loader.disposables.dispose()
        super.onCleared()
        AppMethodBeat.o(45533)
    }
}
