/*
 * Drives the normal recording screen on top of BaseRecordFragment: it binds the photo button,
 * collage layout and music row, and keeps their visibility in step with collage mode and panel
 * state. Loading the thumbnail depends on shouldLoadPhoto, which onAlbumReady sets. The load then
 * runs at once if the fragment is added, or later from bindViews once the views exist. The
 * thumbnail comes from the first row of an MP4-only media cursor.
 */
package app.video.shoot.effect

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.lifecycle.picker.MediaType
import app.lifecycle.picker.internal.loader.MediaLoaderFactory
import app.lifecycle.picker.internal.model.ConfigManager
import app.common.util.DisplayUtils as ScreenUtils
import app.util.ImageLoader
import app.video.effects.ui.EffectTags
import app.video.effects.ui.StrategyGate
import com.funnypuri.client.R
import com.alnevia.imagepicker.internal.entity.Item
import com.alnevia.video.upload.effects.music.MusicInfo
import kotlinx.coroutines.launch
import java.util.EnumSet
import java.util.LinkedHashMap

/**
 * @description:
 * 常规录制页
 */
class RecordNormalFragment : BaseRecordFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Emptied by clearViewCache, which onDestroyView calls, so cached views don't outlive their
     * layout.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var hasResumed: Boolean? = null
    private var shouldLoadPhoto = false
    private var musicView: View? = null
    private var musicTextView: TextView? = null
    private var photoButton: View? = null
    private var photoImage: ImageView? = null
    private var collageLayout: LinearLayout? = null
    private val musicClickListener: View.OnClickListener = MusicClickListener(this)

    // hiển thị tiêu đề nhạc mặc định
    override fun showDefaultMusicTitle() {
        super.showDefaultMusicTitle()
        musicTextView?.setText(R.string.video_effect_music_select_music)
    }

    override fun getMusicView(): View? = musicView

    override fun bindViews(root: View) {
        super.bindViews(root)

        photoButton = root.findViewById(R.id.buttonPhoto)
        photoImage = root.findViewById(R.id.imagePhoto)
        // StrategyGate picks which of two collage containers in the layout is used; the other one
        // is left untouched.
        collageLayout = if (StrategyGate.isEnabled()) {
            root.findViewById(R.id.bottom_collage_layout)
        } else {
            root.findViewById(R.id.collage_layout)
        }
        collageLayout?.visibility = View.VISIBLE

        musicView = root.findViewById<View>(R.id.ll_music)?.apply { setOnClickListener(musicClickListener) }
        musicTextView = root.findViewById(R.id.tv_music_text)

        collageLayout?.setOnClickListener(CollageClickListener(this))
        photoButton?.setOnClickListener(SelectVideoClickListener(this))

        // Covers onAlbumReady arriving before the views existed, when isAdded was false and
        // nothing was loaded.
        if (shouldLoadPhoto) {
            loadLatestPhoto()
        }

        // Runs after the collage layout was made visible above, so collage mode ends with all
        // three controls hidden.
        if (isCollageMode) {
            hideAllControls()
        }
    }

    override fun showMusicInfo(musicInfo: MusicInfo?) {
        super.showMusicInfo(musicInfo)
        musicInfo?.also {
            var enTitle = it.title
            // Keys with this prefix take their title from EffectTags; other items show "title -
            // artist" when an artist is set, else the bare title.
            if (it.key.startsWith("zzz_Music_original")) {
                enTitle = EffectTags.getMusicTitle(resources, it.key, it.title)
            } else if (!it.artist.isNullOrEmpty()) {
                enTitle = "$enTitle - ${it.artist}"
            }
            musicTextView?.text = enTitle
            musicTextView?.isSelected = true
        }
    }

    override fun setControlsVisible(show: Boolean) {
        // INVISIBLE rather than GONE keeps the buttons' space so the layout doesn't shift; collage
        // mode keeps them hidden even when show is true.
        val displayMode = if (show && !isCollageMode) View.VISIBLE else View.INVISIBLE
        photoButton?.visibility = displayMode
        collageLayout?.visibility = displayMode
    }

    override fun updateMusicVisibility(state: Int, animState: Boolean) {
        super.updateMusicVisibility(state, animState)
        if (isCollageMode) {
            hideAllControls()
        } else {
            // Only INVISIBLE and GONE pass through unchanged; every other state value shows the
            // music row.
            when (state) {
                // ẩn (INVISIBLE giữ chỗ trống, GONE không giữ chỗ trống)
                View.INVISIBLE,
                View.GONE -> musicView?.visibility = state

                else -> musicView?.visibility = View.VISIBLE
            }
        }
    }

    // ẩn bảng điều khiển, ẩn collageLayout
    override fun onHidePanel(): Boolean {
        // Hidden before delegating, so the collage row is gone whatever the base class returns.
        collageLayout?.visibility = View.GONE
        return super.onHidePanel()
    }

    override fun onAlbumReady() {
        shouldLoadPhoto = true
        if (isAdded) {
            loadLatestPhoto()
        }
    }

    override fun showCollageLayout() {
        if (!isCollageMode) {
            collageLayout?.visibility = View.VISIBLE
        }
        updateRecordViews(true)
    }

    // ẩn nhạc, nút ảnh và ghép ở chế độ ghép
    private fun hideAllControls() {
        musicView?.visibility = View.GONE
        photoButton?.visibility = View.GONE
        collageLayout?.visibility = View.GONE
    }

    override fun getModeName(): String {
        return "normal"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_record_normal
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { hasResumed = true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-applies any music the base class already holds, so the title appears once the view
        // exists.
        musicInfo?.also { info -> showMusicInfo(info) }
    }

    // ảnh mới
    private fun loadLatestPhoto() {
        val margin = ScreenUtils.dpToPxInt(activity, 2)

        // chỉ lấy video MP4
        ConfigManager.get().mediaTypes = EnumSet.of(MediaType.MP4)
        // initLoader would reuse an existing loader with this id and skip onCreateLoader;
        // destroying it first forces a fresh query on each call.
        LoaderManager.getInstance(this).destroyLoader(DEFAULT_FLAG)
        LoaderManager.getInstance(this).initLoader(
            DEFAULT_FLAG, null,
            object : LoaderManager.LoaderCallbacks<Cursor?> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
                    // 1002: chỉ chọn video
                    return MediaLoaderFactory.newInstance(
                        activity, null, false, 1002, 1
                    )
                }

                override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
                    data?.also {
                        // Only the first row is used; a null or empty cursor leaves the thumbnail
                        // as it was.
                        if (it.moveToFirst()) {
                            val item = Item.fromCursor(it)
                            photoImage?.also { imageView ->
                                imageView.setBackgroundResource(R.drawable.bg_record_photo_border)
                                // The 2 dp margin becomes padding inside the border drawable and
                                // is also passed to the image loader.
                                imageView.setPadding(margin, margin, margin, margin)
                                ImageLoader.loadGifImageDefault(
                                    imageView, item.uri.toString(), margin, R.color.white, true
                                )
                            }
                        }
                    }
                }

                override fun onLoaderReset(loader: Loader<Cursor?>) {}
            })
    }
}
