/*
 * Shows a list of video languages, either as image tiles or as text rows depending on isImageMode,
 * and lets the user toggle up to three of them. A click on either holder type flips the item's
 * selected flag in data, adds or removes its position in selectedPositions, rebinds that row and
 * reports the change to listener. onBindViewHolder then reads the selected flag to pick drawables,
 * margins and selected states. Both holder types mutate the same data items and selectedPositions.
 * itemHeight should be set before rows are bound.
 */
package com.alnevia.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setMargins
import androidx.recyclerview.widget.RecyclerView

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

import app.common.util.DisplayUtils
import app.message.model.VideoLangItem
import app.main.theme.ThemeStyleHelper

/**
 * isImageMode is fixed at construction and decides both which layout onCreateViewHolder inflates
 * and which holder type onBindViewHolder casts to.
 */
class VideoLanguageAdapter(
    val isImageMode: Boolean,
    val data: List<VideoLangItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Inset applied around the background image of unselected image tiles only; selected tiles use
     * zero margins.
     */
    private val horizontalMargin: Int
    private val verticalMargin: Int
    /**
     * Called after every accepted toggle, never when a fourth selection is refused or the click
     * position is invalid.
     */
    var listener: OnSelectionChangeListener? = null
    /**
     * Stays null until the first selection is added; after later deselections it is an empty list,
     * not null.
     */
    var selectedPositions: MutableList<Int>? = null
    /**
     * Applied as the row height on every bind, so rows are 0 pixels high if this is never set.
     */
    var itemHeight = 0

    init {
        AppMethodBeat.i(42570)
        // For example, if dpToPx returns 3 for 1 dp, 3 × 5.15 = 15.45 truncates to 15, and 3 ×
        // 4.85 = 14.55 truncates to 14 for the vertical margin.
        horizontalMargin = (DisplayUtils.dpToPx(
            NewsApplication.ApplicationContextHolder.getContext(), 1)
                * 5.15).toInt()
        verticalMargin = (DisplayUtils.dpToPx(
            NewsApplication.ApplicationContextHolder.getContext(), 1)
                * 4.85).toInt()
        AppMethodBeat.o(42570)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(42547)
        var size = data.size
        AppMethodBeat.o(42547)
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.i(42543)
        // Both branches reassign the root's layoutParams so the new height takes effect.
        if (isImageMode) {
            (holder as LangViewImgHolder).apply {
                rootLayout.layoutParams = rootLayout.layoutParams.also { layoutParams ->
                    layoutParams.height = itemHeight
                }
                // A selected tile drops all margins so its background fills the cell, while an
                // unselected tile is inset by the precomputed margins.
                if (data[position].selected) {
                    bgImageView.layoutParams =
                        (bgImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            setMargins(0)
                            marginStart = 0
                            marginEnd = 0
                        }
                    bgImageView.setBackgroundResource(data[position].selectId)
                    selectIconView.setBackgroundResource(R.drawable.lan_select)
                } else {
                    bgImageView.layoutParams =
                        (bgImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            marginStart = horizontalMargin
                            marginEnd = horizontalMargin
                            topMargin = verticalMargin
                            // This runs after topMargin is set, so the bottom margin equals
                            // verticalMargin.
                            bottomMargin = topMargin
                        }
                    bgImageView.setBackgroundResource(data[position].unSelectId)
                    selectIconView.setBackgroundResource(R.drawable.video_language_img_item_unselect)
                }
            }
        } else {
            (holder as LangViewTextHolder).apply {
                rootLayout.layoutParams = rootLayout.layoutParams.also { layoutParams ->
                    layoutParams.height = itemHeight
                }
                nameView.text = data[position].name
                // The selected state is pushed to both labels and the root so that the selector
                // styling from ThemeStyleHelper can show the choice.
                nameView.isSelected = data[position].selected
                enNameView.text = data[position].englishName
                enNameView.isSelected = data[position].selected
                rootLayout.isSelected = data[position].selected
                ThemeStyleHelper.toRoundRectSelector(rootLayout, nameView, enNameView)
            }
        }
        AppMethodBeat.o(42543)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(42535)
        var viewHolder: RecyclerView.ViewHolder
        // viewType is ignored, because every row in one adapter uses the same holder type.
        if (isImageMode) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_language_img, parent, false)
            viewHolder = LangViewImgHolder(inflate)
        } else {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_language, parent, false)
            viewHolder = LangViewTextHolder(inflate)
        }
        AppMethodBeat.o(42535)
        return viewHolder
    }

    inner class LangViewTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val enNameView: TextView
        val rootLayout: ConstraintLayout

        init {
            AppMethodBeat.i(42520)
            nameView = itemView.findViewById(R.id.tv_name)
            enNameView = itemView.findViewById(R.id.tv_en_name)
            rootLayout = itemView.findViewById(R.id.cl_root)
            // Uses layoutPosition, and a click on a row that has no valid position, such as -1
            // while detached, is only tracked and changes nothing.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppMethodBeat.i(42507)
                    val position = layoutPosition
                    if (position < 0 || position >= data.size) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(42507)
                        return
                    }
                    // Deselection removes the element equal to position, not the entry at that
                    // index, because remove on a MutableList<Int> takes an element.
                    if (data[position].selected) {
                        data[position].selected = false
                        selectedPositions?.remove(position)
                    } else {
                        // At most three languages can be selected at once.
                        val selCount = selectedPositions?.size ?: 0
                        // The count comes from selectedPositions, not from the flags in data, so
                        // only positions this list holds count toward the limit. At three, the
                        // click is dropped without a rebind or listener call.
                        if (selCount >= 3) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            AppMethodBeat.o(42507)
                            return
                        }
                        if (selectedPositions == null) {
                            selectedPositions = ArrayList()
                        }
                        data[position].selected = true
                        selectedPositions?.add(position)
                    }
                    // The rebind runs before the listener, so the row already shows its new state
                    // when the callback sees the updated list.
                    notifyItemChanged(position)
                    // The listener gets the adapter's own list, not a copy, so later toggles
                    // change what it holds.
                    listener?.onSelectionChanged(position, selectedPositions)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(42507)
                }
            })
            AppMethodBeat.o(42520)
        }
    }

    inner class LangViewImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectIconView: ImageView = itemView.findViewById(R.id.iv_select)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.cl_root)
        val bgImageView: ImageView = itemView.findViewById(R.id.iv_bg)

        init {
            AppMethodBeat.i(42526)
            // Same toggle rules as the text holder: invalid positions are ignored, deselection is
            // always allowed, and a fourth selection is refused.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppMethodBeat.i(42529)
                    val position = layoutPosition
                    if (position < 0 || position >= data.size) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(42529)
                        return
                    }
                    // Removing by value keeps selectedPositions free of duplicates, because a
                    // position is only added while its item is unselected.
                    if (data[position].selected) {
                        data[position].selected = false
                        selectedPositions?.remove(position)
                    } else {
                        // At most three languages can be selected at once.
                        val selCount = selectedPositions?.size ?: 0
                        if (selCount >= 3) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            AppMethodBeat.o(42529)
                            return
                        }
                        if (selectedPositions == null) {
                            selectedPositions = ArrayList()
                        }
                        data[position].selected = true
                        selectedPositions?.add(position)
                    }
                    notifyItemChanged(position)
                    listener?.onSelectionChanged(position, selectedPositions)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(42529)
                }
            })
            AppMethodBeat.o(42526)
        }
    }

    /**
     * selectedPositions may be null if no item has been selected through this adapter yet.
     */
    interface OnSelectionChangeListener {
        fun onSelectionChanged(position: Int, selectedPositions: List<Int>?)
    }
}
