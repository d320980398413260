/*
 * Shows a refreshable list of users for one account, either the accounts it follows or its
 * followers, picked by the "source" argument. The fragment serves as its own list view and model,
 * builds a FansAdapter for the rows and keeps the FollowListPresenter it creates so onCreate can
 * hand it the source, the matching FansListParser and the userId. onViewCreated then sets the
 * empty-state image and texts for the two known sources.
 */
package app.fans

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alnevia.view.adapter.BaseQuickAdapter
import app.trend.list.BaseRefreshFragment
import app.trend.list.ListView
import app.ui.holder.ItemHolder
import app.ui.marker.ItemMarker
import com.funnypuri.client.R
import com.alnevia.account.follow.FansEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder

class FollowListFragment : BaseRefreshFragment() {

    /**
     * Set only by createPresenter. The presenter2?. calls in onCreate do nothing while it is still
     * null.
     */
    var presenter2: FollowListPresenter? = null

    /**
     * Starts as "" but is overwritten by getString("source"), which can return null. That is why
     * onViewCreated checks for null.
     */
    var source: String? = ""
    override fun createAdapter(): BaseQuickAdapter<FansInfo, BaseQuickViewHolder> {
        return FansAdapter(context!!, ArrayList())
    }

    override fun createPresenter(): ItemHolder<FansInfo> {
        presenter2 = FollowListPresenter()
        return presenter2!!
    }

    override fun createModel(): ItemMarker {
        return this
    }

    override fun asListView(): ListView<FansInfo> {
        return this
    }

    override fun getContext2(): Context? {
        return getContext()
    }

    /**
     * The arguments are read before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = arguments
        arguments?.run {
            source = getString("source").also {source->
                presenter2?.apply {
                    this.source = source
                    when(source){
                        """following_list""" -> {
                            // The trailing 1 is passed the same way for both lists.
                            request = FansListParser("/puri/v1/user/follow/list", 1)
                        }

                        // the second condition is the source itself, so any other source loads the fans list
                        "followers_list", source -> {
                            request = FansListParser("/puri/v1/user/follow/fans/list", 1)
                        }
                    }

                }
            }

            // Falls back to "" when no userId argument is given. The presenter only skips loading
            // when userId is null.
            presenter2?.userId = getString("userId", "")
        }

        // Bound to the fragment's own lifecycle, not the view's, so the observer stays registered
        // while the view is destroyed and recreated.
        m1.a.e.a.a().c("follow_action").observe(this, FollowStatusObserver(this))

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun releaseResources() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any source other than the two listed keeps the FansEmptyView defaults.
        if (source != null) {
            when (source) {
                """followers_list""" -> {
                    (requireEmptyView() as FansEmptyView).also {
                        it.emptyImageRes = R.drawable.no_video_history
                        it.emptyTitleRes = R.string.no_followers
                        it.emptyContentRes = R.string.get_fans
                    }
                }

                "following_list" -> {
                    (requireEmptyView() as FansEmptyView).also {
                        it.emptyImageRes = R.drawable.no_video_history
                        it.emptyTitleRes = R.string.no_following
                        it.emptyContentRes = R.string.go_to_follow
                    }
                }
            }
        }
    }

    override fun createEmptyView(context: Context): DefaultEmptyView{
        return FansEmptyView(context)
    }
}
