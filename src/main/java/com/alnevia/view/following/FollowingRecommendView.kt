/*
 * Shows a full-screen panel of recommended users to follow. The constructor inflates a layout,
 * pads it below the status bar and above a 48dp strip, and works out how many 76dp rows fit. It
 * then gives a RecyclerView its layout manager and builds a RecommendUserAdapter whose two click
 * listeners call back into this class. Card clicks go to the companion's handleFollowClick, which
 * starts a follow through FollowUtils. Recommend clicks go straight to trackLastCardExposure,
 * which reports through FollowReporter, and each follow outcome is reported through that same
 * method.
 */
package com.alnevia.view.following

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.UserInfo
import app.follow.recommend.RecommendUserAdapter
import app.common.util.DisplayUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.follow2.following.FollowingLayoutManager

class FollowingRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyle) {

    @JvmField var cards: List<UserInfo>? = null

    @JvmField internal var adapter: RecommendUserAdapter? = null
    private var bottomPadding: Int = 0
    @JvmField var maxColumns: Int = 0
    @JvmField internal var recyclerView: RecyclerView? = null
    private var topPadding: Int = 0

    private var lastLoadTime: Long = 0

    init {
        AppMethodBeat.i(52084)
        AppMethodBeat.i(52092)
        // With a null root the layout's own root params are not applied; addView then gives the
        // inflated view default FrameLayout params.
        val view = FrameLayout.inflate(getContext(), R.layout.slide_video_pager_item_following_recommend, null)
        addView(view)
        AppMethodBeat.i(52124)
        topPadding = DisplayUtils.getStatusBarHeight(getContext())
        bottomPadding = DisplayUtils.dpToPx(getContext(), 48)
        val screenHeight = DisplayUtils.getScreenHeight(getContext())
        // Integer division truncates. With a 2400px screen at 3px per dp and a 72px status bar,
        // (2400 - 462 - 144 - 72) / 228 = 1722 / 228 = 7. Only the upper bound is clamped, so a
        // short screen can give 0 or a negative count.
        var columns = (screenHeight - DisplayUtils.dpToPx(getContext(), 154) - bottomPadding - topPadding) / DisplayUtils.dpToPx(getContext(), 76)
        if (columns > 9) {
            columns = 9
        }
        maxColumns = columns
        AppMethodBeat.o(52124)
        // The padding goes on the inflated child, not on this FrameLayout, so the list sits below
        // the status bar and clear of the bottom 48dp.
        view.setPadding(0, topPadding, 0, bottomPadding)
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_following_recommend)
        val layoutManager = FollowingLayoutManager(getContext())
        // Copied to a local so the nullable field can be smart-cast for the call.
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager)
        }
        val recommendUserAdapter = RecommendUserAdapter(getContext(), R.layout.layout_following_video_recommend_user_item)
        adapter = recommendUserAdapter
        // The helper gets no callback here, so its default empty lambda runs after the first
        // follow outcome.
        recommendUserAdapter.cardClickListener = { card, position, isFollowed ->
            handleFollowClick(this, card, position, isFollowed)
        }
        recommendUserAdapter.recommendClickListener = { card, position, isFollowed, isLastCard ->
            trackLastCardExposure(card, position, isFollowed, isLastCard)
        }
        AppMethodBeat.o(52092)
        AppMethodBeat.o(52084)
    }

    /**
     * Reports under the fixed key following_last_card with the card's nickname, userId and
     * friendType. isLastCard is forwarded as given: from handleFollowClick it is true on the first
     * FollowUtils lambda and false on the second.
     */
    fun trackLastCardExposure(card: UserInfo, position: Int, isFollowed: Boolean, isLastCard: Boolean) {
        AppMethodBeat.i(52107)
        FollowReporter.reportFollowButtonClick(
            "following_last_card",
            position,
            isFollowed,
            isLastCard,
            card.nickname,
            card.userId,
            card.friendType
        )
        AppMethodBeat.o(52107)
    }

    companion object {

        const val DEFAULT_STYLE: Int = 0

        /**
         * Does nothing when the view has no context. For followStatus 0 the context must be an
         * AppCompatActivity, since it is cast to one to get the fragment manager, and the source
         * tag is non-empty only when friendType is above 0. In both branches the first lambda
         * reports with true and the second with false, and callback runs only from the first
         * lambda of the 0 branch.
         */
        fun handleFollowClick(view: FollowingRecommendView, card: UserInfo, position: Int, currentFollowState: Boolean, callback: () -> Unit = {}) {
            AppMethodBeat.i(52104)
            AppMethodBeat.i(52100)
            if (view.context == null) {
                AppMethodBeat.o(52100)
            } else {
                // Only followStatus 0 and 1 act; any other value is ignored.
                when (card.followStatus) {
                    0 -> {
                        FollowUtils.followUserFrom(
                            2,
                            card.userId,
                            view.context,
                            (view.context as AppCompatActivity).supportFragmentManager,
                            {
                                view.trackLastCardExposure(card, position, currentFollowState, true)
                                callback()
                            },
                            { view.trackLastCardExposure(card, position, currentFollowState, false) },
                            if (card.friendType > 0) "following_list_friend_follow" else "",
                            card.friendType
                        )
                    }
                    1 -> FollowUtils.followUserWithoutType(
                        2,
                        card.userId,
                        { view.trackLastCardExposure(card, position, currentFollowState, true) },
                        { view.trackLastCardExposure(card, position, currentFollowState, false) }
                    )
                }
                AppMethodBeat.o(52100)
            }
            AppMethodBeat.o(52104)
        }
    }
}
