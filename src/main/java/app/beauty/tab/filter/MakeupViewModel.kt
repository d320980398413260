/*
 * Drives the makeup list state. syncRemoteList fetches the remote list on the IO dispatcher,
 * merges it with the current items on the default dispatcher, and replaces items on the view model
 * scope. It then updates stateLive and saves the merged list last. dataLive is fed by
 * MakeupStateObserver, and reportedKeys is read and filled by reportImpressionSuspend.
 */
package app.beauty.tab.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.video.effects.ui.EffectHelper
import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import app.video.effects.ui.bratatro.progress.DownloadProgress
import app.effect.download.viewmodel.DownloadViewModel
import app.video.effects.ui.refreshedMakeupInfoList
import app.coroutine.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

class MakeupViewModel : ViewModel() {

    var controller: DownloadViewModel? = null

    /**
     * The request is created on first use, and every later sync reuses that same object.
     */
    private val repository = lazy { MakeupListRequest(23) }

    private fun getRepository(): MakeupListRequest {
        val request = repository.value
        return request
    }

    val items: ArrayList<TemplateInfo> = ArrayList<TemplateInfo>()

    var stateLive: MutableLiveData<Int> = MutableLiveData<Int>(0)

    var countLive: MutableLiveData<Int> = MutableLiveData<Int>(0)

    var dataLive: MutableLiveData<DownloadProgress> = MutableLiveData<DownloadProgress>()

    /**
     * This set is wrapped for synchronized access. It holds the template ids already reported, so
     * each id is reported once for this view model.
     */
    val reportedKeys: MutableSet<String> = Collections.synchronizedSet<String>(HashSet<String>())

    fun syncRemoteList() {

        this.viewModelScope.launch {

            val request: MakeupListRequest = this@MakeupViewModel.getRepository()

            val loadFirst = true
            val group: ResourceGroup = withContext(AppDispatchers.io()) {
                syncRemoteSuspend(request, loadFirst)
            }

            val currentItems: ArrayList<TemplateInfo> = this@MakeupViewModel.items

            val effectHelper = EffectHelper

            // The merge reads the items that are still current, so it must finish before the list
            // is cleared.
            val list: List<TemplateInfo> = withContext(AppDispatchers.default()) {
                val effectTemplateList = effectHelper.refreshedMakeupInfoList(group, currentItems)
                effectTemplateList
            }

            // The list is cleared and refilled on the view model scope, after both dispatcher
            // switches have returned.
            this@MakeupViewModel.items.clear()
            this@MakeupViewModel.items.addAll(list)

            if (!(list.isEmpty())) {
                this@MakeupViewModel.stateLive.value = 3
            }

            this@MakeupViewModel.stateLive.value = 2

            // Saving comes after the state update and runs off the main thread.
            withContext(AppDispatchers.default()) {
                saveLocalSuspend(list)
            }
        }
    }
}
