/*
 * Shows a full-width popup at the bottom of the screen and keeps StickerPopupFlag in step with it.
 * showAtAnchor sets the flag to true only when StickerMusicInfo's music list is not empty, and
 * dismiss sets it back to false. Callers should open and close the popup through these two
 * methods. updateStickerState pushes the selected ids and the music switch into the
 * BrataTroFragment in the tab container, its adapter and StickerMusicInfo.
 */
package app.bratatro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.video.upload.EventTracker
import bratatro.ui.BrataTroAdapter
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment

/**
 * desc   : 贴纸popwindow
 */
class StickerPopupWindow @JvmOverloads constructor(
    val context: Context,
    @JvmField var dismissListener: PopupWindow.OnDismissListener?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, null, defStyleAttr) {
    private var popupView: View?

    init {
        // The layout is inflated with no parent, so its size comes from the width and height set
        // just below.
        popupView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.sticker_popup_windown_layout, null)
        contentView = popupView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup is not focusable, so key input stays with the window beneath it.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = false
        animationStyle = R.style.DialogAnimation
        // The listener field is read at dismiss time, so assigning a new listener later still
        // takes effect.
        setOnDismissListener { dismissListener?.onDismiss() }
    }

    /**
     * The context must be a FragmentActivity, or the cast throws; nothing changes unless the tab
     * is a BrataTroFragment.
     */
    fun updateStickerState(context: Context, tId: String?, tParentId: String?, showMusic: Boolean) {
        val tabFragment = (context as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.tabFragment)
        if (tabFragment is BrataTroFragment) {
            // A null id is stored as an empty string.
            tabFragment.selectedItemId = tId ?: ""
            tabFragment.selectedParentId = tParentId ?: ""
        }
        (tabFragment as? BrataTroFragment)?.apply {
            this.musicEnabled = showMusic
            // The return leaves the whole method when the view, list or adapter is missing, so
            // musicEnabled stays set but the adapter and StickerMusicInfo are not changed.
            val adapter = view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? BrataTroAdapter ?: return
            adapter.showMusicIcon = showMusic
            adapter.notifyDataSetChanged()
            StickerMusicInfo.getInstance().setShowMusic(showMusic)
        }
    }

    fun showAtAnchor(anchorView: View) {
        showAtLocation(anchorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        StickerPopupFlag.setFlag(context, !StickerMusicInfo.getInstance().musicList.isEmpty())
        EventTracker.reportEffectPageImpression()
    }

    override fun dismiss() {
        super.dismiss()
        StickerPopupFlag.setFlag(context, false)
    }

}
