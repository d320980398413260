/*
 * Hosts the follow or fans list: the source argument picks which endpoint FollowListRequest calls
 * and which empty-state texts appear, and the userId argument sets whose list is loaded. The
 * fragment is its own RefreshView, so the presenter can cast its target back to this class to
 * reach its lifecycle owner and fragment managers.
 */
package follow.callback

import android.content.Context
import android.os.Bundle
import android.view.View
import common.core.event.EventBus
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.ui.refresh.BaseRefreshFragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.follow.FansEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.fans.FansAdapter as FollowAdapter
import app.fans.FansInfo
import app.ui.refresh.RefreshView

class FollowOrFansFragment : BaseRefreshFragment<FollowListPresenter, FansInfo>() {
    override fun createAdapter(): ItemAdapter<FansInfo, BaseQuickViewHolder> {
        AppMethodBeat.i(50794)
        // Needs an attached context; context!! throws if this is called before attach or after
        // detach.
        return FollowAdapter(
            context!!,
            mutableListOf<FansInfo>()
        ).let {
            AppMethodBeat.o(50794)
            it
        }
    }

    /**
     * Stays an empty string when the arguments are missing, which matches neither known source.
     */
    private var source: String? = ""
    companion object {
        val DEFAULT_PAGE = 0
    }


    private val viewCache = mutableMapOf<Int, View>()
    override fun createEmptyView(context: Context) = FansEmptyView(context)

    /**
     * Returning this makes the fragment the presenter's RefreshView, and the presenter's casts
     * depend on that.
     */
    override fun createModel(): RefreshView<FansInfo> {
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(50803)
        // Without arguments the presenter keeps a null listRequest and userId, so its requestData
        // sends nothing.
        this.arguments?.let {
            source = it.getString("source")
            // If the base's presenter is still null at this point, the source, request and userId
            // are not set.
            presenter?.let { presenter ->
                presenter.source = source
                when (source) {
                    "following_list" -> {
                        // Both endpoints use pageType 1.
                        presenter.listRequest = FollowListRequest("/puri/v1/user/follow/list", 1)
                    }
                    // Every other source loads the fans list
                    else -> {
                        presenter.listRequest = FollowListRequest("/puri/v1/user/follow/fans/list", 1)
                    }
                }
            }
            // A missing userId argument becomes an empty string, not null.
            presenter?.userId = it.getString("userId", "")
        }

        // Bound to the fragment's own lifecycle, unlike the presenter's account_change observer,
        // which is bound to the view lifecycle.
        EventBus.getDefault().channel<Any>("follow_action")
            .observe(this, UserInfoObserver(this))
        super.onCreate(savedInstanceState)
        AppMethodBeat.o(50803)
    }


    override fun getRefreshView() = this


    override fun getHostContext(): Context? {
        AppMethodBeat.i(50822)
        val it = context
        AppMethodBeat.o(50822)
        return it
    }

    override fun createPresenter(): FollowListPresenter {
        AppMethodBeat.i(50847)
        // The instance is kept (the base's presenter) so onCreate can pass it the source, request and userId.
        return FollowListPresenter().apply { 
            AppMethodBeat.o(50847)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(50800)
        super.onViewCreated(view, savedInstanceState)
        // Only the two known sources change the empty view's texts; any other source keeps
        // FansEmptyView's defaults while still loading the fans list. The cast assumes mEmptyView
        // is the view built by createEmptyView.
        when (source) {
            "following_list" -> {
               (mEmptyView as FansEmptyView).apply {
                   iconRes = R.drawable.no_video_history
                   titleRes = R.string.no_following
                   contentRes =  R.string.go_to_follow
               }
            }
            "followers_list" -> {
                (mEmptyView as FansEmptyView).apply {
                    iconRes = R.drawable.no_video_history
                    titleRes = R.string.no_followers
                    contentRes = R.string.get_fans
                }
            }
        }
        AppMethodBeat.o(50800)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(50854)
        super.onDestroyView()
        clearCache()
        AppMethodBeat.o(50854)
    }

    override fun clearCache() {
        AppMethodBeat.i(50828)
        viewCache.clear()
        AppMethodBeat.o(50828)
    }

}
