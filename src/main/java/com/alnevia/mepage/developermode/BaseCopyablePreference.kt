/*
 * Base class for read-only info rows. On every bind, the subtitle is refreshed from the subclass's
 * getValue, the arrow is hidden, and a CopyClickListener built on this preference becomes the
 * click handler.
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet

import com.alnevia.setting.ZiliPreference

import androidx.preference.PreferenceViewHolder

import app.abtest2.CopyClickListener

abstract class BaseCopyablePreference(context: Context?, attributeSet: AttributeSet?) : ZiliPreference(context, attributeSet) {
    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        setSubTitle(getValue())
        setArrowVisible(false)
        onPreferenceClickListener = CopyClickListener(this)
    }

    abstract fun getValue(): String?

    abstract fun getLabel(): String
}
