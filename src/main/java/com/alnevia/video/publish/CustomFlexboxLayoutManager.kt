/*
 * Supplies a Flexbox layout manager whose generateLayoutParams turns any incoming layout params
 * into Flexbox layout params.
 */
package com.alnevia.video.publish

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.tencent.matrix.trace.core.AppMethodBeat

class CustomFlexboxLayoutManager protected constructor() : FlexboxLayoutManager(null as Context?, null as AttributeSet?, 0, 0) {
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        AppMethodBeat.i(47163)
        // Each branch's smart cast selects the FlexboxLayoutManager.LayoutParams constructor
        // overload that matches the source's type.
        val layoutParams = if (lp is RecyclerView.LayoutParams) {
            FlexboxLayoutManager.LayoutParams(
                lp
            )
        } else if (lp is ViewGroup.MarginLayoutParams) {
            FlexboxLayoutManager.LayoutParams(
                lp
            )
        } else FlexboxLayoutManager.LayoutParams(
            lp
        )
        AppMethodBeat.o(47163)
        return layoutParams
    }
}
