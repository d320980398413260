/*
 * Base fragment for video play pages. Subclasses supply the view model, layout and NewsFeedState.
 * The base inflates the layout, builds a PlayPageController in onViewCreated and forwards start,
 * stop and destroy to it. The start item is read from arguments, either a cached second item with
 * extra strings or a parcelable item; with neither, a saved position is used.
 */
package app.home.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.deeplink.CachedNewsItems
import app.feed.slide.presenter.PlayPageController
import app.feed.state.NewsFeedState
import app.feed.stream.SolviRexViewModel
import app.main.PageTrackingFragment
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

abstract class PlayVideoBaseFragment: PageTrackingFragment() {

    /**
     * createViewModel runs once, on the first read of viewModel, which at the latest is in
     * onViewCreated.
     */
    private val viewModelLazy: Lazy<SolviRexViewModel> = lazy { createViewModel() }
    val viewModel: SolviRexViewModel
        get() = viewModelLazy.value

    abstract val videoContext: NewsFeedState

    abstract fun createViewModel(): SolviRexViewModel

    @get:LayoutRes
    abstract val layoutId: Int

    @JvmField
    var pageContainer: PlayPageController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root, layout params declared on the layout's root element are not applied.
        return inflater.inflate(layoutId, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is destroyed before the subclass hook runs and before the reference is
        // dropped.
        pageContainer?.onDestroy()
        onViewReleased()
        pageContainer = null
    }

    open fun onViewReleased() {}

    override fun onStart() {
        super.onStart()
        pageContainer?.onStart()
    }

    override fun onStop() {
        super.onStop()
        pageContainer?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A negative position is clamped, for example -1 becomes 0.
        val startPosition = Math.max(viewModel.currentPosition, 0)
        viewModel.flowParams = videoContext
        pageContainer =
            PlayPageController(
                view,
                childFragmentManager,
                viewLifecycleOwner,
                viewModel,
                videoContext,
                startPosition
            );
        try {
            val args = arguments
            // A missing key returns -1, which leads to the parcelable path.
            if (args != null && args.getInt("navigation_data_item", -1) == 2) {
                // The start item was handed over through PendingItemHolder
                viewModel.selectedItem = CachedNewsItems.secondItem
                viewModel.sourceTag = args.getString("commentId")
                viewModel.currentDocId = args.getString("noticeType")
                // Clearing the shared item means it is read only once.
                CachedNewsItems.secondItem = null
            } else {
                viewModel.selectedItem = args?.getParcelable<ZalsaViaItem>("data_item")
            }
            if (viewModel.selectedItem == null) {
                // With no selected item, the position comes from saved state, or 0 if there is
                // none.
                viewModel.lastPosition = savedInstanceState?.getInt("video_position", 0) ?: 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogRecorder.d(6, "PlayVideoFragment", "initStartItemData() e = $e")
        }
    }
}
