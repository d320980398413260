package com.alnevia.setting

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R.styleable
import com.alnevia.view.SlidingButton

class ZiliCheckBoxPreference @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    CheckBoxPreference(context, attr) {
    private val subTitle: String?
    private val bottomLineMargin: Int
    @JvmField
    var sliderColor: Int? = null
    private var bound = false

    init {
        AppMethodBeat.i(40425);
        val array = context.obtainStyledAttributes(attr, styleable.PreferenceValue)
        subTitle = array.getString(2)
        bottomLineMargin =
            array.getDimensionPixelOffset(0, 0)
        array.recycle()
        AppMethodBeat.o(40425);
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        AppMethodBeat.i(40442);
        super.onBindViewHolder(holder)
        holder.findViewById(android.R.id.checkbox)?.apply {
            if (this is SlidingButton) {
                // With sliderColor null, the slider keeps the colours it already shows.
                sliderColor?.let {
                    setSlideColor(it)
                }
                // Taps are handled by the preference row, so the slider itself does not take
                // clicks.
                isClickable = false
            }
        }
        // Subtitle and bottom line are set up on every bind, since the row view may be recycled
        // or new.
        run {
            (holder.findViewById(R.id.sub_title) as TextView?)?.apply {
                // isEmpty also covers a null subTitle, which hides the view.
                if (!TextUtils.isEmpty(subTitle)) {
                    this.visibility = View.VISIBLE
                    text = subTitle
                } else {
                    this.visibility = View.GONE
                }
            }
            // Zero is the default when the attribute is absent, and leaves the bottom line's
            // layout as inflated.
            if (bottomLineMargin != 0) {
                val lp =
                    holder.findViewById(R.id.bottomLine).layoutParams as ViewGroup.MarginLayoutParams
                // Only the left margin comes from bottomLineMargin. The other three keep the
                // line's current top, right and bottom margins.
                lp.setMargins(
                    bottomLineMargin,
                    lp.topMargin,
                    lp.rightMargin,
                    lp.bottomMargin
                )
            }
            bound = true
        }
        AppMethodBeat.o(40442);
    }
}
