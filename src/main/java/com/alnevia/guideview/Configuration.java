package com.alnevia.guideview;

import android.view.View;

/**
 * Settings of one guide overlay: the view (or view id) to highlight, the dimming colour and
 * alpha, the shape and padding of the highlighted hole, and how touches and the back key behave.
 */
public class Configuration {
    /** Highlighted view; when null, targetViewId is looked up in the activity. */
    public View targetView;
    public int targetViewId = -1;
    /** Alpha of the dimming layer, 0..255. */
    public int alpha = 255;
    /** Colour resource of the dimming layer. */
    public int fullingColorRes = android.R.color.black;
    /** Corner radius of a round-rect hole, in px. */
    public int corner;
    /** Extra space around the target on every side, in px; the per-side values add to it. */
    public int padding;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    /** Shape of the hole: MaskView.ROUND_RECT or MaskView.CIRCLE. */
    public int graphStyle = MaskView.ROUND_RECT;
    /** When true no hole is cut, so the whole screen is dimmed. */
    public boolean overlayTarget;
    /** When true touches pass through the mask instead of going to the guide. */
    public boolean outsideTouchable;
    /** When true a tap or the back key dismisses the guide. */
    public boolean autoDismiss = true;
}
