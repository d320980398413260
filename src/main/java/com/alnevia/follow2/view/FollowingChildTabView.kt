/*
 * Draws a secondary tab strip with an all option and an only-friends option, tracks the selected
 * type, and stores that type in friend preferences under follow_child_tab. The host supplies a
 * TabListener; this view uses it to set an up or down arrow on the host's tab text and to report
 * clicks. Clicks on the two options go through onClick to switchTab and selectTab, which recolor
 * the options, save the type, hide the strip and refresh the arrow. When local friends are
 * disabled, restoreTab hides the strip, and the two visibility methods return without changing it.
 */
package com.alnevia.follow2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

import friend.dialog.FriendHelper
import friend.dialog.FriendPreferences
import app.follow.touch.TabHideTouchListener
import app.follow.touch.TabPassTouchListener
import app.home.fragment.FollowingContract
import app.home.fragment.FollowingFragment2

import app.util4.DisplayUtils

class FollowingChildTabView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyles: Int = -1
) : FrameLayout(context, attributeSet, defStyles), View.OnClickListener {

    companion object {
        const val DEFAULT_TAB_TYPE = 0
    }

    /**
     * Set only through setFollowingFragmentListener; while it is null, no arrow is drawn and
     * clicks are not reported.
     */
    private var listener: TabListener? = null

    /**
     * 0 is all and 1 is only friends. It starts at 0, so selecting 0 before any other choice only
     * refreshes the arrow.
     */
    var tabType = DEFAULT_TAB_TYPE
    private var childTab: View? = null
    private var tvAll: TextView? = null
    private var tvOnlyFriend: TextView? = null

    init {
        AppMethodBeat.i(51980)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_child_tab, this)
        childTab = root?.findViewById(R.id.child_tab)
        tvAll = root?.findViewById(R.id.tv_all)
        tvOnlyFriend = findViewById(R.id.tv_only_friend)
        initListener()
        AppMethodBeat.o(51980)
    }

    private fun initListener() {
        AppMethodBeat.i(51990)
        tvAll?.setOnClickListener(this)
        tvOnlyFriend?.setOnClickListener(this)
        AppMethodBeat.o(51990)
    }

    /**
     * Clears the strip's backdrop to transparent and installs TabPassTouchListener on it.
     */
    private fun setChildTabTransparent(context: Context) {
        AppMethodBeat.i(52028)
        childTab?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        childTab?.setOnTouchListener(TabPassTouchListener(this))
        AppMethodBeat.o(52028)
    }

    /**
     * Works on the text views passed in, which shadow the fields of the same names. With local
     * friends off, it clears their drawables, hides the strip and returns 0 without reading
     * preferences. Otherwise it reapplies the stored type (default 0) with isFirstSelectTab true,
     * which keeps the strip's visibility, and returns that type.
     */
    fun restoreTab(tvAll: TextView?, tvOnlyFriend: TextView?): Int {
        AppMethodBeat.i(51998)
        if (!FriendHelper.instance.isLocalFriendEnabled()) {
            tvAll?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvOnlyFriend?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            childTab?.visibility = View.GONE
            AppMethodBeat.o(51998)
            return 0
        }
        tvAll?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // last selected child tab is persisted
        AppMethodBeat.i(51776)
        val type = FriendPreferences.instance.preferences.getInt("follow_child_tab", 0)
        AppMethodBeat.o(51776)
        this.selectTab(type, true)
        AppMethodBeat.o(51998)
        return type
    }

    fun selectTab(type: Int, isFirstSelectTab: Boolean) {
        AppMethodBeat.i(52005)
        // Reselecting the current type skips recoloring and saving and only updates the arrow.
        if (tabType == type) {
            updateArrowDrawable()
            AppMethodBeat.o(52005)
            return
        }
        // The chosen option gets the 90alpha white color and the other option the 40alpha one; any
        // type other than 0 or 1 is styled as all.
        when (type) {
            0 -> {
                tvAll?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_color_white_90alpha,
                        null
                    )
                )
                tvOnlyFriend?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_color_white_40alpha,
                        null
                    )
                )
            }
            1 -> {
                tvAll?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_color_white_40alpha,
                        null
                    )
                )
                tvOnlyFriend?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_color_white_90alpha,
                        null
                    )
                )
            }
            else -> {
                tabType = 0
                tvAll?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_color_white_90alpha,
                        null
                    )
                )
                tvOnlyFriend?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_color_white_40alpha,
                        null
                    )
                )
            }
        }
        tabType = type
        // A user's click passes false, so picking an option closes the strip.
        if (!isFirstSelectTab) {
            childTab?.visibility = GONE
        }
        updateArrowDrawable()
        AppMethodBeat.i(51770)
        // Saves the raw type, so restoreTab reads back exactly what was last selected.
        FriendPreferences.instance.preferences.putInt("follow_child_tab", type)
        AppMethodBeat.o(51770)
        AppMethodBeat.o(52005)
    }

    fun updateArrowDrawable() {
        AppMethodBeat.i(52033)
        val context = context ?: run {
            AppMethodBeat.o(52033)
            return
        }
        // The arrow points up while the strip is showing and down otherwise.
        val showingChildTab = childTab?.visibility == VISIBLE
        val arrowDrawable = ContextCompat.getDrawable(
            context,
            if (showingChildTab) R.drawable.icon_arrow_up_white else R.drawable.icon_arrow_down_white
        )
        // The bounds keep the drawable's size but start 3dp lower: if dpToPx(3f) gives 9, a 24 by
        // 24 arrow gets bounds (0, 9, 24, 33). setCompoundDrawables relies on bounds already being
        // set.
        arrowDrawable?.let { drawable ->
            val offset = DisplayUtils.dpToPx(3f)
            val left = 0
            val top = offset
            val right = drawable.intrinsicWidth
            val bottom = drawable.intrinsicHeight + DisplayUtils.dpToPx(3f)
            drawable.setBounds(left, top, right, bottom)
        }
        listener?.getTabView()?.setCompoundDrawables(null, null, arrowDrawable, null)
        AppMethodBeat.o(52033)
    }

    /**
     * Shows the strip only for type 1, making it transparent, and hides it for any other type. The
     * one case it skips is a strip already visible with type 1, so an open strip keeps its current
     * backdrop and touch listener.
     */
    fun updateChildTabVisibility(type: Int) {
        AppMethodBeat.i(52013)
        if (!FriendHelper.instance.isLocalFriendEnabled()) {
            AppMethodBeat.o(52013)
            return
        }

        val isVisible = childTab?.visibility == VISIBLE
        if (!isVisible || !isOnlyFriendTab(type)) {
            childTab?.visibility = if (isOnlyFriendTab(type)) VISIBLE else GONE

            context?.takeIf {
                isOnlyFriendTab(type)
            }?.let {
                setChildTabTransparent(it)
            }
            updateArrowDrawable()
        }
        AppMethodBeat.o(52013)
    }

    /**
     * Reports tabType after the switch; a click from any other view still reports the unchanged
     * type.
     */
    override fun onClick(v: View?) {
        AppMethodBeat.i(51993)
        when (v?.id) {
            R.id.tv_all -> {
                switchTab(0)
            }
            R.id.tv_only_friend -> {
                switchTab(1)
            }
        }
        listener?.onTabSelected(tabType)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(51993)
    }

    private fun switchTab(type: Int) {
        AppMethodBeat.i(52009)
        selectTab(type, false)
        AppMethodBeat.o(52009)
    }

    fun setFollowingFragmentListener(fragmentListener: TabListener?) {
        listener = fragmentListener
    }

    /**
     * A click on the host tab toggles the strip, and any other click hides it. The backdrop then
     * depends on the host's relation info: for FollowingFragment2 it is the 50alpha black color
     * with TabHideTouchListener, otherwise it is made transparent.
     */
    fun setChildTabVisibility(clickTab: View?) {
        AppMethodBeat.i(52022)
        if (!FriendHelper.instance.isLocalFriendEnabled()) {
            AppMethodBeat.o(52022)
            return
        }
        if (clickTab == listener?.getTabView()) {
            childTab?.also {
                it.visibility = if (it.visibility == GONE) VISIBLE else GONE
            }
        } else {
            childTab?.visibility = GONE
        }

        context?.let {
            if (listener?.getRelationInfo() is FollowingFragment2) {
                childTab?.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.text_color_black_50alpha
                    )
                )
                childTab?.setOnTouchListener(TabHideTouchListener(this))
            } else {
                setChildTabTransparent(it)
            }
        }
        updateArrowDrawable()
        AppMethodBeat.o(52022)
    }


    /**
     * Type 1 is the only-friends option, matching the onTabSelected doc.
     */
    fun isOnlyFriendTab(type: Int) = type == 1

    /**
     * getTabView gives the text that carries the arrow and is compared against clicks;
     * getRelationInfo selects the strip's backdrop.
     */
    interface TabListener {
        fun getTabView(): TextView?
        fun getRelationInfo(): FollowingContract?

        /**
         * Called after a tab is clicked
         *
         * @param tabType tab type, 0 for all and 1 for only friends
         */
        fun onTabSelected(tabType: Int)
    }
}
