/*
 * Holds a template list and keeps it in step with a remote source. syncRemoteList fetches through
 * a lazily built request object, merges the result with localTemplates for the current language,
 * replaces the list, updates loadState and then saves the merged list. takeParentTemplateId then
 * folds children into parents, so parentTemplates must be filled before it is called.
 */
package app.effect.download

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloudconfig.NewsSettings
import app.collage.edit.EffectHelper
import app.effect.asset.TemplateItem
import app.bratatro.ui.request.BrataTroListRequest
import app.util.launchCoroutine
import java.util.Collections

class BrataTroViewModel : ViewModel() {
    /**
     * Built on first use through ViewModelInitializer, so no request object exists until a sync
     * runs.
     */
    private val repository by lazy(ViewModelInitializer)
    var hasSynced = false
    val localTemplates = ArrayList<TemplateItem>()
    val templatesById = HashMap<String, TemplateItem>()
    /**
     * Keyed by integer id; takeParentTemplateId looks a child's parent up here by its parentId.
     */
    val parentTemplates = SparseArray<TemplateItem>()
    val loadState =
        MutableLiveData<Int>(LOAD_STATE_INITIAL)
    val emptyState =
        MutableLiveData<Int>(0)

    /**
     * Shared with the impression-report extensions, which skip any id already in the set.
     */
    val reportedIds: MutableSet<String> =
        Collections.synchronizedSet<String>(HashSet())

    fun syncRemoteList() {
        viewModelScope.launchCoroutine {
            val stickerCategory = repository.syncRemoteAction()
            // The merge receives localTemplates before it is cleared below, so the current local
            // state can feed into the result.
            val subs = EffectHelper.withLocalState(
                stickerCategory,
                localTemplates,
                NewsSettings.getLanguage()
            )
            localTemplates.clear()
            localTemplates.addAll(subs)
            // An empty merge skips the remote state and goes straight to LOAD_STATE_FINAL.
            if (subs.isNotEmpty()) {
                loadState.value =
                    LOAD_STATE_REMOTE
            }
            loadState.value =
                LOAD_STATE_FINAL

            repository.saveLocalAction(subs)
        }
    }

    // Moves child templates under their parent and returns the parent id of the matching child.
    fun takeParentTemplateId(border: String?, border1: String?): String {
        var rawId = ""
        if (localTemplates.isNotEmpty()) {
            val iterator = localTemplates.iterator()
            while (iterator.hasNext()) {
                (iterator.next()).apply {
                    // Only items with a positive parentId whose parent is registered are moved;
                    // all others stay in localTemplates.
                    if (parentId > 0 && (parentTemplates.get(parentId) != null)) {
                        val parent = parentTemplates.get(parentId)
                        // The first child moved under a parent also adds the parent itself, so a
                        // parent with two children ends with three entries.
                        if (parent.children.size == 0) {
                            parent.children.add(parent)
                        }
                        parent.children.add(this)
                        // Removing through the iterator keeps the loop from failing with a
                        // ConcurrentModificationException.
                        iterator.remove()
                        // If several children match, the last one's parent id wins; with no match
                        // the result stays empty.
                        if (resourceVersion == border && border1 == name) {
                            rawId = parentTemplates.get(parentId).templateId
                        }
                    }
                }
            }
        }
        return rawId
    }

    companion object {
        const val LOAD_STATE_INITIAL =
            0
        private const val LOAD_STATE_REMOTE =
            3
        const val LOAD_STATE_FINAL =
            2
    }

    object ViewModelInitializer : Function0<BrataTroListRequest> {
        override fun invoke(): BrataTroListRequest {
            return BrataTroListRequest(
                23
            )
        }
    }
}
