/*
 * A tappable login button: a FrameLayout holding an icon and a label inflated from
 * custom_login_view. Its state lives in four fields that are mirrored onto the child views. The
 * attribute constructor copies XML values into those fields before init, so inflation uses them;
 * the one-argument constructor keeps the defaults. Each setter updates a field and its view
 * together. Touch handling dims the icon and label on press and restores them from the fields.
 */
package com.alnevia.account.login

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R.styleable

class CustomLoginView : FrameLayout {
    var iconRes = R.drawable.style2_facebook
    var text = ""
    var backgroundRes = R.drawable.login_btn_bg
    /**
     * Opaque white: the Long literal 0xFFFFFFFF becomes -1 as an Int ARGB color.
     */
    var textColor = 0xFFFFFFFF.toInt()

    /**
     * Assigned in init, which both constructors call, so the setters work only once construction
     * has finished.
     */
    lateinit var imageView: ImageView
    lateinit var textView: TextView

    constructor(context: Context): super(context) {
        AppMethodBeat.i(51073)
        init(context)
        AppMethodBeat.o(51073)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        AppMethodBeat.i(51078)
        val typeArray = context.obtainStyledAttributes(attrs, styleable.CustomLoginView)
        // Indices are positions in the CustomLoginView styleable: 0 icon, 1 text, 2 text color, 3
        // background. A missing icon keeps the style2_facebook default.
        iconRes = typeArray.getResourceId(0, iconRes)
        // A missing text attribute becomes an empty label.
        text = typeArray.getString(1) ?: ""
        backgroundRes = typeArray.getResourceId(3, backgroundRes)
        textColor = typeArray.getColor(2, textColor)
        // Recycled before init, because the values already live in the fields.
        typeArray.recycle()
        init(context)
        AppMethodBeat.o(51078)
    }

    fun init(context: Context) {
        AppMethodBeat.i(51088)
        LayoutInflater.from(context).inflate(R.layout.custom_login_view, this)
        // Applied from the field, so an XML background attribute replaces the login_btn_bg
        // default.
        setBackgroundResource(backgroundRes)
        imageView = findViewById(R.id.view_img)
        textView = findViewById(R.id.view_text)
        imageView.setImageResource(iconRes)
        textView.setTextColor(textColor)
        textView.text = text
        AppMethodBeat.o(51088)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        AppMethodBeat.i(51094)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                imageView.alpha = 0.6F
                // Keeps the RGB of textColor and takes the alpha from the low byte of the shifted
                // 0x999, since higher bits fall out of the 32-bit Int. 0x999 shl 24 is 0x99000000,
                // so white becomes 0x99FFFFFF, alpha 153 of 255, matching the icon's 0.6.
                textView.setTextColor((0x999 shl 24) or (textColor and 0xFFFFFF))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                imageView.alpha = 1.0F
                // Restores from the field, so a text color that came only through
                // setViewTextAppearance is replaced here on the first release.
                textView.setTextColor(textColor)
            }
        }
        // Delegating after the color change keeps the base class's click and pressed-state
        // handling.
        val onTouchEvent = super.onTouchEvent(event)
        AppMethodBeat.o(51094)
        return onTouchEvent
    }

    fun setViewBackground(@DrawableRes res: Int) {
        AppMethodBeat.i(51097)
        backgroundRes = res
        setBackgroundResource(backgroundRes)
        AppMethodBeat.o(51097)
    }

    fun setViewResource(@DrawableRes res: Int) {
        AppMethodBeat.i(51101)
        iconRes = res
        imageView.setImageResource(iconRes)
        AppMethodBeat.o(51101)
    }

    fun setViewText(text: String) {
        AppMethodBeat.i(51105)
        this.text = text
        textView.setText(text)
        AppMethodBeat.o(51105)
    }

    fun setViewTextColor(@ColorInt color: Int) {
        AppMethodBeat.i(51110)
        textColor = color
        textView.setTextColor(textColor)
        AppMethodBeat.o(51110)
    }

    fun setViewTextAppearance(@StyleRes style: Int) {
        AppMethodBeat.i(51115)
        // The single-argument setTextAppearance exists from API 23; older devices take the
        // overload that needs a context.
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(style)
        } else {
            textView.setTextAppearance(context, style)
        }
        AppMethodBeat.o(51115)
    }
}
