/*
 * Shows a bottom-anchored year, month and day picker, and offers two date string helpers. show
 * fills a builder with the context, the caller's listener, a layout callback and the date bounds,
 * builds a TimePickerView from it, stores it in the shared pickerView field and then displays it.
 * The layout callback styles the year, month and day wheels and wires Save and Close to the picker
 * built in that same call. DismissListener clears pickerView when the picker's dialog closes.
 * formatDate and reverseDateOrder do not depend on the picker.
 */
package com.alnevia.view.timepicker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.ui.screen.ScreenUtils
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import d.g.a.b.a_2
import d.g.a.c.e
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Singleton, so pickerView is shared by every caller and each show call overwrites it.
 */
object PickBirthdayManager {

    /**
     * The picker currently shown. Save and Close act on the picker they belong to.
     */
    @JvmField
    var pickerView: TimePickerView? = null

    init {
        AppMethodBeat.i(113756)
        AppMethodBeat.o(113756)
    }

    /**
     * One shared instance serves as the dismiss listener of every picker dialog that show
     * configures.
     */
    internal object DismissListener : DialogInterface.OnDismissListener {
        init {
            AppMethodBeat.i(113723)
            AppMethodBeat.o(113723)
        }

        override fun onDismiss(di: DialogInterface?) {
            AppMethodBeat.i(113719)
            // Clearing on dismiss drops the reference to the closed picker.
            pickerView = null
            AppMethodBeat.o(113719)
        }

    }

    /**
     * Each call builds a fresh picker; nothing from a previous call is reused except the
     * pickerView field, which this call replaces.
     */
    fun show(context: Context, startDate: Calendar, endDate: Calendar, selectedDate: Calendar, listener: e) {
        AppMethodBeat.i(113741)
        AppMethodBeat.i(31378)
        val pickerViewBuilder = a_2(2).apply {
            B = context
            a = listener
        }
        AppMethodBeat.o(31378)

        // Declared before the callback so the Save and Close handlers can capture it; it stays
        // null until the picker is constructed below, hence the null-safe calls.
        var ownPicker: TimePickerView? = null
        val customListener = d.g.a.c.a_2 { view ->
            AppMethodBeat.i(113740)
            // A null view skips all wiring, leaving the wheels unstyled and Save and Close without
            // handlers.
            if (view != null) {
                val btnSave = view.findViewById<Button>(R.id.btn_save)
                val ivClose = view.findViewById<ImageView>(R.id.iv_close)
                val llRoot = view.findViewById<ViewGroup>(R.id.ll_root)

                val year = view.findViewById<WheelView>(R.id.year)
                val month = view.findViewById<WheelView>(R.id.month)
                val day = view.findViewById<WheelView>(R.id.day)

                val typeFace = Typeface.create("sans-serif", Typeface.NORMAL)
                year.setTypeface(typeFace)
                month.setTypeface(typeFace)
                day.setTypeface(typeFace)

                // Setting a listener makes the root clickable, so taps on it are consumed here and
                // only reported to analytics.
                llRoot.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppMethodBeat.i(113721)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(113721)
                    }

                })

                btnSave.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppMethodBeat.i(113729)
                        // Save calls e() and then a(); Close calls only a(), so e() is the one
                        // step that separates them.
                        ownPicker?.e()
                        ownPicker?.a()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(113729)
                    }

                })

                ivClose.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppMethodBeat.i(113728)
                        ownPicker?.a()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(113728)
                    }

                })
            }

            AppMethodBeat.o(113740)
        }

        pickerViewBuilder.apply {
            y = R.layout.pickerview_custom_time
            d = customListener
            e = booleanArrayOf(true, true, true, false, false, false)
            s = 0
            t = 0
            u = 0
            v = 0
            w = 0
            x = 0

            M = 20
            T = true

            O = context.resources.getColor(R.color.text_color_black_80alpha)
            P = context.resources.getColor(R.color.transparent)

            V = WheelView.c.FILL
            R_2 = 2.5f

            I = context.resources.getColor(R.color.transparent)
            k = false

            W = 3

            f = selectedDate
            g = startDate
            h = endDate

            m = ""
            n = ""
            o = ""
            p = ""
            q = ""
            r = ""

            U = false
            S = true
        }

        AppMethodBeat.i(31411)
        val pvTime: TimePickerView = TimePickerView(pickerViewBuilder)
        ownPicker = pvTime
        AppMethodBeat.o(31411)
        pickerView = pvTime

        val dialog = pvTime.l//dialog
        // Without a dialog the full-width layout, slide animation and dismiss listener are all
        // skipped, so DismissListener never clears pickerView for this picker.
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            // Screen width in pixels replaces MATCH_PARENT, and zero side margins keep the content
            // edge to edge along the bottom.
            params.width = ScreenUtils.getScreenWidth(context)
            params.leftMargin = 0
            params.rightMargin = 0
            pickerView?.b?.layoutParams = params
            val dialogWindow = dialog.window
            dialogWindow?.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow?.setGravity(Gravity.BOTTOM)

            dialog.setOnDismissListener(DismissListener)
        }

        // Show as a dialog, or attach the root view to the decor view and play the in animation
        val shownView = pickerView
        if (shownView != null) {
            AppMethodBeat.i(31536)
            // Every branch closes the 31536 marker itself, so any added branch must also call
            // AppMethodBeat.o(31536) to keep the pairs balanced.
            if (shownView.c()) {
                AppMethodBeat.i(31566)
                shownView.l?.show()
                AppMethodBeat.o(31566)
                AppMethodBeat.o(31536)
            } else if (shownView.d()) {
                AppMethodBeat.o(31536)
            } else {
                shownView.j = true
                val rootView = shownView.c
                AppMethodBeat.i(31538)
                shownView.e.z.addView(rootView)
                // The in animation runs only when n is true; the root is attached either way and
                // then asked for focus.
                if (shownView.n) {
                    shownView.b.startAnimation(shownView.i)
                }
                AppMethodBeat.o(31538)
                shownView.c.requestFocus()
                AppMethodBeat.o(31536)
            }
        }
        AppMethodBeat.o(113741)
    }

    /**
     * A fresh SimpleDateFormat per call means no instance is shared across threads, as that class
     * is not thread-safe; it uses the default locale and time zone and yields a zero-padded
     * four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    fun formatDate(date: Date): String {
        AppMethodBeat.i(113743)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val result = simpleDateFormat.format(date)
        AppMethodBeat.o(113743)
        return result
    }

    /**
     * Swaps the first and third hyphen-separated parts, so "aa-bb-cc" becomes "cc-bb-aa"; any
     * other part count gives an empty string. Empty parts are kept, so "a--b" becomes "b--a", and
     * parts are not checked for being numbers. Any exception also yields an empty string.
     */
    fun reverseDateOrder(string: String): String {
        AppMethodBeat.i(113750)
        val result = try {
            val split = string.split("-".toRegex())
            if (split.size == 3) {
                "${split[2]}-${split[1]}-${split[0]}"
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        AppMethodBeat.o(113750)
        return result
    }
}
