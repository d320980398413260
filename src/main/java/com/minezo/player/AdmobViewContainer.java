package com.minezo.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.minezo.player.playerimpl.AdButtonParentView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;

/**
 * The card under a video ad: the advertiser's icon, title and name, the ad's text and its action
 * button. The player lays it out as a full card, an end card or a compact card; the replay button
 * and the close button are added by the player when a layout needs them.
 */
public class AdmobViewContainer extends RelativeLayout {
    /** Told when the viewer asks to see the ad again. */
    public interface Listener {
        void replay();
    }

    public final Context context;
    public AdInfo adInfo;
    /** The action text of the ad; empty while the ad has none. */
    public String buttonText;
    public Listener listener;

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView advertiserView;
    public final TextView descView;
    public final LinearLayout buttonParent;
    public final AdButtonParentView buttonFrame;
    public final TextView callToActionView;
    /** The view that takes the ad's click: the button with its frame. */
    public final View adButton;
    public Button replayButton;
    public ImageView closeView;

    public AdmobViewContainer(Context context) {
        super(context);
        this.context = context;
        int gap = (int) (8 * getResources().getDisplayMetrics().density);

        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        addView(iconView, new LayoutParams(gap * 5, gap * 5));

        titleView = new TextView(context);
        titleView.setId(View.generateViewId());
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.END_OF, iconView.getId());
        titleParams.setMarginStart(gap);
        addView(titleView, titleParams);

        advertiserView = new TextView(context);
        advertiserView.setId(View.generateViewId());
        advertiserView.setVisibility(View.GONE);
        LayoutParams advertiserParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        advertiserParams.addRule(RelativeLayout.BELOW, titleView.getId());
        advertiserParams.addRule(RelativeLayout.END_OF, iconView.getId());
        advertiserParams.setMarginStart(gap);
        addView(advertiserView, advertiserParams);

        descView = new TextView(context);
        descView.setId(View.generateViewId());
        descView.setMaxLines(2);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams descParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descParams.addRule(RelativeLayout.BELOW, iconView.getId());
        descParams.topMargin = gap;
        addView(descView, descParams);

        buttonParent = new LinearLayout(context);
        buttonParent.setId(View.generateViewId());
        buttonParent.setGravity(Gravity.CENTER_HORIZONTAL);
        buttonFrame = new AdButtonParentView(context);
        callToActionView = new TextView(context);
        callToActionView.setGravity(Gravity.CENTER);
        buttonFrame.addView(callToActionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        buttonParent.addView(buttonFrame);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.BELOW, descView.getId());
        buttonParams.topMargin = gap;
        addView(buttonParent, buttonParams);
        adButton = buttonFrame;
    }

    public void setTextStyle(TextView view, int styleRes) {
        if (view != null) {
            TextViewCompat.setTextAppearance(view, styleRes);
        }
    }

    /**
     * Shows the advertiser's name when the ad has one and lays the card out again after its
     * parts were moved.
     */
    public void refreshViews() {
        String sponsor = adInfo != null ? adInfo.getSponsored() : null;
        if (!TextUtils.isEmpty(sponsor)) {
            advertiserView.setText(sponsor);
            advertiserView.setVisibility(View.VISIBLE);
        } else {
            advertiserView.setVisibility(View.GONE);
        }
        requestLayout();
        invalidate();
    }
}
