/*
 * Shows a list of video languages as either image tiles or text rows, chosen once by imageMode.
 * Holders bind click listeners that get the holder and this adapter. Rows and tiles are sized from
 * itemHeight, and their selected look is driven by each item's selected flag. In text mode, a
 * remote color config restyles rows through state lists when the secondary style is on. Tile
 * insets are computed once in init from the screen scale factor. Every AppMethodBeat.i call is
 * paired with a matching o call on each path, which brackets the method for tracing.
 */
package app.language.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.abtest.RemoteConfigHelper
import app.follow.anim.FollowThemeHelper
import app.common.util.DisplayUtils as ScreenUtils
import app.message.model.VideoLangItem
import app.util.AppUtilsKt as ViewUtils
import app.util4.DisplayUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

/**
 * Language List Adapter
 */
class VideoLanguageAdapter(
    var imageMode: Boolean,
    @JvmField val data: List<VideoLangItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    
    /**
     * Inset applied to the start and end of an unselected tile's background image. It is set in
     * init to the scale factor times 5.15, truncated. For example, a factor of 2 gives 10.3, which
     * becomes 10.
     */
    var horizontalMargin = 0

    
    /**
     * Top and bottom inset for an unselected tile, set to the scale factor times 4.85, truncated.
     * A factor of 2 gives 9.7, which becomes 9.
     */
    var verticalMargin = 0

    
    /**
     * Not read or written by this class's own methods, so its meaning comes from whoever sets it.
     * It is null until assigned.
     */
    @JvmField var selectedPositions: List<Int>? = null

    /**
     * Callback slot that this class's own methods never invoke. The per-holder click listeners
     * receive the adapter itself rather than this field directly.
     */
    @JvmField var listener: OnLanguageSelectedListener? = null

    /**
     * Interface definition a callback to be invoked when a language is selected.
     */
    interface OnLanguageSelectedListener {
        /**
         * Callback method to be invoked when the position is selected.
         *
         * @param position the position is selected.
         * @param selectedPositions have selected language's position.
         */
        fun onLanguageSelected(position: Int, selectedPositions: List<Int>)
    }

    
    /**
     * Stays 0 unless the caller sets it. Every bind writes it into the root layout's height, so it
     * should be set before binding.
     */
    var itemHeight = 0

    init {
        AppMethodBeat.i(51483)
        // Both insets are computed once here, so later changes in screen scale are not picked up
        // by an existing adapter.
        horizontalMargin = (ScreenUtils.getScaleFactor(NewsApplication.appContext, 1) * 5.15).toInt()
        verticalMargin = (ScreenUtils.getScaleFactor(NewsApplication.appContext, 1) * 4.85).toInt()
        AppMethodBeat.o(51483)
    }

    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val englishNameView: TextView
        val rootLayout: ConstraintLayout

        init {
            AppMethodBeat.i(51449)
            nameView = itemView.findViewById(R.id.tv_name)
            englishNameView = itemView.findViewById(R.id.tv_en_name)
            rootLayout = itemView.findViewById(R.id.cl_root)
            // The click listener is created once per holder and gets both the holder and this
            // adapter, so it survives rebinding to other positions.
            itemView.setOnClickListener(LanguageGridHeaderClickListener(this, this@VideoLanguageAdapter))
            AppMethodBeat.o(51449)
        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectIcon: ImageView
        val rootLayout: ConstraintLayout
        val backgroundImage: ImageView

        init {
            AppMethodBeat.i(51456)
            selectIcon = itemView.findViewById(R.id.iv_select)
            rootLayout = itemView.findViewById(R.id.cl_root)
            backgroundImage = itemView.findViewById(R.id.iv_bg)
            itemView.setOnClickListener(LanguageGridClickListener(this, this@VideoLanguageAdapter))
            AppMethodBeat.o(51456)
        }
    }

    
    /**
     * The count is the size of data. The list is never changed here, so its size must not change
     * without a matching notify call.
     */
    override fun getItemCount(): Int {
        AppMethodBeat.i(51501)
        val size = data.size
        AppMethodBeat.o(51501)
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.i(51494)
        // Both branches cast the holder. imageMode must keep the value it had when the holders
        // were created, or the cast throws a ClassCastException.
        if (imageMode) {
            val imageHolder = holder as ImageViewHolder
            val params = imageHolder.rootLayout.layoutParams
            params.height = itemHeight
            // The params are reassigned rather than only mutated because setLayoutParams requests
            // a new layout.
            imageHolder.rootLayout.layoutParams = params

            // Holders are recycled, so each branch sets the margins explicitly. Otherwise a tile
            // would keep the insets of whatever item it showed before.
            if (data[position].selected) {
                val bgParams =
                    imageHolder.backgroundImage.layoutParams as ConstraintLayout.LayoutParams
                AppMethodBeat.i(724)
                // Left/right and start/end are all zeroed, so the selected background fills the
                // tile whichever pair the layout params resolve.
                bgParams.leftMargin = 0
                bgParams.rightMargin = 0
                bgParams.marginStart = 0
                bgParams.marginEnd = 0
                bgParams.topMargin = 0
                bgParams.bottomMargin = 0
                AppMethodBeat.o(724)
                imageHolder.backgroundImage.layoutParams = bgParams
                imageHolder.backgroundImage.setBackgroundResource(data[position].selectId)
                imageHolder.selectIcon.setBackgroundResource(R.drawable.lan_select)
            } else {
                val bgParams =
                    imageHolder.backgroundImage.layoutParams as ConstraintLayout.LayoutParams
                // Unselected tiles are inset by the margins from init, so their background appears
                // smaller than a selected tile's.
                bgParams.marginStart = horizontalMargin
                bgParams.marginEnd = horizontalMargin
                bgParams.topMargin = verticalMargin
                bgParams.bottomMargin = bgParams.topMargin
                imageHolder.backgroundImage.layoutParams = bgParams
                imageHolder.backgroundImage.setBackgroundResource(data[position].unSelectId)
                imageHolder.selectIcon.setBackgroundResource(R.drawable.video_language_img_item_unselect)
            }
        } else {
            val txtHondler = holder as TextViewHolder
            val params = txtHondler.rootLayout.layoutParams
            params.height = itemHeight
            txtHondler.rootLayout.layoutParams = params
            txtHondler.nameView.text = data[position].name
            // Setting isSelected on both texts and on the root is what lets the state lists below
            // switch colors.
            txtHondler.nameView.isSelected = data[position].selected
            txtHondler.englishNameView.text = data[position].englishName
            txtHondler.englishNameView.isSelected = data[position].selected
            txtHondler.rootLayout.isSelected = data[position].selected
            val bgView = txtHondler.rootLayout
            val tvView = txtHondler.nameView
            val tv2View = txtHondler.englishNameView
            AppMethodBeat.i(52400)
            val themeConfig = RemoteConfigHelper.getUiColorConfig()
            // Apply the remotely configured theme colors to the item
            if (FollowThemeHelper.isSecondaryStyle()) {
                // The selected state gets a pill shape with a 27.5 dp corner radius, filled with
                // the configured accent color.
                val selectedDrawable = GradientDrawable()
                selectedDrawable.cornerRadius = DisplayUtils.dpToPx(27.5f).toFloat()
                selectedDrawable.setColor(Color.parseColor(themeConfig.accentColor()))
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = DisplayUtils.dpToPx(27.5f).toFloat()
                // The unselected state has a transparent fill and a 1 dp light gray outline.
                normalDrawable.setColor(0)
                normalDrawable.setStroke(DisplayUtils.dpToPx(1.0f), Color.parseColor("#e9e9e9"))
                val stateDrawable = StateListDrawable()
                // A StateListDrawable uses the first state that matches, and the selected state is
                // added first. Color.parseColor throws an exception if the config returns a string
                // it cannot parse.
                stateDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
                stateDrawable.addState(intArrayOf(-android.R.attr.state_selected), normalDrawable)
                ViewUtils.setBackgroundCompat(bgView, stateDrawable)
                // Colors and states are paired by index. Selected text uses the accent text color,
                // and unselected text uses dark gray.
                val nameColors = intArrayOf(Color.parseColor(themeConfig.accentTextColor()), Color.parseColor("#303030"))
                val nameStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
                tvView.setTextColor(ColorStateList(nameStates, nameColors))
                val englishNameColors = intArrayOf(Color.parseColor(themeConfig.accentTextColor()), Color.parseColor("#909090"))
                val englishNameStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
                tv2View.setTextColor(ColorStateList(englishNameStates, englishNameColors))
            }
            AppMethodBeat.o(52400)
        }
        AppMethodBeat.o(51494)
    }

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(51487)
        // viewType is ignored, so every holder in one adapter instance is of the same kind,
        // decided by imageMode.
        val holder = if (imageMode) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_language_img, parent, false)
            ImageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_language, parent, false)
            TextViewHolder(view)
        }
        AppMethodBeat.o(51487)
        return holder
    }
}
