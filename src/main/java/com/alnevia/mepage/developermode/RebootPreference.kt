/*
 * Preference whose layout holds a button labelled with the preference title. Tapping the button
 * forwards to the preference's own click listener, so whoever sets that listener decides what
 * happens.
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class RebootPreference(context: Context?, attributeSet: AttributeSet?) : Preference(context, attributeSet), View.OnClickListener {
    var button: Button? = null

    override fun onClick(view: View) {
        AppMethodBeat.i(54200)
        // With no listener set, the tap is only tracked.
        onPreferenceClickListener?.onPreferenceClick(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(54200)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        AppMethodBeat.i(54195)
        super.onBindViewHolder(holder)
        // The bound layout must contain a Button with the id button, or this cast throws.
        button = holder.findViewById(R.id.button) as Button
        button?.setOnClickListener(this)
        button?.text = title
        AppMethodBeat.o(54195)
    }
}
