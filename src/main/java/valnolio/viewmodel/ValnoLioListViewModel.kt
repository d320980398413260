/*
 * Backs a list screen with a lazily created ValnoLioListState as its data source and reads items
 * by position.
 */
package valnolio.viewmodel

import com.alnevia.video.upload.valnolio.item.ValnoLioItem
import com.alnevia.video.upload.valnolio.state.ValnoLioListState
import repository.source.DataRepository
import app.viewmodel.BaseListViewModel

class ValnoLioListViewModel : BaseListViewModel<ValnoLioItem>() {
    private val state by lazy { ValnoLioListState() }

    override fun createDataSource(): DataRepository = state

    /**
     * Returns null for an out-of-range index or when no list has been posted yet.
     */
    fun getItem(index: Int) = listLiveData.value?.getOrNull(index)
}
