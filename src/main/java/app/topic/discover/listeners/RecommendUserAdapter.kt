/*
 * Binds recommended-user rows, each showing a name, a formatted points count, an avatar and a
 * follow button set from the user's follow status. Taps on the button and the row go to listener
 * objects, and a follow runs through followUser. It shows progress, then either removes the row
 * when the source equals the signed-in user's id or calls FollowUtils with success and error
 * consumers. Those consumers report the click, update the button and, after a login, refresh the
 * host fragment.
 */
package app.topic.discover.listeners

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.HomeDiscoverFragment
import com.alnevia.topic.model.data.TopicRecommendUserInfo
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.abtest.RemoteConfigHelper
import app.account.AccountManager2
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.anim.FollowThemeHelper
import app.image.ImageLoader
import app.util.NumberFormatter as NumberFormatUtil

class RecommendUserAdapter(var context: Context) : ItemAdapter<Any, BaseQuickViewHolder>(context, 0, arrayListOf()) {

    interface DiscoverCallback {
        /** Restores the page's default source tag ("click_discover"). */
        fun resetSource()
    }

    /**
     * Set by the host; followUser casts it to HomeDiscoverFragment for the after-login refresh and
     * skips the refresh when it is null.
     */
    @JvmField
    var discoverCallback: DiscoverCallback? = null
    /**
     * Picked once in init from the follow theme style, so a later theme change does not alter this
     * adapter's followed background.
     */
    private var followBgRes: Int

    init {
        AppMethodBeat.i(39919);
        RemoteConfigHelper.getUiColorConfig()
        followBgRes = if (FollowThemeHelper.isPrimaryStyle()) {
            R.drawable.discover_followed_bg_2
        } else {
            R.drawable.discover_followed_bg
        }
        AppMethodBeat.o(39919);
    }

    /**
     * Delegates to onCreateDefViewHolder, so every view type gets the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQuickViewHolder {
        AppMethodBeat.i(40032);
        val onCreateViewHolder = onCreateDefViewHolder(parent, viewType)
        AppMethodBeat.o(40032);
        return onCreateViewHolder
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseQuickViewHolder {
        AppMethodBeat.i(39936);
        val baseQuickViewHolder = BaseQuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_recommend_user_layout, parent, false))
        AppMethodBeat.o(39936);
        return baseQuickViewHolder
    }

    override fun convert(holder: BaseQuickViewHolder?, item: Any?) {
        AppMethodBeat.i(40039);
        onConvert(holder, item);
        AppMethodBeat.o(40039);
    }

    /**
     * A null holder or item leaves the row unbound; a non-null item of another type throws at the
     * cast.
     */
    private fun onConvert(holder: BaseQuickViewHolder?, item: Any?) {
        AppMethodBeat.i(39946);
        val userInfo = item as TopicRecommendUserInfo?
        if (holder == null || userInfo == null) {
            AppMethodBeat.o(39946);
            return
        }

        val btnFollow = holder.getView<View>(R.id.btn_follow)
        FollowThemeHelper.applyFollowButtonStyle(btnFollow as FollowButton)

        holder.setText(R.id.tv_name, userInfo.nickName)
        holder.setText(R.id.tv_alteno, NumberFormatUtil.formatCountDecimal(userInfo.addedPoints))

        ImageLoader.loadImage(holder.getView<View>(R.id.iv_icon) as ImageView, userInfo.icon, userInfo.userId)

        // Holders are reused, so the button is set from the user's follow status on every bind.
        // Otherwise a previous row's state would show.
        var follow = holder.getView<FollowButton>(R.id.btn_follow)
        follow?.let {
            // Any non-zero followStatus shows as followed.
            it.setFollowing(userInfo.followStatus != 0)
            // A fresh listener on each bind captures this row's user, so a reused holder never
            // follows the previous row's user.
            it.setOnClickListener(RecommendFollowClickListener(this, userInfo, holder, follow))
        }

        holder.getView<RelativeLayout>(R.id.item_layout).setOnClickListener(RecommendUserClickListener(userInfo, holder))
        AppMethodBeat.o(39946);
    }

    /**
     * 推荐用户关注
     */
    fun followUser(source: String, item: TopicRecommendUserInfo, followButton: FollowButton, isAfterLogin: Boolean) {
        AppMethodBeat.i(39962);
        // Progress state is set first; the success path then swaps in the followed drawable and
        // the failure path calls setFollowing(false).
        followButton.setProgressState(2)
        // Given to RecommendFollowSuccessConsumer with the item: reports a successful discover
        // click, applies followBgRes, and refreshes the host fragment only when isAfterLogin is
        // true.
        val onFollowed = {
            AppMethodBeat.i(39912)
            AppMethodBeat.i(39909)
            FollowReporter.instance.reportFollowButtonClick("discover", 0, isAfterLogin, true, item.nickName, item.userId)
            AppMethodBeat.i(40051)
            AppMethodBeat.i(39980)
            followButton.setFollowedDrawable(context.resources.getDrawable(followBgRes))
            if (isAfterLogin) {
                discoverCallback?.let {
                    (it as HomeDiscoverFragment).refreshData(true)
                }
            }
            AppMethodBeat.o(39980)
            AppMethodBeat.o(40051)
            AppMethodBeat.o(39909)
            AppMethodBeat.o(39912)
        }
        // Given to both consumers: reports a failed click, resets the button, and makes the same
        // after-login refresh.
        val onFollowFailed = {
            AppMethodBeat.i(39911)
            AppMethodBeat.i(39905)
            FollowReporter.instance.reportFollowButtonClick("discover", 0, isAfterLogin, false, item.nickName, item.userId)
            followButton.setFollowing(false)
            if (isAfterLogin) {
                discoverCallback?.let {
                    (it as HomeDiscoverFragment).refreshData(true)
                }
            }
            AppMethodBeat.o(39905)
            AppMethodBeat.o(39911)
        }
        AppMethodBeat.i(39969);
        // The current user is not followed; the entry is removed from the list instead
        if (TextUtils.equals(source, AccountManager2.getInstance().getUserId())) {
            // If the item is no longer in data, the list is left as it is.
            val indexOf: Int = data.indexOf(item)
            if (indexOf >= 0) {
                remove(indexOf)
            }
            AppMethodBeat.o(39969);
            AppMethodBeat.o(39962);
            return
        }

        // The context cast throws unless the context is an AppCompatActivity or null; its support
        // fragment manager goes to FollowUtils with the two consumers.
        FollowUtils.followUserById(0, source, context,
                (context as AppCompatActivity?)?.supportFragmentManager,
                RecommendFollowSuccessConsumer(item, onFollowed, onFollowFailed) as io.reactivex.functions.Consumer<FollowUtils.FollowResult>,
                RecommendFollowErrorConsumer(onFollowFailed) as io.reactivex.functions.Consumer<Throwable>)
        AppMethodBeat.o(39969);
        AppMethodBeat.o(39962);
    }
}
