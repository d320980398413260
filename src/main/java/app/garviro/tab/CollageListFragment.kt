/*
 * Shows one tab of collages in a two-column grid and reports cover clicks. Its tab settings
 * (source, tagId, tagName, topicKey) come from arguments on first creation and from the saved
 * bundle after recreation. onViewCreated builds the adapter once and attaches the impression
 * listener. onResume fills the adapter through ListDataUpdater, either from the parent
 * CollageTabFragment's collageList filtered by tag or, for tag -2, from VideoHistoryManager. An
 * event-bus subscription made in onCreate is held in disposable and disposed in onDestroy.
 */
package app.garviro.tab

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.EventBus
import app.bus.TaggedValue
import app.deeplink.DeepLinkHelper
import e.b0.n1.u.effects.history.HistoryFallbackConsumer
import e.b0.n1.u.effects.history.HistoryResultConsumer
import e.b0.n1.u.effects.history.VideoHistoryManager
import app.garviro.edit.CollageStats
import com.alnevia.BaseFragment
import app.report.ReportConfig
import app.report.ReportRequest
import app.util3.AppUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

class CollageListFragment : BaseFragment() {
    var source: String? = ""
    /**
     * -1 is used when neither the saved state nor the arguments carry a tag; 0 and -2 have special
     * meaning in onResume.
     */
    var tagId: Int = -1
    var tagName: String = ""
    var recyclerView: RecyclerView? = null
    var adapter: CollageAdapter? = null
    var topicKey: String? = null
    var disposable: p.a.v.b? = null
    /**
     * Ids already reported by CollageImpressionListener. Nothing in this class clears the set, so
     * each id is reported at most once per fragment instance.
     */
    val impressedIds = HashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(45744)
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, so after recreation the values written in
        // onSaveInstanceState are the ones restored.
        if (savedInstanceState != null) {
            source = savedInstanceState.getString("source")
            tagId = savedInstanceState.getInt("tagId", -1)
            tagName = savedInstanceState.getString("tagName", "")
            topicKey = savedInstanceState.getString("topicKey")
        } else {
            arguments?.let { arguments ->
                source = arguments.getString("source")
                tagId = arguments.getInt("tagId", -1)
                tagName = arguments.getString("tagName", "")
                topicKey = arguments.getString("topicKey")
            }
        }

        AppMethodBeat.i(45800)
        // Any subscription still held in disposable is disposed (subject to the check) before a
        // new one is made; CollageRxSubscriber.onStart then stores the new handle here.
        disposable?.takeIf { !it.c() }?.dispose()
        // The subscriber scrolls this fragment's grid when a matching scroll event arrives.
        EventBus.getInstance().observe(TaggedValue::class.java).c(CollageRxSubscriber(this))
        AppMethodBeat.o(45800)
        AppMethodBeat.o(45744)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(45738)
        // onViewCreated looks up go_button and recycleView in this layout.
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        AppMethodBeat.o(45738)

        return view
    }

    override fun onDestroy() {
        AppMethodBeat.i(45749)
        AppMethodBeat.i(45806)
        // Ends the bus subscription so events no longer reach this fragment after it is destroyed.
        disposable?.takeIf { !it.c() }?.dispose()
        AppMethodBeat.o(45806)
        super.onDestroy()
        AppMethodBeat.o(45749)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(45874)
        super.onDestroyView()
        AppMethodBeat.i(45811)
        AppMethodBeat.o(45811)
        AppMethodBeat.o(45874)
    }

    override fun onResume() {
        AppMethodBeat.i(45762)
        super.onResume()

        AppMethodBeat.i(45781)
        val tabFragment: CollageTabFragment? = (parentFragment as? CollageTabFragment)
        val data = adapter?.data
        // Tag -2 is reloaded on every resume
        if (data.isNullOrEmpty() || tagId == -2) {
            // Without a CollageTabFragment parent, nothing is loaded.
            if (tabFragment != null) {
                // The updater gets the current adapter data (possibly null) and this fragment.
                // Each branch below either passes it a list directly or hands it to the history
                // consumers.
                val callback = ListDataUpdater(data, this)
                val list = ArrayList<VideoGarviRoBean>()
                if (tagId == -2) {
                    val historyManager = VideoHistoryManager.getInstance()
                    // Loaded history is copied and delivered at once. Otherwise loadHistory runs,
                    // and its outcome goes to the two consumers, each holding the manager and the
                    // callback.
                    if (historyManager.isLoaded) {
                        callback.onDataLoaded(ArrayList(historyManager.historyList))
                    } else {
                        historyManager.loadHistory().n(
                            HistoryResultConsumer(historyManager, callback),
                            HistoryFallbackConsumer(historyManager, callback),
                            p.a.y.b.a.c,
                            p.a.y.b.a.d
                        )
                    }
                } else {
                    // Filters the parent's shared list by tag. Example: with tagId 5, a bean
                    // tagged [2,5] is kept and one tagged [3] is dropped. With tagId 0 both are
                    // kept. Beans with null tag ids are always dropped.
                    for (bean in tabFragment.collageList) {
                        val tagIds = bean.getTagIds()
                        // Tag 0 matches every collage
                        if (tagIds != null && (tagIds.contains(tagId) || tagId == 0)) {
                            list.add(bean)
                        }
                    }
                    // The list is delivered even when no bean matched.
                    callback.onDataLoaded(list)
                }
            }
        }
        AppMethodBeat.o(45781)
        AppMethodBeat.o(45762)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppMethodBeat.i(45753)
        super.onSaveInstanceState(outState)
        // These keys match the ones read in onCreate, so a recreated fragment restores the same
        // tab.
        outState.putInt("tagId", tagId)
        outState.putString("tagName", tagName)
        outState.putString("source", source)
        outState.putString("topicKey", topicKey)
        AppMethodBeat.o(45753)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(45757)
        super.onViewCreated(view, savedInstanceState)

        AppMethodBeat.i(45767)
        requireView().findViewById<Button>(com.funnypuri.client.R.id.go_button).setOnClickListener(PageSwitchClickListener(this))

        // The adapter is a field and outlives the view, so it is built only once and reattached to
        // each new RecyclerView with its data intact.
        if (adapter == null) {
            // Inside apply, "this" is the adapter, so each click listener receives both the
            // adapter and the fragment.
            adapter = CollageAdapter(context, R.layout.item_layout_video_image_combination).apply {
                coverClickListener = CoverClickListener(this, this@CollageListFragment)
                applyClickListener = ApplyClickListener(this@CollageListFragment, this)
            }
        }
        this.recyclerView = view.findViewById(R.id.recycleView)
        // Two columns. CollageImpressionListener and CollageRxSubscriber both rely on this being a
        // GridLayoutManager.
        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        this.recyclerView?.adapter = adapter
        // Each view creation adds a new listener, all of which share this fragment's impressedIds.
        recyclerView?.addOnScrollListener(CollageImpressionListener(this))

        AppMethodBeat.o(45767)
        AppMethodBeat.o(45757)
    }

    /**
     * Opens a deep link for the item, reports a "click_collage_list" event with type sent as
     * "position", then stores data in CollageTabStore under tagId and makes tagId the current
     * index.
     */
    fun onCoverClicked(item: VideoGarviRoBean, data: MutableList<VideoGarviRoBean>, type: String?) {
        AppMethodBeat.i(45774)
        // Key and image url are encoded with Uri.encode so reserved characters cannot break the
        // query string.
        var url = "demoapp://client.example/app/videos/collage/edit?key=${Uri.encode(item.getKey())}"
        url = "$url&image_url=${Uri.encode(item.getImageFileUrl())}"

        DeepLinkHelper.handleUriString(activity, url, source)
        val params = HashMap<String, String?>()
        params["content_template"] = item.getKey()
        params["type"] = CollageStats.resolveType(item.getType())
        params["source"] = source
        params["channel"] = tagName
        params["status_tag"] = AppUtils.getStatusTag(item.getStatus())
        params["position"] = type
        val request = ReportRequest(
            "click_collage_list", params, null, null, null, null, null, null,
            false, false, true, ReportConfig.getInstance().enabled, false, false
        )
        request.cacheable = false
        request.send()

        // Stores the whole list with page 0 under this tag. setTabData ignores an empty list and
        // is called without notify, so no listener fires here.
        CollageTabStore.getInstance().setTabData(
            tagId,
            CollageTabStore.TabData(0, data)
        )
        CollageTabStore.getInstance().setKey(tagId.toString())
        // currentTab() reads the entry under currentIndex, which is the key just stored above.
        CollageTabStore.getInstance().currentIndex = tagId
        AppMethodBeat.o(45774)
    }

    companion object
}
