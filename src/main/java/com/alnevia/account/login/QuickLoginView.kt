/*
 * Renders a compact vertical block with a partly masked phone number, a quick-login row and an
 * option to use another number. Both constructors inflate the layout into the view itself and add
 * 20 dp of bottom padding. Callers then supply the number through setNum and attach the two click
 * handlers.
 */
package com.alnevia.account.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.main.databinding.QuickLoginBinding
import com.funnypuri.client.R
import app.util4.DisplayUtils

class QuickLoginView : LinearLayout {

    lateinit var mBinding: QuickLoginBinding

    constructor(context: Context) : super(context) {
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateViews(context)
    }

    private fun inflateViews(context: Context) {
        orientation = VERTICAL
        mBinding = QuickLoginBinding.bind(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.login_phone_quick, this
            )
        )
        setPadding(0, 0, 0, DisplayUtils.dpToPx(20f))
    }

    /**
     * Numbers longer than 7 characters keep their last 3 characters and have the 4 before them
     * replaced with "****". For example, "9876543210" has length 10, so start is 7 and the result
     * is "987" + "****" + "210". Because the length must exceed 7, the kept prefix always has at
     * least one character. Numbers of 7 characters or fewer are shown unchanged.
     */
    fun setNum(num: String) {
        val minLength = 7
        val midLength = 4
        val count = 3
        var stringBuilder = num
        val len = stringBuilder.length
        if (len > minLength) {
            val start = len - count
            val end = stringBuilder
                .subSequence(0, start - midLength).toString() +
                    "****" +
                    stringBuilder.substring(start)
            stringBuilder = end
        }
        mBinding.textLastNum.text = stringBuilder
    }

    fun setQuickLoginListener(listener: OnClickListener) {
        mBinding.layoutQuickLogin.setOnClickListener(listener)
    }

    fun setOtherNumListener(listener: OnClickListener) {
        mBinding.textOtherNum.setOnClickListener(listener)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
