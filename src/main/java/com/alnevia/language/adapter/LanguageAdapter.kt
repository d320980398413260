/*
 * Shows a list of languages in one of two row layouts, picked once for the whole adapter by the
 * viewType argument, and tracks one selected position. The constructor copies the items and
 * remembers the first selected one. Binding reads each item's selected flag and refreshes that
 * remembered position. Tapping a row clears the old selection, marks the tapped item selected and
 * clicked, redraws both rows and notifies the listener. The inner ViewHolder classes read and
 * change the adapter's list and position directly. AppMethodBeat.i and AppMethodBeat.o calls
 * bracket method bodies with shared ids for tracing.
 */
package com.alnevia.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import base.data.language.model.LanguageItem
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * viewType applies to every row, because getItemViewType returns it for all positions; pass
 * TYPE_ENTRANCE or defaultType.
 */
class LanguageAdapter(dataList: List<LanguageItem>, private val viewType: Int) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    /**
     * Adding or removing items in the caller's list does not change this list. The LanguageItem
     * objects are shared, though, so selected and clicked flags set here are visible to the
     * caller.
     */
    private val dataList = ArrayList<LanguageItem>()
    /**
     * -1 means no row is selected.
     */
    private var lastSelectedPosition = -1
    var listener: OnLanguageSelectedListener? = null

    init {
        AppMethodBeat.i(91174)
        this.dataList.addAll(dataList)
        // indexOfFirst gives -1 for an empty list or when no item is selected. If several items
        // are flagged, only the first counts: flags at 1 and 3 give 1.
        lastSelectedPosition = this.dataList.indexOfFirst { it.selected }
        AppMethodBeat.o(91174)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(91172)
        val size = dataList.size
        AppMethodBeat.o(91172)
        return size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        AppMethodBeat.i(91160)
        val viewHolder: ViewHolder
        var view: View
        // i comes from getItemViewType and always equals the adapter's viewType. Any value other
        // than TYPE_ENTRANCE gets the plain language row.
        if (i == TYPE_ENTRANCE) {
            AppMethodBeat.i(91156)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language_entrance, viewGroup, false)
            viewHolder = EntranceViewHolder(view)
            AppMethodBeat.o(91156)
            AppMethodBeat.o(91160)
            return viewHolder
        } else if (i == TYPE_LANGUAGE) {
            AppMethodBeat.i(91156)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false)
            viewHolder = LanguageViewHolder(view)
            AppMethodBeat.o(91156)
        } else {
            AppMethodBeat.i(91156)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false)
            viewHolder = LanguageViewHolder(view)
            AppMethodBeat.o(91156)
        }
        AppMethodBeat.o(91160)
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tvLang: TextView
        val tvLangEnglish: TextView
        val layoutLang: FrameLayout
        AppMethodBeat.i(91170)
        AppMethodBeat.i(91169)
        val viewType = this.viewType
        // Binding re-syncs the remembered position with the item flags, so a selected item bound
        // later overrides the value found in init.
        if (dataList[position].selected) {
            lastSelectedPosition = viewHolder.adapterPosition
        }
        tvLang = viewHolder.langText
        tvLang.setText(dataList[position].displayName())
        tvLang.setSelected(dataList[position].selected)
        if (viewType == TYPE_ENTRANCE) {
            // The cast holds because the holder type and this branch both follow the same
            // adapter-wide viewType.
            tvLangEnglish = (viewHolder as EntranceViewHolder).englishText
            layoutLang = viewHolder.layoutLang
            // The drawable is looked up by the item's iconName in the app package. If no such
            // drawable exists, getIdentifier returns 0, and setBackgroundResource(0) removes the
            // background.
            layoutLang.setBackgroundResource(layoutLang.getResources().getIdentifier(dataList[position].iconName, "drawable", layoutLang.getContext().getPackageName()))
            layoutLang.setSelected(dataList[position].selected)
            tvLangEnglish.setText(dataList[position].englishName)
        } else if (viewType == TYPE_LANGUAGE) {
            val languageViewHolder = viewHolder as LanguageViewHolder
            languageViewHolder.selectedIcon.setSelected(dataList[position].selected)
            // Both branches set visibility because recycled rows keep their previous state.
            if (dataList[position].showNewTag()) {
                languageViewHolder.newNotificationText.setVisibility(View.VISIBLE)
            } else {
                languageViewHolder.newNotificationText.setVisibility(View.GONE)
            }
        }
        AppMethodBeat.o(91169)
        AppMethodBeat.o(91170)
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    companion object {
        const val TYPE_ENTRANCE = 1
        private val TYPE_LANGUAGE = 0

        /**
         * Exposes the private TYPE_LANGUAGE value 0 for callers building a plain list.
         */
        val defaultType: Int
            get() {
                AppMethodBeat.i(91143)
                val languageType = TYPE_LANGUAGE
                AppMethodBeat.o(91143)
                return languageType
            }
    }

    // Notified when the user picks a language different from the current one
    interface OnLanguageSelectedListener {
        fun onLanguageSelected(position: Int, item: LanguageItem)
    }

    open inner class ViewHolder : RecyclerView.ViewHolder {
        val langText: TextView

        constructor(view: View) : super(view) {
            AppMethodBeat.i(91140)
            langText = view.findViewById(R.id.tv_lang)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppMethodBeat.i(91138)
                    val position = adapterPosition
                    // Tapping the row that is already selected does nothing. So does a position of
                    // -1 or one outside the list, which adapterPosition can give while the layout
                    // changes. The click is still tracked.
                    if (position == lastSelectedPosition || position < 0 || position >= dataList.size) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(91138)
                        return
                    }
                    // Example: row 2 is selected and row 5 is tapped. Item 2 is cleared and
                    // redrawn, item 5 is set and redrawn, the listener gets 5, and
                    // lastSelectedPosition becomes 5.
                    if (lastSelectedPosition != -1) {
                        dataList[lastSelectedPosition].selected = false
                        this@LanguageAdapter.notifyItemChanged(lastSelectedPosition)
                    }
                    val languageBean = dataList[position]
                    languageBean.selected = true
                    languageBean.clicked = true
                    this@LanguageAdapter.notifyItemChanged(position)
                    if (listener != null) {
                        listener!!.onLanguageSelected(position, dataList[position])
                    }
                    lastSelectedPosition = position
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(91138)
                }
            })
            AppMethodBeat.o(91140)
        }
    }

    inner class EntranceViewHolder : ViewHolder {
        val layoutLang: FrameLayout
        val englishText: TextView

        constructor(view: View) : super(view) {
            AppMethodBeat.i(91161)
            layoutLang = view.findViewById(R.id.layout_lang)
            englishText = view.findViewById(R.id.tv_lang_english)
            AppMethodBeat.o(91161)
        }
    }

    /**
     * Row holder for the plain layout, with a selection icon and a new-tag label.
     */
    inner class LanguageViewHolder : ViewHolder {
        val newNotificationText: TextView
        val selectedIcon: ImageView

        constructor(view: View) : super(view) {
            AppMethodBeat.i(91164)
            selectedIcon = view.findViewById(R.id.iv_selected)
            newNotificationText = view.findViewById(R.id.tv_lang_new_notification)
            AppMethodBeat.o(91164)
        }
    }
}
