/*
 * Binds music items to rows of the picker list and keeps track of which row is selected.
 * selectItem flips the selected and isPlaying flags on the items and redraws the affected rows,
 * while convert draws each row only from those flags, so any change to an item needs
 * notifyItemChanged before it shows. remove and setNewData keep the stored indexes in line with
 * data, and clearPlayingState stops the playing display without dropping the selection. Row
 * durations are written through the shared TimeTextFormatter buffer, and the favorite and apply
 * controls take their style from RemoteConfigHelper's colour config.
 */
package app.music.history

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.abtest.RemoteConfigHelper
import app.follow.anim.FollowThemeHelper
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.util.ImageLoader
import app.util.TimeTextFormatter
import app.video.effects.ui.EffectResourceRecorder
import app.video.effects.ui.LabelValue
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.download.task.AppUtils
import app.util4.DisplayUtils
import app.content.MimeTypes
import app.util.ImageLoadUtils

/**
 * Adapter for the music list that keeps at most one selected row; currentPosition and lastPosition
 * are indexes into data, and -1 means no row.
 */
class MusicSelectAdapter(context: Context?, layoutId: Int) :
    ItemAdapter<MusicResourceInfo, BaseQuickViewHolder>(context, layoutId, null) {

    /**
     * Only read inside selectItem, which overwrites it first; setNewData resets it along with
     * currentPosition.
     */
    private var lastPosition = -1
    var currentPosition = -1

    /**
     * Keeps currentPosition on the same item after a removal. With currentPosition 5, removing row
     * 2 moves it to 4, removing row 5 clears it to -1, and removing row 7 leaves it at 5.
     */
    override fun remove(position: Int) {
        AppMethodBeat.i(43466)
        super.remove(position)
        when {
            position == currentPosition -> currentPosition = -1
            position < currentPosition -> currentPosition--
        }
        AppMethodBeat.o(43466)
    }

    override fun setNewData(data: MutableList<MusicResourceInfo>?) {
        AppMethodBeat.i(43460)
        super.setNewData(data)
        // Indexes from the old list mean nothing in the new one, so the selection is dropped; the
        // new items' own selected flags are not cleared here.
        lastPosition = -1
        currentPosition = -1
        AppMethodBeat.o(43460)
    }

    fun clearPlayingState() {
        AppMethodBeat.i(43484)
        // Only the current row is checked. A stale index past the end of data is skipped by
        // getOrNull, and the row is redrawn only if its flag actually changed.
        if (currentPosition != -1) {
            data.getOrNull(currentPosition)?.let {
                if (it.isPlaying) {
                    it.isPlaying = false
                    notifyItemChanged(currentPosition)
                }
            }
        }
        AppMethodBeat.o(43484)
    }

    /**
     * Passing -1 only deselects the previous row. An index at or past data.size is dropped to -1.
     * The previous row is cleared after the new one is set, unless it is the same position, which
     * stays selected.
     */
    fun selectItem(position: Int){
        AppMethodBeat.i(43480)
        lastPosition = currentPosition
        currentPosition = position
        if (currentPosition != -1){
            if (currentPosition < data.size){
                val newItem = data[currentPosition]
                // Every valid selection, even of the row already selected, adds the item to
                // EffectResourceRecorder under "music"; isPlaying on the new row is left as it is.
                EffectResourceRecorder.addResource("music", LabelValue(newItem.key, newItem.musicId))
                newItem.selected = true
                notifyItemChanged(currentPosition)
            }else{
                currentPosition = -1
            }
        }
        // Example: with row 2 selected, selectItem(5) marks row 5 selected, then clears selected
        // and isPlaying on row 2 and redraws both. A later selectItem(-1) only clears row 5.
        if (lastPosition != -1 && lastPosition != currentPosition){
            if (lastPosition < data.size){
                val oldItem = data[lastPosition]
                oldItem?.let {
                    it.selected = false
                    it.isPlaying = false
                    notifyItemChanged(lastPosition)
                }
            }else{
                lastPosition = -1
            }
        }
        AppMethodBeat.o(43480)
    }

    override fun convert(helper: BaseQuickViewHolder?, item: MusicResourceInfo?) {
        AppMethodBeat.i(43475)
        // Each AppMethodBeat.i is matched by an o with the same number, so this early return
        // closes the trace before leaving.
        if (helper == null || item == null) {
            AppMethodBeat.o(43475)
            return
        }
        if (item.isLocal) {
            var uri: Uri? = null
            AppMethodBeat.i(33218)
            // A local file gets a Uri built from its MIME type as scheme, its path as
            // scheme-specific part and its extension as fragment. If either the type or the
            // extension is empty, the Uri stays null and the loader gets null along with the
            // default icon.
            val parts = AppUtils.getFileExtensionFromPath(item.localPath)
            val scheme = MimeTypes.getMimeType(item.localPath)
            if (!TextUtils.isEmpty(parts) && !TextUtils.isEmpty(scheme)) {
                uri = Uri.fromParts(scheme, item.localPath, parts)
            }
            AppMethodBeat.o(33218)
            ImageLoader.loadUriImage(
                helper.getView(R.id.iv_icon) as ImageView,
                uri,
                R.drawable.music_icon_default,
                NewsApplication.getContext().resources.getDimensionPixelSize(R.dimen.music_icon_radius),
                true
            )
            // Local songs never show the favorite button.
            helper.setVisible(R.id.iv_favorite, false)
        } else {
            // Remote songs that are offline or deleted show the unavailable icon instead of their
            // cover.
            if (item.online && !item.deleted) {
                ImageLoadUtils.loadImageDefaultCrop(
                    helper.getView(R.id.iv_icon) as ImageView,
                    item.icon,
                    R.drawable.music_icon_default,
                    NewsApplication.getContext().resources.getDimensionPixelSize(R.dimen.music_icon_radius),
                    true,
                    null,
                    32
                )
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.music_icon_unavailable)
            }
        }

        val titleTv = helper.getView(R.id.tv_title) as TextView
        // Selected rows scroll long titles as a marquee, which needs the TextView to be selected,
        // and show the shadow, crop, apply and play controls; the play icon follows isPlaying.
        if (item.selected) {
            titleTv.ellipsize = TextUtils.TruncateAt.MARQUEE
            titleTv.isSelected = true

            titleTv.isFocusable = true
            titleTv.isFocusableInTouchMode = true
            helper.getView<View>(R.id.shadow).visibility = View.VISIBLE
            helper.setVisible(R.id.iv_crop, true)
            helper.setVisible(R.id.ll_apply, true)
            if (item.isPlaying) {
                helper.setImageResource(R.id.iv_play, R.drawable.music_icon_stop)
            } else {
                helper.setImageResource(R.id.iv_play, R.drawable.music_icon_play)
            }
            helper.setVisible(R.id.iv_play, true)
        } else {
            titleTv.ellipsize = TextUtils.TruncateAt.END
            helper.getView<View>(R.id.shadow).visibility = View.GONE
            helper.setVisible(R.id.iv_crop, false)
            helper.setVisible(R.id.ll_apply, false)
            helper.setVisible(R.id.iv_play, false)
        }

        // An empty or null name and author fall back to the same unknown-text string.
        if (TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.tv_title, mContext.getString(R.string.video_effect_music_unknown))
        } else {
            helper.setText(R.id.tv_title, item.name)
        }

        if (TextUtils.isEmpty(item.author)) {
            helper.setText(R.id.tv_artist, mContext.getString(R.string.video_effect_music_unknown))
        } else {
            helper.setText(R.id.tv_artist, item.author)
        }

        // Duration is in milliseconds and is rounded to whole seconds: 125400 ms gives 125 s,
        // which splits into 0 hours, 2 minutes and 5 seconds.
        val sec = Math.round(1f * item.duration / 1000).toLong()
        // Updates only the changed parts of the shared time buffer; the hours are left out when zero
        AppMethodBeat.i(37382)
        val totalSeconds = sec.toInt()
        val seconds = totalSeconds % 60
        val minutes = (sec / 60L).toInt() % 60
        val hours = totalSeconds / 3600
        // The formatter keeps the last written hours, minutes and seconds, so a digit pair is
        // rewritten only when it differs; the pairs sit at offsets 0, 3 and 6.
        if (hours != TimeTextFormatter.hours) {
            TimeTextFormatter.hours = hours
            TimeTextFormatter.writeTwoDigits(hours, 0)
        }
        if (minutes != TimeTextFormatter.minutes) {
            TimeTextFormatter.minutes = minutes
            TimeTextFormatter.writeTwoDigits(minutes, 3)
        }
        if (seconds != TimeTextFormatter.seconds) {
            TimeTextFormatter.seconds = seconds
            TimeTextFormatter.writeTwoDigits(seconds, 6)
        }
        // With hours at 0 the text starts at offset 3, skipping the hour pair and the character
        // after it. substring returns a new String, so later rows rewriting the shared buffer do
        // not change this row's text.
        val timeText = TimeTextFormatter.timeBuffer.substring(if (hours > 0) 0 else 3)
        AppMethodBeat.o(37382)
        helper.setText(R.id.tv_time, timeText)

        (helper.getView(R.id.iv_favorite) as ImageView?)?.let { favorite ->
            AppMethodBeat.i(52357)
            val config = RemoteConfigHelper.getUiColorConfig()
            // With button style one or two, the favorite icon becomes a state list that shows
            // music_favorite_select_2 when selected and music_favorite_normal otherwise; it is
            // rebuilt on every bind.
            if (FollowThemeHelper.run { config.buttonStyle().isStyleOneOrTwo() }) {
                val border = GradientDrawable()
                border.cornerRadius = DisplayUtils.dpToPx(3f).toFloat()
                border.setColor(0)
                border.setStroke(DisplayUtils.dpToPx(2f), Color.parseColor(config.buttonBgColor()))
                val states = StateListDrawable()
                states.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(favorite.context, R.drawable.music_favorite_select_2)
                )
                states.addState(
                    intArrayOf(-android.R.attr.state_selected),
                    ContextCompat.getDrawable(favorite.context, R.drawable.music_favorite_normal)
                )
                favorite.setImageDrawable(states)
            }
            AppMethodBeat.o(52357)
            // The view's selected state mirrors item.favorite, which picks the drawable from the
            // state list when one is set.
            favorite.isSelected = item.favorite
        }
        // The new badge and lyrics icon follow the same flags that
        // MusicListFragment.reportExposure sends as "new" and "lyric".
        if (item.isTrackPointed){
            helper.setVisible(R.id.iv_new, true)
        }else{
            helper.setVisible(R.id.iv_new, false)
        }
        if (item.hasLrc()) {
            helper.setVisible(R.id.iv_lyrics, true)
        } else {
            helper.setVisible(R.id.iv_lyrics, false)
        }

        // Only registers these views as clickable children; what a click does is decided by
        // whoever listens on the adapter.
        helper.addOnClickListener(R.id.ll_root)
        helper.addOnClickListener(R.id.iv_favorite)
        helper.addOnClickListener(R.id.iv_crop)
        helper.addOnClickListener(R.id.ll_apply)

        AppMethodBeat.i(52214)
        // The style is read from the config again, apart from the favorite block; when the check
        // fails, nothing here changes the apply button.
        val applyThemed = FollowThemeHelper.run { RemoteConfigHelper.getUiColorConfig().buttonStyle().isStyleOneOrTwo() }
        AppMethodBeat.o(52214)
        if (applyThemed){
            (helper.getView(R.id.iv_apply) as ImageView?)?.setImageResource(R.drawable.music_icon_apply_2)
            val applyText = helper.getView(R.id.tv_apply) as TextView?
            val applyLayout = helper.getView<View>(R.id.ll_apply)
            AppMethodBeat.i(52353)
            val config = RemoteConfigHelper.getUiColorConfig()
            FollowThemeHelper.applyStyle(
                config.buttonStyle(),
                config.buttonBgColor(),
                config.buttonTextColor(),
                applyText,
                applyLayout,
                null,
                21f
            )
            AppMethodBeat.o(52353)
        }
        AppMethodBeat.o(43475)
    }
}
