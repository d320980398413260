/*
 * Hosts a VideoListFragment for the selected album and tracks the first item it loads. It shows an
 * empty message when no item arrives. The album survives recreation through the "extra_album" key:
 * it is read from arguments on first creation and from saved state afterwards. onResume sends an
 * impression report that records whether the operation-position container is visible.
 * onViewCreated hides that container.
 */
package app.video.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alnevia.BaseFragment
import app.client.picker.core.config.ConfigManager
import app.garviro.cut.VideoListFragment
import app.client.report.ReportManager
import app.report.ReportRequest
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.entity.Album
import com.alnevia.imagepicker.internal.entity.Item
import java.util.HashMap
import java.util.Objects

class VideoSelectFragment : BaseFragment() {
    var closeButton: ImageView? = null
    var emptyView: TextView? = null
    var containerView: View? = null
    var selectedAlbum: Album? = null
    var selectedItem: Item? = null
    val configManager = ConfigManager.instance()
    /**
     * A single listener instance is shared by the close button and the container view.
     */
    val onClickListener: View.OnClickListener = OperationPositionClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(46918);
        super.onCreate(savedInstanceState)
        // On first creation the album comes from the fragment arguments. After recreation it comes
        // from the bundle written in onSaveInstanceState. In both cases it is null if the key is
        // absent.
        selectedAlbum = if (savedInstanceState == null) {
            arguments?.getParcelable("extra_album")
        } else {
            savedInstanceState.getParcelable<Album>("extra_album")
        }
        AppMethodBeat.o(46918);
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        AppMethodBeat.i(46927);
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        val rootView =
            inflater.inflate(R.layout.fragment_video_select, null as ViewGroup?, false)
        AppMethodBeat.o(46927);
        return rootView
    }

    override fun onDestroy() {
        AppMethodBeat.i(46951);
        super.onDestroy()
        Objects.requireNonNull<ConfigManager?>(configManager)
        Objects.requireNonNull<ConfigManager?>(configManager)
        AppMethodBeat.o(46951);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(46993);
        super.onDestroyView()
        AppMethodBeat.o(46993);
    }

    override fun onPause() {
        AppMethodBeat.i(46940);
        super.onPause()
        AppMethodBeat.o(46940);
    }

    override fun onResume() {
        AppMethodBeat.i(46935);
        super.onResume()
        val source = ConfigManager.instance().pageSource
        var operationName: String?
        operationName = if (containerView != null && containerView!!.visibility == View.VISIBLE) {
            "creator_guide"
        } else {
            "none"
        }
        // impression event for the video selection page
        val params = HashMap<String, Any?>()
        params["source"] = source
        params["if_operation_position"] = operationName
        // The report's enabled flag follows ReportManager's current setting at resume time.
        val enabled = ReportManager.getInstance().enabled
        val request = ReportRequest(
            "imp_select_video", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        // needCache is set before send so that this request uses the uncached setting.
        request.needCache = false
        request.send()
        AppMethodBeat.o(46935);
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppMethodBeat.i(46947);
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back.
        outState.putParcelable("extra_album", selectedAlbum)
        AppMethodBeat.o(46947);
    }

    override fun onViewCreated(
            view: View, savedInstanceState: Bundle?
    ) {
        AppMethodBeat.i(46931);
        emptyView = view.findViewById<View>(R.id.text_empty) as TextView?
        val fragment: VideoListFragment = VideoListFragment.newInstance(
            selectedAlbum,
            1002,
            ""
        )
        fragment.loadListener = object : VideoListFragment.LoadListener {
            override fun onLoaded(item: Item?) {
                AppMethodBeat.i(46890);
                // The result is posted on every load, before the checks below, so the parent
                // fragment manager also receives null and repeated items.
                parentFragmentManager.setFragmentResult("load_complete", Bundle().apply {
                    putParcelable("result_data_first", item)
                })

                // A null item shows the empty view only if no item was selected earlier; otherwise
                // the view is left as it is.
                if (item == null) {
                    if (selectedItem == null) {
                        emptyView?.visibility = View.VISIBLE
                    }
                    AppMethodBeat.o(46890);
                    return
                }
                // Only the first non-null item is kept: loads of A then B leave selectedItem as A
                // and the empty view untouched.
                if (selectedItem != null) {
                    AppMethodBeat.o(46890);
                    return
                }
                emptyView?.visibility = View.GONE
                selectedItem = item

                AppMethodBeat.o(46890);
            }
        }
        // put the list fragment into its container and commit the transaction
        val transaction = this@VideoSelectFragment.childFragmentManager.beginTransaction()
        transaction.p(R.id.layout_fragment_list, fragment)
        transaction.g()
        view.findViewById<View>(R.id.bible_content) as TextView?
        closeButton = view.findViewById<View>(R.id.bible_close) as ImageView?
        closeButton?.setOnClickListener(onClickListener)
        containerView = view.findViewById<View>(R.id.bible_container)
        containerView?.setOnClickListener(onClickListener)
        AppMethodBeat.i(46960);
        // The container starts hidden, so the onResume impression reports "none" until something
        // shows it.
        containerView?.visibility = View.GONE
        AppMethodBeat.o(46960);
        AppMethodBeat.o(46931);
    }

    companion object
}
