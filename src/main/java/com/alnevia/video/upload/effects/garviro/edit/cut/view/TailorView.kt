/*
 * Builds a trimming strip in which a clip's limit length spans a fixed-width window framed by a
 * stroked border. Every constructor runs setupViews, which gives the cover margins, the spacer
 * widths and the sequence paddings the same sidePadding. setTailorClip then derives the scale and
 * passes one thumbnail descriptor to the sequence. Scroll events pass through an internal listener
 * that forwards them to the listener stored last.
 */
package com.alnevia.video.upload.effects.garviro.edit.cut.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.collage.state.TailorClip
import com.meicam.sdk.NvsMultiThumbnailSequenceView
import app.common.util.DisplayUtils as ScreenUtils
import com.funnypuri.client.R

internal class TailorView: RelativeLayout {
    @JvmField
    var sequenceView: MultiThumbnailSequenceView ?= null
    private var coverView: View ?= null
    @JvmField
    var scrollerView: View ?= null
    private var tailorClip: TailorClip?=null
    /**
     * Width in pixels that the clip's limit length maps onto; it is set once in setupViews.
     */
    private var viewWidth = 0
    private var sidePadding = 0

    private var scrollListener: MultiThumbnailSequenceView.OnScrollListener?=null
    constructor(context:Context):super(context){
        setupViews(context)
    }

    constructor(context:Context,attrs: AttributeSet?):super(context,attrs){
        setupViews(context)
    }

    constructor(context:Context,attrs:AttributeSet?,defStyleAttr:Int):
        super(context,attrs,defStyleAttr){
        setupViews(context)
    }

    private fun setupViews(context:Context){
        // On a 1080 px screen, viewWidth is 660 and sidePadding is 209, and 209 + 660 + 209 gives
        // 1078 px in total.
        viewWidth = (ScreenUtils.getScreenWidth(context) * 0.612f).toInt()
        sidePadding = (ScreenUtils.getScreenWidth(context) * 0.194f).toInt()

        val root = LayoutInflater.from(context).inflate(R.layout.tailor_view,this)
        sequenceView = root.findViewById(R.id.tailor_view_sequence)
        coverView = root.findViewById(R.id.tailor_view_cover)
        scrollerView = root.findViewById(R.id.tailor_view_scroller)

        var layoutParams :RelativeLayout.LayoutParams?= null
            // Margins are applied only when the cover has RelativeLayout params.
            if (coverView?.layoutParams is RelativeLayout.LayoutParams) {
                layoutParams = coverView!!.layoutParams as RelativeLayout.LayoutParams
            }
            layoutParams?.leftMargin = sidePadding
            layoutParams?.rightMargin = sidePadding
            coverView?.layoutParams = layoutParams

        var startView = root.findViewById<View>(R.id.view_start)
        var endView = root.findViewById<View>(R.id.view_end)
        (startView.layoutParams as RelativeLayout.LayoutParams).width = sidePadding
        (endView.layoutParams as RelativeLayout.LayoutParams).width = sidePadding

        // rounded, stroked frame drawn around the cover area
        val strokeWidth = ScreenUtils.dp2px(1f)
        val strokeColor = ResourcesCompat.getColor(resources, R.color.white, context.theme)
        val cornerRadius = ScreenUtils.dp2px(2f)
        val fillColor = ResourcesCompat.getColor(resources, R.color.transparent, context.theme)
        val drawable = GradientDrawable()
        // Each attribute passes a guard first, so a stroke or radius of zero leaves the drawable's
        // default.
        if (fillColor != -1) {
            drawable.setColor(fillColor)
        }
        if (cornerRadius > 0) {
            drawable.cornerRadius = cornerRadius.toFloat()
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        coverView?.background = drawable

        sequenceView?.setStartPadding(sidePadding)
        sequenceView?.setEndPadding(sidePadding)
        sequenceView?.setScrollListener(object :MultiThumbnailSequenceView.OnScrollListener{
            override fun onScrollStart() {
                // The reset happens before the outer listener hears of the scroll start.
                setState(NO_STATE)
                scrollListener?.onScrollStart()
            }

            override fun onScrollEnd() {
                scrollListener?.onScrollEnd()
            }

            override fun onScrollChanged(scrollX: Int, oldScrollX: Int) {
                scrollListener?.onScrollChanged(scrollX,oldScrollX)
            }

        })
    }
    /**
     * Returns the scale set by setTailorClip, or 0.0 when there is no sequence view, so check it
     * before dividing by it.
     */
    fun getPixelPerMicrosecond():Double{
        return sequenceView?.pixelPerMicrosecond ?: 0.0
    }

    /**
     * Only one outer listener is kept; a new call replaces it, and null stops forwarding.
     */
    fun setOnScrollListener(listener: MultiThumbnailSequenceView.OnScrollListener?){
        scrollListener = listener
    }

    fun setState(state:Int){
    }
    fun setTailorClip(clip: TailorClip?){
        tailorClip = clip
        // The clip is stored even when this returns early, so a limit length of zero or less never
        // reaches the division.
        if ((tailorClip?.limitLength ?: 0L) <=0L) return
        // Example: a viewWidth of 660 and a limitLength of 15,000,000 give 0.000044, so the whole
        // limit length fills the 660 px window.
        val pixelPerMicrosecond =
            viewWidth.toDouble() * 1.0 / (tailorClip?.limitLength ?:  1L)
        sequenceView?.apply {
              setPixelPerMicrosecond(pixelPerMicrosecond)
              setThumbnailImageFillMode(1)

              val descArray: ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> = ArrayList()
              val desc = NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc()
              tailorClip?.let {
                  desc.mediaFilePath = it.filePath
                  desc.trimIn = it.trimIn
                  desc.trimOut = it.trimOut
                  desc.stillImageHint = true
                  // The length is the trimmed span: a trimIn of 2,000,000 and a trimOut of
                  // 7,000,000 give an outPoint of 5,000,000.
                  desc.outPoint = desc.trimOut - desc.trimIn
              }
              descArray.add(desc)
              // The single-entry array replaces the sequence that was set before.
              setThumbnailSequenceDescArray(descArray)
        }

    }
    companion object{
        const val NO_STATE = 0
    }

}
