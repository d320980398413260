package app.beauty.panel.observe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloudconfig.LanguagePrefs
import app.coroutine.CoroutineProvider
import app.effect.asset.InfoEntry
import app.effect.asset.StickerCategory
import app.effect.asset.TemplateItem
import app.effect.download.DownloadViewModel
import app.bratatro.ui.model.BrataTroUpdate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import app.util.withCoroutineContext
import java.util.Collections
import java.util.HashSet

class MakeupViewModel : ViewModel() {
  /**
   * Created on first use, inside the computation block of syncRemoteList.
   */
  private val repository: MakeupListRequest by lazy {
    MakeupListRequest(23)
  }

  val makeupList = ArrayList<TemplateItem>()

  var statusLiveData = MutableLiveData(0)
  var countLiveData = MutableLiveData(0)
  var progressLiveData = MutableLiveData<BrataTroUpdate>()
  /**
   * Synchronized because the report coroutine adds entries from the computation dispatcher.
   */
  val reportedKeys: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

  fun syncRemoteList() {
    viewModelScope.launch {
      val category = withCoroutineContext(CoroutineProvider.instance.computationDispatcher) {
        val data = repository.fetch(true).data
        StickerCategory().apply {
          categoryId = TemplateItem.nameForType(23)
          // Null data or null list yields a category with no items.
          data?.list?.forEach { remoteItem ->
            items.add(InfoEntry().apply {
              icon = remoteItem.icon
              resourceUrl = remoteItem.resourceUrl
              key = remoteItem.key
              name = remoteItem.name
              // The makeup's name is its package's, under which it is downloaded and shown.
              templateName = remoteItem.name
              id = remoteItem.id.toString()
              trackPoint = remoteItem.trackPoint
              musicKey = remoteItem.musicKey
              source = "ffff_makeup"
            })
          }
        }
      }
      val newMakeupList = refreshMakeupInfoList(category, makeupList)
      // Filled in place because makeupList is a val; the report coroutine copies it before
      // iterating.
      makeupList.clear()
      makeupList.addAll(newMakeupList)
      if (newMakeupList.isNotEmpty()) {
        statusLiveData.value = 3
      }
      statusLiveData.value = 2
      // Persisted only after makeupList holds the new list.
      TemplateItem.removeAllFromDb(newMakeupList)
    }
  }

  lateinit var makeupEvents: DownloadViewModel

  /**
   * Keeps the activity's download model for this panel and forwards its per-item updates to
   * progressLiveData while owner is active.
   */
  fun subscribeDownloadState(downloads: DownloadViewModel, owner: LifecycleOwner) {
    makeupEvents = downloads
    downloads.downloadState.observe(owner, Observer { progressLiveData.value = it })
  }

  /** The template id the download model has as current; "" before subscribeDownloadState. */
  fun currentSelectedId(): String =
    if (::makeupEvents.isInitialized) makeupEvents.currentTemplateId ?: "" else ""

  fun reload(refresh: Boolean) {
    syncRemoteList()
  }

  /** True until the item is installed (status 5) and only when it has something to download. */
  fun shouldDownload(item: TemplateItem): Boolean = !item.isReady && item.hasResource()

  fun enqueueDownload(position: Int, item: TemplateItem) {
    makeupEvents.enqueueDownload(position, item)
  }
}

/**
 * Rebuilds the makeup (type 24) template list from the remote category, keeping the local
 * download state of cached entries whose resource is unchanged, as the teltalio refresh does.
 * An empty list when the category has no items (the cached rows are then left alone).
 */
internal fun refreshMakeupInfoList(
    categoryInfo: StickerCategory?,
    cachedAssetInfo: MutableList<TemplateItem>?
): List<TemplateItem> {
    val items = categoryInfo?.items
    if (items.isNullOrEmpty()) {
        return emptyList()
    }
    TemplateItem.deleteTemplatesFromDb(cachedAssetInfo)
    val byId = cachedAssetInfo?.associateBy { it.templateId }.orEmpty()
    return items.mapIndexedTo(mutableListOf()) { index, info ->
        val incoming = TemplateItem.fromConfig(24, info, index, LanguagePrefs.getPrimaryVideoLanguage())
        byId[incoming.templateId]?.let { cached ->
            if (cached.resourcePath == incoming.resourcePath) {
                incoming.extra1 = cached.extra1
                incoming.status = cached.status
                incoming.category = cached.category
                incoming.resourceVersion = cached.resourceVersion
            }
        }
        incoming
    }
}
