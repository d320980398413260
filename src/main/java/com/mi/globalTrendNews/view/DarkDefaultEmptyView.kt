/*
 * An empty-state view like DefaultEmptyView, but supplying the dark layout resource.
 */
package com.mi.globalTrendNews.view

import android.content.Context
import com.funnypuri.client.R

class DarkDefaultEmptyView(context: Context) : DefaultEmptyView(context) {
    override val layoutId: Int
        get() = R.layout.layout_default_empty_dark
}
