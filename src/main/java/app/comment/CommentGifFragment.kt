/*
 * Shows comment GIFs in a three-column, vertically scrolling staggered grid with refresh turned
 * off, while a CommentGifPresenter it creates handles loading and item clicks. After the base view
 * setup, it clears any old data, sets the empty-state tip and adds a footer view. The presenter
 * shows or hides that footer through setFooterVisibility and loads a logo into gifFooterImg. A
 * chosen GIF reaches the host only through listener, which the presenter calls for ready items.
 */
package app.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.comment.adapter.GifAdapter
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import ui.binding.Attachable
import app.ui.refresh.BaseRefreshFragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentGifItem
import com.alnevia.view.adapter.BaseQuickViewHolder

class CommentGifFragment : BaseRefreshFragment<CommentGifPresenter, CommentGifItem>() {
    interface OnGifSelectedListener {
        fun onGifSelected(item: CommentGifItem)
    }

    /**
     * Assigned in onViewCreated. Because it is lateinit, calling setFooterVisibility or reading
     * gifFooterImg before then throws.
     */
    lateinit var gifFooterLayout: View
    lateinit var gifFooterImg: ImageView
    /**
     * Set by the host. While it is null, a tapped GIF is silently dropped.
     */
    var listener: OnGifSelectedListener? = null

    init {
        AppMethodBeat.i(49079)
        AppMethodBeat.o(49079)
    }

    override val isRefreshEnabled: Boolean
        get() = false

    override fun createAdapter(): ItemAdapter<CommentGifItem, BaseQuickViewHolder> {
        AppMethodBeat.i(49095)
        val gifAdapter = GifAdapter(context)
        AppMethodBeat.o(49095)
        return gifAdapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(49103)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        AppMethodBeat.o(49103)
        return staggeredGridLayoutManager
    }

    override fun createPresenter(): CommentGifPresenter {
        AppMethodBeat.i(49136)
        val commentGifPresenter = CommentGifPresenter()
        AppMethodBeat.o(49136)
        return commentGifPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(49106)
        super.onViewCreated(view, savedInstanceState)
        // Data is cleared before the footer is added, so the list starts empty with only the
        // footer attached.
        clearData()
        mEmptyView.apply {
            emptyImageResId = 0
            emptyTipResId = R.string.msg_no_more
        }

        gifFooterLayout = LayoutInflater.from(context).inflate(R.layout.comment_gif_footer_layout, null)
        gifFooterImg = gifFooterLayout.findViewById(R.id.gif_foot_img)
        adapter.addFooterView(gifFooterLayout)
        AppMethodBeat.o(49106)
    }

    fun setFooterVisibility(visibility: Int) {
        AppMethodBeat.i(49117)
        gifFooterLayout.visibility = visibility
        AppMethodBeat.o(49117)
    }
}
