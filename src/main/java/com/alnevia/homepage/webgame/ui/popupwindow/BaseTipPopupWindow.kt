/*
 * Base class for small tip popups. The constructor inflates the subclass's layout, makes the whole
 * content view clickable, sizes the window to its content and then passes the inflated view to
 * onContentViewCreated for setup. A tap anywhere on the content calls the listener, dismisses the
 * window and reports the click to the analytics helper. Dismissing also cancels dismissJob and
 * drops the listener.
 */
package com.alnevia.homepage.webgame.ui.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Job

abstract class BaseTipPopupWindow(val context: Context, listener: TipClickListener?) : PopupWindow(), View.OnClickListener {

    private var listener: TipClickListener? = listener

    /**
     * Job tied to this popup's lifetime; dismiss cancels it, so it does not run on after the
     * window closes.
     */
    var dismissJob: Job? = null

    init {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // getLayoutId and onContentViewCreated are called from this base constructor, before a
        // subclass's own property initializers run, so overrides must not depend on subclass
        // fields.
        val rootView: View = inflater.inflate(getLayoutId(), null)
        contentView = rootView
        contentView.setOnClickListener(this)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = -1

        onContentViewCreated(rootView)
    }

    override fun dismiss() {
        dismissJob?.cancel()
        // With the listener cleared, a later click or a second dismiss triggers no callback.
        listener = null
        super.dismiss()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun onContentViewCreated(rootView: View) {
    }

    override fun onClick(v: View) {
        listener?.onTipClick()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface TipClickListener {
        fun onTipClick()
    }
}
