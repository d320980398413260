/*
 * Binds each ImageItem into a grid cell: the image is loaded with Glide, cropped from the top to a
 * square one third of the screen wide, with a placeholder while loading. In select mode each cell
 * also shows a check box whose state comes from CollageUtils, and clicks on it and on the hidden
 * enlarge button are registered as child clicks of the adapter.
 */
package app.imagepicker.recommend

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.imagepicker.cut.config.ConfigManager
import app.util3.AppUtils
import app.video.effects.ui.CollageUtils
import com.bumptech.glide.request.RequestOptions
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder
import jp.wasabeef.glide.transformations.CropTransformation
import app.trace.util.TracedHelpers
import app.common.util.DisplayUtils as ScreenUtils

class RecommendImageAdapter(private var context: Context?) :
    ItemAdapter<ImageItem, BaseQuickViewHolder>(
        context,
        R.layout.item_layout_image_recommend,
        null
    ) {

    /**
     * Computed once; e.g. a 1080 px wide screen gives 360 px cells.
     */
    private val itemWidth by lazy { ScreenUtils.getScreenWidth(context) / 3 }

    private val config by lazy { ConfigManager.getInstance() }

    override fun convert(helper: BaseQuickViewHolder?, item: ImageItem?) {
        AppMethodBeat.i(52749)
        if (helper == null || item == null) {
            AppMethodBeat.o(52749)
            return
        }

        if (config.isSelectMode) {
            // originalUri is filled from the config map by image path only while it is null, and
            // stays null if the map has no entry or an empty one.
            if (item.originalUri == null) {
                val uri = ConfigManager.getInstance().originalUriMap[item.getImagePath()]
                if (uri != null && uri.isNotEmpty()) {
                    item.originalUri = Uri.parse(uri)
                }
            }
            val check: CheckedTextView = helper.getView(R.id.check_view)
            check.visibility = View.VISIBLE
            if (CollageUtils.hasItemWithUri(item.originalUri)) {
                check.isChecked = true
                check.isEnabled = true
            } else {
                check.isChecked = false
                check.isEnabled = CollageUtils.hasUnfilledItem()
            }
            helper.addOnClickListener(R.id.check_view)
        }
        val iv_enlarge = helper.getView<View>(R.id.iv_enlarge)
        // Hidden, though its click is still registered.
        iv_enlarge.visibility = View.GONE
        helper.addOnClickListener(R.id.iv_enlarge)

        val ivSelectImage: ImageView = helper.getView(R.id.img_big)
        val uri: String? = item.getImagePath()
        val cropType = CropTransformation.CropType.TOP
        AppMethodBeat.i(61420)
        // Loading is skipped for an invalid context, leaving the view's previous content as it
        // was.
        if (AppUtils.isContextInvalid(ivSelectImage.context)) {
            AppMethodBeat.o(61420)
        } else {
            val builder = CropTransformation(itemWidth, itemWidth, cropType)
            val requestOptions = RequestOptions().g(e.h.a.p.w.k_2.d)
                .A(false).H(builder)
                .placeholder(R.drawable.ic_collage_default)
            TracedHelpers.applyAndLoadInto(
                e.h.a.c.f(ivSelectImage.context).i().X(uri),
                requestOptions,
                ivSelectImage,
                61420
            )
        }
        AppMethodBeat.o(52749)
    }
}
