/*
 * Shows a follow button on top of ProgressButton with two looks, normal and following, each a
 * background, a text color and a label read from styled attributes in the constructor.
 * setFollowing, showFollowState and setFollowedDrawable each put the progress state back to 1,
 * which the setProgressState override turns into an enabled button, and then apply a look.
 * setNormalColors replaces the normal background with a solid rounded shape built from color
 * strings.
 */
package com.alnevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import app.content.DensityUtils;

import app.util.AppUtilsKt;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$styleable;

public class FollowButton extends ProgressButton {
    public Drawable normalBackground;
    public int normalTextColor;
    public Drawable followingBackground;
    public String normalText;
    public String followingText;
    public int followingTextColor;

    public FollowButton(Context context) {
        this(context, null, -1);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(26462);
        // Indices follow the FollowButton styleable order; a missing color reads as 0, which is
        // fully transparent, and a missing drawable or string reads as null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.FollowButton);
        normalBackground = typedArray.getDrawable(0);
        normalTextColor = typedArray.getColor(2, 0);
        followingBackground = typedArray.getDrawable(3);
        followingTextColor = typedArray.getColor(5, 0);
        normalText = typedArray.getString(1);
        followingText = typedArray.getString(4);
        typedArray.recycle();
        setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.follow_progress));
        // This runs before the night-mode override below, so the first look shown is unaffected by
        // it; the replaced following background only appears once setFollowing(true) is called.
        setFollowing(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        // Night mode uses a flat grey background for the following state
        if (app.util.AppUtilsKt.isDarkMode(getContext().getResources()) && lib.core.util.DeviceUtils.isNightMode(getResources())) {
            int color = Color.parseColor("#aaaaaa");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dpToPxDefault(19.5f));
            drawable.setColors(new int[]{color, color});
            followingBackground = drawable;
        }
        AppMethodBeat.o(26462);
    }

    @Override
    public void setProgressState(int progressState) {
        AppMethodBeat.i(26479);
        super.setProgressState(progressState);
        // The button is clickable only in progress state 1; any other state, such as loading,
        // disables it.
        setEnabled(1 == progressState);
        AppMethodBeat.o(26479);
    }

    public void setNormalColors(String color, String textColor) {
        AppMethodBeat.i(26466);
        // A malformed color string makes Color.parseColor throw IllegalArgumentException; a bad
        // textColor is only found after normalBackground has already been replaced.
        int _color = Color.parseColor(color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPxDefault(19.5f));
        // Both gradient stops get the same color, so the shape is a solid fill with 19.5dp
        // corners.
        drawable.setColors(new int[]{_color, _color});
        normalBackground = drawable;
        normalTextColor = Color.parseColor(textColor);
        // Re-applies the normal look at once, even if the button was showing the following look.
        setFollowing(false);
        AppMethodBeat.o(26466);
    }

    /**
     * Works like setFollowing, but the caller supplies the label instead of normalText or
     * followingText.
     */
    public void showFollowState(boolean isFollowing, String text) {
        AppMethodBeat.i(26475);
        setProgressState(1);
        setBackground(isFollowing ? followingBackground : normalBackground);
        setTextColor(isFollowing ? followingTextColor : normalTextColor);
        setText(text);
        AppMethodBeat.o(26475);
    }

    public void setFollowedDrawable(Drawable drawable) {
        AppMethodBeat.i(26471);
        setProgressState(1);
        // Only the view's current background changes; the stored backgrounds are kept, so a later
        // setFollowing call brings the normal or following look back.
        setBackground(drawable);
        setText("");
        AppMethodBeat.o(26471);
    }

    public void setFollowing(boolean isFollowing) {
        AppMethodBeat.i(26468);
        setProgressState(1);
        setBackground(isFollowing ? followingBackground : normalBackground);
        setTextColor(isFollowing ? followingTextColor : normalTextColor);
        setText(isFollowing ? followingText : normalText);
        AppMethodBeat.o(26468);
    }
}
