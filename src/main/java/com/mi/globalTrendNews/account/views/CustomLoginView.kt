/*
 * Button-like frame showing an icon and a label, with icon, text, background and text colour taken
 * from XML attributes or from the defaults in its fields. Both constructors end in initView, which
 * inflates custom_login_view into this frame and applies the current field values, so the fields
 * must be set before it runs. onTouchEvent dims the icon and label while a touch is down and
 * restores them on up or cancel. It then leaves click handling to FrameLayout.
 */
package com.mi.globalTrendNews.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.funnypuri.client.R

//facebook loginView
class CustomLoginView : FrameLayout {
    lateinit var iconView: ImageView
    lateinit var titleView: TextView
    var text = ""
    var iconRes = R.drawable.login_facebook
    var backgroundRes = R.drawable.login_btn_bg
    /**
     * -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
     */
    var textColor = -0x1

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Indices 0 to 3 are positions in the CustomLoginView styleable array, read here as 0
        // icon, 1 text, 2 text colour and 3 background.
        val a = context.obtainStyledAttributes(attrs, com.funnypuri.client.R.styleable.CustomLoginView)
        // An unset icon attribute keeps the login_facebook default.
        iconRes = a.getResourceId(0, iconRes)
        // The text attribute is required: getString returns null when it is absent, and the !!
        // then throws.
        text = a.getString(1)!!
        backgroundRes = a.getResourceId(3, backgroundRes)
        textColor = a.getColor(2, textColor)
        // Recycled after the last read; the array must not be used afterwards.
        a.recycle()
        initView(context)
    }

    fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.custom_login_view, this)
        setBackgroundResource(backgroundRes)
        iconView = findViewById(R.id.view_img)
        titleView = findViewById(R.id.view_text)
        iconView.setImageResource(iconRes)
        setBackgroundResource(backgroundRes)
        titleView.setTextColor(textColor)
        titleView.text = text
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // dim icon and text while pressed
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                iconView.alpha = 0.6f
                // Keeps the RGB and sets alpha to 0x99. For example, white 0xFFFFFFFF becomes
                // 0x99FFFFFF, which is 153 of 255 or about 60% opaque, in line with the icon's 0.6
                // alpha.
                titleView.setTextColor(textColor and 0x00FFFFFF or 0x99000000.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                iconView.alpha = 1f
                titleView.setTextColor(textColor)
            }
        }
        // The return value comes from FrameLayout, so whether later events of the gesture arrive
        // depends on the view being clickable.
        return super.onTouchEvent(event)
    }

}
