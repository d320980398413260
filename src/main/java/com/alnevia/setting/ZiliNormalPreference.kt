/*
 * Preference that applies titleColor to its title text on every bind, after the base binding. When
 * titleColor is null, the title keeps its current colour.
 */
package com.alnevia.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.tencent.matrix.trace.core.AppMethodBeat

class ZiliNormalPreference(context: Context, attr: AttributeSet?) : Preference(context, attr) {
    @JvmField
    var titleColor: Int? = null
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        AppMethodBeat.i(40448);
        super.onBindViewHolder(holder)
        // This local shadows the parameter: it is the title view, or null if the row has none.
        val holder = holder.itemView?.findViewById<TextView>(android.R.id.title)
        holder?.apply {
            titleColor?.let {
                this.setTextColor(it)
            }
        }
        AppMethodBeat.o(40448);
    }
}
