/*
 * Holds a panel's sticker template list and keeps it in step with remote and local storage through
 * a request object that is built lazily. Remote sync runs in this class. Local loading and
 * impression reporting are handed to helper classes that read and write this view model's fields.
 * Those helpers share reportedIds, so each template id is reported only once.
 */
package app.effect.download.viewmodel

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.effects.assetload.TemplateInfo
import app.sticker.repository.StickerListRequest
import app.status.LanguageSettings
import app.video.effects.ui.EffectHelper
import app.video.effects.ui.getRefreshedStickerInfoList
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.HashSet

class BrataTroViewModel: ViewModel() {
    /**
     * Built on first use, by syncRemoteList or by repositoryOf.
     */
    private val repository = lazy {
        StickerListRequest(23)
    }

    @JvmField val templateList = ArrayList<TemplateInfo>()
    @JvmField var templateMap =hashMapOf<String,TemplateInfo>()
    @JvmField var templateById =SparseArray<TemplateInfo>()
    var syncState = MutableLiveData(0)
    @JvmField var panelState = MutableLiveData(0)
    @JvmField var hasExternalTemplate =false
    /**
     * Synchronized because both reporter classes add to it.
     */
    val reportedIds =Collections.synchronizedSet(HashSet<String>())

    fun syncRemoteList() {
        viewModelScope.launch {
            repository.value.let {
                val resourceGroupList = it.syncRemote(true)

                // The refreshed list is built from the remote groups and the current entries, so
                // it must be computed before templateList is cleared.
                val list = getRefreshedStickerInfoList(resourceGroupList, templateList, LanguageSettings.getLanguage())
                templateList.clear()
                templateList.addAll(list)
                // Observers get 3 only when the refreshed list is non-empty, then 2 in every case;
                // the list is saved locally only after these updates.
                if (list.isNotEmpty()) {
                    syncState.value = 3
                }
                syncState.value = 2
                repository.value.let {
                    it.saveLocal(list)
                }
            }
        }
    }

    companion object {
        fun repositoryOf(viewModel: BrataTroViewModel)= viewModel.repository.value
    }

    /**
     * Moves each template with level > 0 under the template stored in templateById at that level,
     * removing it from templateList; a parent with no children gets itself as its first child.
     * Returns the parent's mTemplateId for the last moved item matching groupId and title, else an
     * empty string. For example, an item of level 7 with a parent at key 7 yields that parent's
     * id.
     */
    fun findParentTemplateId(groupId:String,title:String):String{
        var parentId =""
        if(templateList.isNotEmpty()) {
            templateList.iterator().let {
                while (it.hasNext()){
                    val item = it.next()
                    if(item.level >0 && templateById[item.level]!=null){
                        templateById[item.level].run {
                            if(children.size ==0){
                                children.add(this)
                            }
                            children.add(item)
                        }
                        it.remove()
                        if(item.groupId == groupId&&title ==item.title){
                            parentId = templateById[item.level].mTemplateId
                        }
                    }
                }
            }
        }
        return parentId
    }

    /** Reports an impression for each not yet reported template at positions 0..lastVisiblePosition. */
    fun reportVisibleTemplates(lastVisiblePosition: Int) {
        // A copy is passed, so later changes to templateList do not affect the loop.
        ReportStickerListCoroutine(lastVisiblePosition, ArrayList(templateList), this).run()
    }

    /** Reports an impression for each child template not yet reported. */
    fun reportChildren(templates: List<TemplateInfo>) {
        ReportChildCoroutine(ArrayList(templates), this).run()
    }

    /** Loads the locally stored list (plus externalTemplateInfo) in this view model's scope. */
    fun syncLocalTemplateInfo(externalTemplateInfo: TemplateInfo?) {
        viewModelScope.launch {
            SyncLocalTemplateInfoCoroutine(this@BrataTroViewModel, externalTemplateInfo).run()
        }
    }
}
