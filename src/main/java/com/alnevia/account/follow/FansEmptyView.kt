/*
 * An empty-state view that inflates its two-tip stub on the first showEmptyView call. That first
 * call binds an icon, a title and a content text from the resource ids held in the three fields,
 * then makes the stub visible. Binding happens only while emptyView is null, so the ids must be
 * set before the first show. Changing them later has no effect on a stub that is already inflated.
 */
package com.alnevia.account.follow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.util.ImageLoader
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.DefaultEmptyView

class FansEmptyView : DefaultEmptyView {

    /**
     * Zero in any of these three ids means unset, and that child keeps the content its layout
     * inflated with.
     */
    @DrawableRes
    var iconRes: Int = 0
    @StringRes
    var titleRes: Int = 0
    @StringRes
    var contentRes: Int = 0

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun showEmptyView() {
        AppMethodBeat.i(50823)
        if(emptyView == null){
            emptyView = inflateStub(R.id.view_stub_empty_two_tips)
            val imgView: ImageView? = emptyView.findViewById(R.id.iv_empty_img)

            // The icon goes through ImageLoader's tinted drawable rather than being set as a raw
            // resource.
            if(iconRes != 0 && imgView != null) {
                imgView.setImageDrawable(ImageLoader.getTintedDrawable(context, iconRes))
            }

            val titleTv: TextView? = emptyView.findViewById(R.id.tv_empty_title)
            val contentTv: TextView? = emptyView.findViewById(R.id.tv_empty_content)

            if(titleTv != null) {
                if(titleRes != 0) {
                    titleTv.setText(titleRes)
                }
            }

            if(contentTv != null) {
                if(contentRes != 0) {
                    contentTv.setText(contentRes)
                }
            }
        }

        //show
        emptyView.setVisibility(View.VISIBLE)
        AppMethodBeat.o(50823)
    }
}
