/*
 * A settings row that keeps the behaviour of SettingItemViewWithCheckBox and only supplies its own
 * layout resource through getLayoutResId.
 */
package com.alnevia.view.preference

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

class SettingItemPushSwitch : SettingItemViewWithCheckBox {
    /**
     * The one- and two-argument constructors delegate to the three-argument one, which passes
     * everything to the superclass with a default style of 0.
     */
    constructor(context: Context) : this(context, null, 0) {
        AppMethodBeat.i(52404)
        AppMethodBeat.o(52404)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        AppMethodBeat.i(52397)
        AppMethodBeat.o(52397)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        AppMethodBeat.i(52372)
        AppMethodBeat.o(52372)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_setting_push_switch_with_checkbox_item
    }
}
