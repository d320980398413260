/*
 * Lazily builds a follows-list empty state with an image, a title and a content line, taken from
 * three public resource-id fields. The two shorter constructors pass a defaults mask to the
 * four-argument one, which rewrites its arguments and delegates to the three-argument constructor
 * and then to DefaultEmptyView. showEmptyView inflates the stub only on its first call and then
 * makes the view visible.
 */
package com.alnevia.account.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.DefaultEmptyView;

import app.util.ImageLoadUtils;

public final class FansEmptyView extends DefaultEmptyView {
    /**
     * Resource ids read only on the first showEmptyView call, so they must be set before that;
     * zero means leave that child untouched.
     */
    public int emptyImageRes;
    public int emptyTitleRes;
    public int emptyContentRes;

    public FansEmptyView(Context context) {
        // Mask 6 sets both bits, so the attribute set and style attribute both fall back to null
        // and 0.
        this(context, null, 0, 6);
    }

    public FansEmptyView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and forces the style attribute to 0.
        this(context, attributeSet, 0, 4);
    }

    public FansEmptyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Default-arguments constructor: bit 2 drops the attribute set, bit 4 drops the style attribute
    public FansEmptyView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(41917);
        AppMethodBeat.o(41917);
    }

    @Override // com.alnevia.view.DefaultEmptyView
    public void showEmptyView() {
        AppMethodBeat.i(41907);
        // Once mEmptyView is set, later calls skip this block, so changes to the resource fields
        // after the first show are not applied.
        if (this.mEmptyView == null) {
            this.mEmptyView = inflateViewStub(R.id.view_stub_empty_two_tips);
            ImageView imageView = (ImageView) this.mEmptyView.findViewById(R.id.iv_empty_img);
            // The image is loaded through ImageLoadUtils.getTintedDrawable and set only when both
            // a resource id and the image child exist.
            if (!(this.emptyImageRes == 0 || imageView == null)) {
                imageView.setImageDrawable(ImageLoadUtils.getTintedDrawable(getContext(), this.emptyImageRes));
            }
            TextView textView = (TextView) this.mEmptyView.findViewById(R.id.tv_empty_title);
            TextView textView2 = (TextView) this.mEmptyView.findViewById(R.id.tv_empty_content);
            if (!(textView == null || this.emptyTitleRes == 0)) {
                textView.setText(this.emptyTitleRes);
            }
            if (!(textView2 == null || this.emptyContentRes == 0)) {
                textView2.setText(this.emptyContentRes);
            }
        }
        // 0 is View.VISIBLE; this runs on every call, including repeat calls that reuse the
        // inflated view.
        this.mEmptyView.setVisibility(0);
        AppMethodBeat.o(41907);
    }
}
