/*
 * Builds a vertical stack of login buttons, one CustomLoginView for each platform code passed to
 * setDefaultLoginUi. Each button is added through addPlatformView, which styles it and takes its
 * height from a dimension resource. The same method wires the button's click to a
 * NoDoubleClickListener wrapping an IndexedTabClickListener, created with this layout and the
 * button's code. Callers set the PlatformClickListener in clickListener, either directly or
 * through setOnViewClickListener.
 */
package com.alnevia.account.login

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import account.login.phone.IndexedTabClickListener
import com.funnypuri.client.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.news.NoDoubleClickListener
import app.util4.DisplayUtils

class CustomLoginLayout : LinearLayout{
    var clickListener : PlatformClickListener? = null

    constructor(context: Context): super(context) {
        AppMethodBeat.i(51173)
        init()
        AppMethodBeat.o(51173)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        AppMethodBeat.i(51177)
        init()
        AppMethodBeat.o(51177)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(51181)
        init()
        AppMethodBeat.o(51181)
    }

    /**
     * Every constructor calls this, so the stack is vertical however the layout is created.
     */
    fun init() {
        AppMethodBeat.i(51185)
        orientation = VERTICAL
        AppMethodBeat.o(51185)
    }

    fun setOnViewClickListener(listener: PlatformClickListener?) {
        this.clickListener = listener
    }

    /**
     * Old buttons are cleared first, so calling this again rebuilds the stack rather than
     * appending. Code 1 is Facebook, 2 is Google and 3 is phone. Buttons follow argument order,
     * duplicates repeat and other codes add nothing; for example, (3, 1) yields phone then
     * Facebook.
     */
    public fun setDefaultLoginUi(vararg platforms: Int) {
        AppMethodBeat.i(51200)
        removeAllViews()
        for (identify in platforms) {
            when(identify) {
                1 -> {
                    addPlatformView(R.drawable.facebook_login_bg, R.drawable.style2_facebook, context.getString(R.string.login_facebook), identify)
                }
                2 -> {
                    // Google is skipped unless Play services reports SUCCESS, so (1, 2, 3) can
                    // produce only two buttons.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    addPlatformView(R.drawable.page_login_bg_green, R.drawable.style2_google, context.getString(R.string.login_google), identify)
                }
                }
                3 -> {
                    addPlatformView(R.drawable.page_login_bg_yellow, R.drawable.style2_phone, context.getString(R.string.login_phone), identify)
                }
            }
        }
        AppMethodBeat.o(51200)
    }


    fun addPlatformView(backgroundRes: Int, iconRes: Int, title: String, identify: Int) {
        AppMethodBeat.i(51206)
        val childView = CustomLoginView(context)
        childView.setViewTextAppearance(R.style.page_login_text_style)
        childView.setViewBackground(backgroundRes)
        childView.setViewResource(iconRes)
        childView.setViewText(title)

        val lpH = resources.getDimensionPixelSize(R.dimen.login_platform_height)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, lpH)
        // An 11dp gap below each button, converted to pixels.
        lp.bottomMargin = DisplayUtils.dpToPxWithMetrics(11.0F)
        addView(childView, lp)

        // The button's own code goes into its listener, which is how a click carries the platform.
        var listener = IndexedTabClickListener(this, identify)
        childView.setOnClickListener(NoDoubleClickListener(listener))
        AppMethodBeat.o(51206)
    }

    interface PlatformClickListener {
        fun onPlatformClick(platform: Int)
    }

    companion object {
        /**
         * Zero matches no case in setDefaultLoginUi, so passing it adds no button.
         */
        const val DEFAULT_FLAG = 0
    }

}
