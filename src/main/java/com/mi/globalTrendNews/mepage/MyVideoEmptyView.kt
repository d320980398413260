/*
 * Shows an empty-state panel, inflated from a stub on first display and filled with an optional
 * image, text and button label set through setEmptyResources. Set the resources before the first
 * showEmptyView call, because later calls only make the panel already built visible again. When
 * the button has a label, it starts recording from the hosting Activity and logs an event.
 */
package com.mi.globalTrendNews.mepage

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.funnypuri.client.R
import com.mi.globalTrendNews.view.DefaultEmptyView

import com.mi.globalTrendNews.record.PermissionUtils
import com.mi.globalTrendNews.utils.AvatarLoader
import com.mi.globalTrendNews.stats.EventTracker

class MyVideoEmptyView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        DefaultEmptyView(
                context, attrs, defStyleAttr
        ) {
    /**
     * Zero means unset for each of these three resources, and showEmptyView then leaves the
     * matching view as the layout inflated it.
     */
    var emptyImageRes = 0
    var emptyTextRes = 0
    var buttonTextRes = 0

    override fun showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = getOrInflateStub(R.id.view_stub_empty_with_btn)
            val iv =
                    mEmptyView!!.findViewById<ImageView>(R.id.iv_empty_img)
            if (emptyImageRes != 0 && iv != null) {
                iv.setImageDrawable(
                        AvatarLoader.loadDrawable(
                                context,
                                emptyImageRes
                        )
                )
            }
            val textView =
                    mEmptyView!!.findViewById<TextView>(R.id.tv_empty)
            val button =
                    mEmptyView!!.findViewById<TextView>(R.id.upload_my_works)
            if (textView != null && emptyTextRes != 0) {
                textView.setText(emptyTextRes)
            }
            // Without a button label no click listener is attached, so the button does nothing.
            if (button != null && buttonTextRes != 0) {
                button.setText(buttonTextRes)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The view's context is cast to Activity, so this view must be created
                        // with an Activity context or a click throws ClassCastException.
                        PermissionUtils.startRecord(
                                context as Activity,
                                null,
                                "my_shoot_btn"
                        )
                        EventTracker.trackEvent(
                                "shoot_btn"
                        )
                    }

                })
            }
        }
        mEmptyView!!.visibility = View.VISIBLE
    }

    fun setEmptyResources(imageRes: Int, textRes: Int, buttonTextRes: Int) {
        emptyImageRes = imageRes
        emptyTextRes = textRes
        this.buttonTextRes = buttonTextRes
    }
}
