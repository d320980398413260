/*
 * A settings row with an extra subtitle line: initViews looks up the sub_title view after the
 * superclass has set up its own views, and the two setSubTitle overloads write into that view.
 */
package com.alnevia.view.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

class SettingItemWithSubTitleView : BaseSettingItemView {
    private var subTitleView: TextView? = null

    constructor(context: Context?) : super(context) {
        AppMethodBeat.i(52376)
        AppMethodBeat.o(52376)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(52379)
        AppMethodBeat.o(52379)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        AppMethodBeat.i(52384)
        AppMethodBeat.o(52384)
    }

    override fun initViews() {
        AppMethodBeat.i(52395)
        super.initViews()
        subTitleView = findViewById(R.id.sub_title)
        AppMethodBeat.o(52395)
    }

    override fun getLayoutResId(): Int {
        return R.layout.setting_item_with_subtitle
    }

    /**
     * Does nothing while subTitleView is still null, that is, before initViews has found it.
     */
    fun setSubTitle(resId: Int) {
        AppMethodBeat.i(52401)
        subTitleView?.setText(resId)
        AppMethodBeat.o(52401)
    }

    /**
     * Null or empty input is ignored, so this overload cannot clear a subtitle already shown.
     */
    fun setSubTitle(subTitle: String?) {
        AppMethodBeat.i(52407)
        if (!subTitle.isNullOrEmpty()) {
            subTitleView?.setText(subTitle)
        }
        AppMethodBeat.o(52407)
    }
}
