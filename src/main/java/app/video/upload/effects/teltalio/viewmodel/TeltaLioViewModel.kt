/*
 * Holds the state for a template list screen: the item list, the selected item, LiveData for list,
 * sync and download detail, and the ids already reported. syncRemoteList fetches the remote group,
 * merges it with the current itemList through AssetListHelper, and replaces itemList's contents in
 * place so existing references to it stay valid. It then sets syncStateLive and saves the merged
 * list locally. resourcePath and isCurrentItem both read currentItem, so they depend on it being
 * set first.
 */
package app.video.upload.effects.teltalio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.video.upload.effects.AssetListHelper
import app.effects.assetload.TemplateInfo
import app.video.editor.ui.effect.download.bean.DownloadProgress
import app.effect.download.viewmodel.DownloadViewModel
import teltalio.repository.TeltaLioListRequest
import java.util.Collections
import kotlinx.coroutines.launch

class TeltaLioViewModel : ViewModel() {

    @JvmField
    var presenter: DownloadViewModel? = null
    private val repository by lazy { TeltaLioListRequest(13) }
    var loaded = false
    @JvmField
    val itemList = ArrayList<TemplateInfo>()
    var lastSyncTime = 0L
    @JvmField
    val listStateLive = MutableLiveData(0)
    @JvmField
    val syncStateLive = MutableLiveData(0)
    @JvmField
    var currentItem: TemplateInfo? = null
    val detailLive = MutableLiveData<DownloadProgress>()

    /**
     * Synchronized so concurrent reporting coroutines can add ids without corrupting the set.
     */
    val reportedKeys: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    var scale: Float = 1.0f

    val resourcePath: String
        get() {
            var path = ""
            currentItem?.let {
                val author = it.author
                if (author != null) {
                    // Group folder prefix, empty when the item has no group
                    val prefix = it.groupId?.let { groupId -> "$groupId/" } ?: ""
                    // For author "a/g1/" and groupId "g1", the prefix is "g1/" and the path
                    // becomes "a/"; with no group, the author is used unchanged.
                    path = author.removeSuffix(prefix)
                }
            }
            return path
        }

    fun shouldReport(data: TemplateInfo): Boolean {
        presenter?.run {
            // Reporting happens only when a presenter is set, and then only for items with no
            // author or a type other than 5.
            if (data.author.isNullOrEmpty() || data.templateType != 5) return true
            return false
        }
        return false
    }

    fun isCurrentItem(templateId: String?): Boolean {
        return currentItem?.templateId == templateId
    }

    fun syncRemoteList() {
        viewModelScope.launch {
            val group = repository.syncRemote(true)
            val refreshList = AssetListHelper.refreshList(group, itemList)
            itemList.clear()
            itemList.addAll(refreshList)
            // Sets 3 before 2 so observers can tell that the refresh brought items; an empty
            // result posts only 2.
            if (refreshList.isNotEmpty()) {
                syncStateLive.value = 3
            }
            syncStateLive.value = 2
            // Saving happens after the in-memory list and sync state are updated.
            repository.saveLocal(refreshList)
        }
    }
}
