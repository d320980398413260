/*
 * Shows a refreshable list of users, either the accounts being followed or the followers, chosen
 * by the "source" argument. onCreate reads the arguments and configures the presenter made by
 * createPresenter with the source, a request and a userId. It then subscribes to "follow_action"
 * events and sends an impression event, and only after that hands control to the base class. The
 * fragment acts as its own data model. Once the view exists, onViewCreated picks the empty-page
 * image and texts that match the source.
 */
package com.alnevia.account.follow

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.funnypuri.client.R
import com.alnevia.msgcenter.mvp.BaseRefreshFragment
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.core.account.follow.FansAdapter
import app.core.account.follow.FansPresenter
import app.core.account.follow.FansUser
import app.core.account.follow.FollowActionObserver
import app.core.account.follow.FollowRequest
import app.core.ui.adapter.BaseAdapter2
import app.core.mvp.base.MsgDataSource
import app.core.analytics.AnalyticsConfig
import app.core.analytics.TrackEvent
import lib.eventbus.core.LiveDataBus

class FollowOrFansFragment : BaseRefreshFragment<FansPresenter, FansUser>() {
    /**
     * Holds the "source" argument; "following_list" and "followers_list" each select their own
     * request, impression event and empty-page content.
     */
    private var source: String? = ""
    /**
     * Keeps the presenter returned by createPresenter so onCreate can configure it; it stays null
     * until createPresenter has run.
     */
    private var presenter2: FansPresenter? = null
    private var viewCache: HashMap<Int, View>? = null


    override fun createPresenter(): FansPresenter {
        val presenter = FansPresenter()
        presenter2 = presenter
        return presenter
    }

    /**
     * Returns the fragment itself, so the presenter pulls its data through this fragment.
     */
    override fun createModel(): MsgDataSource<FansUser> {
        return this
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun createAdapter(): BaseAdapter2<FansUser, BaseQuickViewHolder> {
        // The !! throws if the fragment is not attached to a context when the adapter is built.
        return FansAdapter(context!!, arrayListOf())
    }

    override fun createEmptyView(context: Context): FansEmptyView {
        return FansEmptyView(context)
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            source = it.getString("source")
            // With the safe call, the request, source and userId setup is skipped while presenter2
            // is still null.
            presenter2?.apply {
                // This local shadows the presenter's own source property, so the next line copies
                // the fragment's value into the presenter.
                val source = this@FollowOrFansFragment.source
                this.source = source
                // the second branch also matches any source other than "following_list"
                when (source) {
                    "following_list" -> request =
                        FollowRequest("/puri/v1/user/follow/list", 1)
                    "followers_list", source -> request =
                        FollowRequest("/puri/v1/user/follow/fans/list", 1)
                }
            }
            // Falls back to an empty userId when the argument is missing.
            presenter2?.userId = it.getString("userId", "")
        }
        // The fragment is passed as the lifecycle owner, so the subscription is tied to this
        // fragment.
        LiveDataBus.Holder.INSTANCE.with("follow_action").observeEvent(this, FollowActionObserver(this))
        //埋点
        source?.let {
            // Only the two known sources map to an event name; any other value, or a null source,
            // sends nothing.
            val eventName = when {
                TextUtils.equals(it, "following_list") -> "imp_following_list"
                TextUtils.equals(it, "followers_list") -> "imp_followers_list"
                else -> null
            }
            if (eventName != null) {
                TrackEvent(
                    eventName, HashMap<String, String>(), null, null, null, null, null, null,
                    false, false, true, AnalyticsConfig.getInstance().trackRealtime, false, false
                ).apply {
                    persistent = false
                    send()
                }
            }
        }
        // super.onCreate runs only after the arguments are parsed and the presenter configured.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on createEmptyView returning a FansEmptyView; other sources keep that
        // view's default content.
        when (source) {
            "following_list" -> (emptyView as FansEmptyView).setContent(
                    R.drawable.no_video_history,
                    R.string.no_following,
                    R.string.go_to_follow
            )
            "followers_list" -> {
                (emptyView as FansEmptyView).setContent(
                    R.drawable.no_video_history,
                    R.string.no_followers,
                    R.string.get_fans
                )
            }
        }

    }

}
