/*
 * Shows recommended images for one tag in a three-column grid, overriding hooks of the refreshable
 * list base class to supply its presenter, adapter, layout manager and spacing. The tag id, tag
 * name, source and topic key come from the saved state after recreation, otherwise from the
 * arguments, and are written back on save. The tag id and name then go to the presenter as its
 * keyword and tag name, skipped if the presenter is null. A retry text is hidden when loading
 * starts and shown with the error status on failure.
 */
package app.imagepicker.recommend

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import ui.binding.Attachable
import app.imagepicker.cut.ui.popup.GridSpacingDecoration
import app.ui.refresh.BaseRefreshFragment
import app.util3.AppUtils
import base.net.api.ApiError
import app.util4.DisplayUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import common.error.ErrorHandler
import kotlinx.android.synthetic.main.fragment_image_recommend_list.*

class ImageRecommendFragment : BaseRefreshFragment() {

    override fun isDividerEnabled(): Boolean {
        return true
    }

    override fun isEmptyViewEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_recommend_list
    }

    private var source: String? = ""
    private var tagId: String = ""
    private var tagName: String = ""
    var topicKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(52768)
        super.onCreate(savedInstanceState)
        // Saved state is read first so a recreated fragment keeps the values it saved; the default
        // argument keeps tagId and tagName non-null, while source and topicKey may become null
        // here.
        if (savedInstanceState != null) {
            source = savedInstanceState.getString("source")
            tagId = savedInstanceState.getString("tagId", "")
            tagName = savedInstanceState.getString("tagName", "")
            topicKey = savedInstanceState.getString("topicKey")
        } else {
            val arguments = arguments
            // With no arguments the fields keep their initial values.
            if (arguments != null) {
                source = arguments.getString("source")
                tagId = arguments.getString("tagId", "")
                tagName = arguments.getString("tagName", "")
                topicKey = arguments.getString("topicKey")
            }
        }
        (presenter as ImageRecommendPresenter?)?.keyword = tagId
        (presenter as ImageRecommendPresenter?)?.tagName = tagName
        AppMethodBeat.o(52768)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppMethodBeat.i(52774)
        super.onSaveInstanceState(outState)
        outState.putString("tagId", tagId)
        outState.putString("tagName", tagName)
        outState.putString("source", source)
        outState.putString("topicKey", topicKey)
        AppMethodBeat.o(52774)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(52790)
        super.onViewCreated(view, savedInstanceState)
        // The retry text is shown by onError and hidden again by loadData; its listener receives
        // this fragment.
        tv_load_retry.setOnClickListener(RetryClickListener(this))
        AppMethodBeat.o(52790)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(52835)
        super.onDestroyView()
        AppMethodBeat.o(52835)
    }

    override fun createPresenter(): Attachable {
        AppMethodBeat.i(52822)
        val presenter = ImageRecommendPresenter()
        AppMethodBeat.o(52822)
        return presenter
    }

    override fun createAdapter(): ItemAdapter<ImageItem, BaseQuickViewHolder> {
        AppMethodBeat.i(52739)
        // context is nullable and is null while the fragment is detached.
        val adapter = RecommendImageAdapter(context)
        AppMethodBeat.o(52739)

        return adapter
    }

    override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
        AppMethodBeat.i(52758)
        // The 3 dp value is converted to pixels before it is passed.
        val decor = GridSpacingDecoration(
            3,
            DisplayUtils.dpToPx(3f),
            false
        )
        AppMethodBeat.o(52758)
        return decor
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(52751)
        // Three spans per row, matching the adapter's crop width of a third of the screen.
        val manager = GridLayoutManager(context, 3)
        AppMethodBeat.o(52751)
        return manager
    }

    override fun showError(error: ApiError) {
        AppMethodBeat.i(52797)
        // Every API error goes to the shared error handler and also raises a fixed toast.
        ErrorHandler.handleError(activity, error)
        AppUtils.showToast(R.string.net_gardanex)
        AppMethodBeat.o(52797)
    }

    override fun loadData() {
        AppMethodBeat.i(52778)
        super.loadData()
        // Hidden after the base load starts so a previous failure's retry text does not stay on
        // screen during a new load.
        tv_load_retry.visibility = View.GONE
        AppMethodBeat.o(52778)
    }

    override fun onError() {
        AppMethodBeat.i(52784)
        // Switches the list to the error status and reveals the retry text that loadData hides.
        setViewStatus(BaseEmptyView.Status.ERROR_STATUS)
        tv_load_retry.visibility = View.VISIBLE
        AppMethodBeat.o(52784)
    }

    companion object {
        init {
            AppMethodBeat.i(52829)
            AppMethodBeat.o(52829)
        }
    }
}
