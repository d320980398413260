/*
 * Shows a friend relation line with up to three avatars and sets its own height depending on
 * whether any avatar is shown. bindRelation resets the avatar slots, fills them in order, formats
 * the text and resizes the view; setBackground styles the inner layout.
 */
package com.alnevia.follow2.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

import app.main.image.ImageLoader
import app.common.util.DisplayUtils as ScreenUtils

import unnamed.TextFormatter

class FriendRelationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyles: Int = -1
) : RelativeLayout(context, attributeSet, defStyles) {

    private var relationLayout: View? = null
    private var avatar1: ImageView? = null
    private var avatar2: ImageView? = null
    private var avatar3: ImageView? = null
    private var relationText: TextView? = null

    init {
        AppMethodBeat.i(51984)
        val root = View.inflate(context, R.layout.layout_friend_relation, this)
        relationLayout = root?.findViewById(R.id.layout_relation)
        avatar1 = root?.findViewById(R.id.iv_avatar1)
        avatar2 = root?.findViewById(R.id.iv_avatar2)
        avatar3 = root?.findViewById(R.id.iv_avatar3)
        relationText = root?.findViewById(R.id.tv_relation)
        AppMethodBeat.o(51984)
    }

    fun bindRelation(relation: String?, avatars: List<String?>?) {
        AppMethodBeat.i(51995)
        // A null or empty relation returns early, leaving visibility, avatars and text as they
        // were.
        if (relation == null || relation.isEmpty()) {
            AppMethodBeat.o(51995)
            return
        }
        visibility = View.VISIBLE
        var isAvatarVisible = false
        initAvatar()
        avatars?.let {
            for (avatar in avatars) {
                // Each url takes the first hidden slot. Once the first two slots are shown, every
                // later url goes to avatar3, so with five non-empty urls the fifth is the one
                // shown there.
                val iTarget = when {
                    avatar1?.visibility == GONE -> {
                        avatar1
                    }
                    avatar2?.visibility == GONE -> {
                        avatar2
                    }
                    else -> {
                        avatar3
                    }
                }
                if (!TextUtils.isEmpty(avatar) && iTarget != null) {
                    iTarget.visibility = VISIBLE
                    ImageLoader.loadAvatar(iTarget, avatar, null)
                    isAvatarVisible = true
                } else {
                    iTarget?.visibility = GONE
                }
            }
        }
        relationText?.text = TextFormatter.format(relation, 63)
        // 26dp when at least one avatar was loaded, 22dp when only text is shown.
        setHeight(if (isAvatarVisible) 26 else 22)
        AppMethodBeat.o(51995)
    }

    private fun initAvatar() {
        AppMethodBeat.i(52007)
        avatar1?.visibility = GONE
        avatar2?.visibility = GONE
        avatar3?.visibility = GONE
        AppMethodBeat.o(52007)
    }

    /**
     * Needs layoutParams to be present, for example after the view is added to a parent;
     * reassigning them makes the view lay out again.
     */
    private fun setHeight(dp: Int) {
        AppMethodBeat.i(51997)
        val lp = layoutParams
        lp.height = ScreenUtils.dp2px(context, dp)
        layoutParams = lp
        AppMethodBeat.o(51997)
    }

    /**
     * Zero or negative ids fall back to the default relation background, which is set on the inner
     * layout rather than on this view.
     */
    fun setBackground(resId: Int) {
        AppMethodBeat.i(52002)
        relationLayout?.setBackgroundResource(
            if (resId <= 0)
                R.drawable.slide_video_relation_bg
            else
                resId
        )
        AppMethodBeat.o(52002)
    }
}
