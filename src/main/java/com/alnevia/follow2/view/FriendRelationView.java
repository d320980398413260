/*
 * A strip that shows a relation line rendered from HTML, with up to three avatar images beside it.
 * bind shows the strip, hides all avatars and then fills hidden slots in order from the URL list.
 * Finally it sets the strip's height: 26dp when any avatar was shown and 22dp otherwise.
 * setBackground restyles only the inner relation layout, while hide removes the whole strip from
 * layout.
 */
package com.alnevia.follow2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;
import app.image.ImageLoaderHelper;

import java.util.List;

import androidx.core.text.HtmlCompat;

public final class FriendRelationView extends RelativeLayout {
    public View relationLayout;
    public ImageView avatarView1;
    public ImageView avatarView2;
    public ImageView avatarView3;
    public TextView relationText;

    /**
     * Mask 6 defaults both values: null attributes and a style of -1.
     */
    public FriendRelationView(Context context) {
        this(context, null, 0, 6);
    }

    /**
     * Mask 4 defaults only the style, to -1.
     */
    public FriendRelationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    /**
     * Needs layout params to exist already, as they do once the view sits in a parent or was
     * inflated into one. bind reaches this on every non-empty relation.
     */
    private final void setHeight(int heightDp) {
        AppMethodBeat.i(43073);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(getContext(), heightDp);
        setLayoutParams(layoutParams);
        AppMethodBeat.o(43073);
    }

    public final void bind(String relation, List<String> list) {
        ImageView avatarView;
        AppMethodBeat.i(43070);
        boolean hasAvatar = false;
        // A null or empty relation returns before anything changes, so the strip keeps whatever
        // visibility and content it had.
        if ((relation == null || relation.length() == 0) != false) {
            AppMethodBeat.o(43070);
            return;
        }
        setVisibility(View.VISIBLE);
        // All three slots start hidden, so a rebind never shows avatars left over from an earlier
        // list.
        AppMethodBeat.i(43079);
        ImageView imageView = this.avatarView1;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        ImageView imageView2 = this.avatarView2;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        ImageView imageView3 = this.avatarView3;
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE);
        }
        AppMethodBeat.o(43079);
        if (list != null) {
            hasAvatar = false;
            // An empty URL leaves its chosen slot hidden, so the next URL takes that same slot:
            // ["a", "", "b"] shows a in slot 1 and b in slot 2. Once the first two slots are
            // visible, every further URL goes to slot 3, so with four or more URLs the last one
            // processed decides it.
            for (String avatarUrl : list) {
                // Use the first avatar slot that is still hidden
                ImageView imageView4 = this.avatarView1;
                if (imageView4 != null && imageView4.getVisibility() == View.GONE) {
                    avatarView = this.avatarView1;
                } else {
                    ImageView imageView5 = this.avatarView2;
                    if (imageView5 != null && imageView5.getVisibility() == View.GONE) {
                        avatarView = this.avatarView2;
                    } else {
                        avatarView = this.avatarView3;
                    }
                }
                if (!TextUtils.isEmpty(avatarUrl) && avatarView != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    // Only non-empty URLs with a slot reach this load, which uses default options.
                    ImageLoaderHelper.loadImageWithCallback$default(avatarView, avatarUrl, null, null, 8);
                    hasAvatar = true;
                } else if (avatarView != null) {
                    avatarView.setVisibility(View.GONE);
                }
            }
        }
        TextView textView = this.relationText;
        if (textView != null) {
            // The relation text is parsed as HTML, so any markup in it styles the text.
            textView.setText(HtmlCompat.fromHtml(relation, 63));
        }
        setHeight(hasAvatar ? 26 : 22);
        AppMethodBeat.o(43070);
    }

    /**
     * A resId of 0 or below falls back to the default relation background. Because it takes an
     * int, this overloads View.setBackground(Drawable) rather than replacing it.
     */
    public final void setBackground(int resId) {
        AppMethodBeat.i(43076);
        View view = this.relationLayout;
        if (view != null) {
            view.setBackgroundResource(resId <= 0 ? R.drawable.slide_video_relation_bg : resId);
        }
        AppMethodBeat.o(43076);
    }

    public final void hide() {
        AppMethodBeat.i(43082);
        setVisibility(View.GONE);
        AppMethodBeat.o(43082);
    }

    public FriendRelationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43086);
        // Inflated with this view as root, so the returned view is this one and the lookups search
        // its attached children.
        View inflate = RelativeLayout.inflate(context, R.layout.layout_friend_relation, this);
        this.relationLayout = inflate != null ? inflate.findViewById(R.id.layout_relation) : null;
        this.avatarView1 = inflate != null ? (ImageView) inflate.findViewById(R.id.iv_avatar1) : null;
        this.avatarView2 = inflate != null ? (ImageView) inflate.findViewById(R.id.iv_avatar2) : null;
        this.avatarView3 = inflate != null ? (ImageView) inflate.findViewById(R.id.iv_avatar3) : null;
        this.relationText = inflate != null ? (TextView) inflate.findViewById(R.id.tv_relation) : null;
        AppMethodBeat.o(43086);
    }

    // Default-argument constructor: set bits in mask select the default values
    public FriendRelationView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? -1 : defStyleAttr);
        AppMethodBeat.i(43090);
        AppMethodBeat.o(43090);
    }
}
