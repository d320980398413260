/*
 * Styles buttons, text, backgrounds and icons from remotely configured modes and color strings.
 * Each public helper reads the current ConfigState or ColorConfig, then styles the view only when
 * the relevant mode calls for it. Mode 1 counts as both light and custom, mode 2 as custom only,
 * and any other value leaves the view as laid out. Color strings go through Color.parseColor,
 * which throws IllegalArgumentException for text it cannot parse. The shared applyStyle path sets
 * text color and a rounded solid background in custom modes and adds a left icon in light mode.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.abtest2.RemoteConfig;
import app.abtest2.RemoteConfig.ColorConfig;
import app.abtest2.RemoteConfig.ConfigState;
import app.util.AppUtilsKt;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.view.FollowAnimationButton;
import com.alnevia.view.FollowButton;
import com.alnevia.view.FollowTopButton;
import com.alnevia.view.SlidingButton;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonStyler {
    /**
     * Remembered dark-mode flag, written only by getUploadIcon when given a non-null value; it
     * starts false and is reused by calls that pass null.
     */
    public static boolean isDarkMode;

    static {
        AppMethodBeat.i(43426);
        AppMethodBeat.o(43426);
    }

    /**
     * Only mode 1 is light, and it is also custom, so light styling always comes together with the
     * custom colors.
     */
    public static final boolean isLightStyle(int mode) {
        return mode == 1;
    }

    /**
     * True only when the follow mode is 1.
     */
    public static final boolean isFollowLightStyle() {
        AppMethodBeat.i(43247);
        boolean lightStyle = isLightStyle(RemoteConfig.getConfigState().getFollowMode());
        AppMethodBeat.o(43247);
        return lightStyle;
    }

    // Modes 1 and 2 both apply the configured colors
    public static final boolean isCustomStyle(int mode) {
        return mode == 1 || mode == 2;
    }

    /**
     * Primary mode 1 or 2 counts as custom here.
     */
    public static final boolean isPrimaryCustomStyle() {
        AppMethodBeat.i(43250);
        boolean customStyle = isCustomStyle(RemoteConfig.getConfigState().getPrimaryMode());
        AppMethodBeat.o(43250);
        return customStyle;
    }

    public static final boolean isPrimaryLightStyle() {
        AppMethodBeat.i(43253);
        boolean lightStyle = isLightStyle(RemoteConfig.getConfigState().getPrimaryMode());
        AppMethodBeat.o(43253);
        return lightStyle;
    }

    public static final boolean isSecondaryLightStyle() {
        AppMethodBeat.i(43245);
        boolean lightStyle = isLightStyle(RemoteConfig.getConfigState().getSecondaryMode());
        AppMethodBeat.o(43245);
        return lightStyle;
    }

    /**
     * Only custom modes override colors; otherwise the button keeps its own. The color strings go
     * to setNormalColors unparsed.
     */
    public static final void applyAltFollowStyle(FollowButton view) {
        AppMethodBeat.i(43359);
        Intrinsics.checkNotNullParameter(view, "view");
        ConfigState configState = RemoteConfig.getConfigState();
        if (isCustomStyle(configState.getAltFollowMode())) {
            view.setNormalColors(configState.getAltFollowColor(), configState.getAltFollowTextColor());
        }
        AppMethodBeat.o(43359);
    }

    /**
     * The spinner reuses the secondary text color, so it stays visible on the secondary
     * background. The inner button serves as both the text and the background target of
     * applyStyle.
     */
    public static final void applyAnimatedFollowStyle(FollowAnimationButton btn) {
        AppMethodBeat.i(43270);
        Intrinsics.checkNotNullParameter(btn, "btn");
        ConfigState configState = RemoteConfig.getConfigState();
        if (isCustomStyle(configState.getSecondaryMode())) {
            int parseColor = Color.parseColor(configState.getSecondaryTextColor());
            CircularProgressButton button = btn.getButton();
            if (button != null) {
                button.setSpinningBarColor(parseColor);
            }
        }
        // Light mode swaps in the dark done icon, so it contrasts with the light button.
        if (isLightStyle(configState.getSecondaryMode())) {
            btn.doneDrawableResId = R.drawable.ic_follow_done_dark;
        }
        // The black follow icon is placed only in mode 1, since applyStyle adds icons only for
        // light styles. The 33.3 is a corner radius in dp.
        applyStyle(configState.getSecondaryMode(), configState.getSecondaryColor(), configState.getSecondaryTextColor(), btn.getButton(), btn.getButton(), R.drawable.ic_follow_black, 33.3f);
        AppMethodBeat.o(43270);
    }

    /**
     * In custom button mode, gives the view an enabled and a disabled look, each a pill with a
     * 26.7 dp radius. Enabled uses the configured fill and text colors; disabled uses a fixed
     * light grey fill with white text.
     */
    public static final void applyButtonTextStyle(TextView tv) {
        AppMethodBeat.i(43397);
        Intrinsics.checkNotNullParameter(tv, "tv");
        ColorConfig colorConfig = RemoteConfig.getColorConfig();
        if (isCustomStyle(colorConfig.getButtonMode())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(app.util4.DisplayUtils.dpToPx(26.7f));
            drawable.setColor(Color.parseColor(colorConfig.getButtonColor()));
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setCornerRadius(app.util4.DisplayUtils.dpToPx(26.7f));
            drawable2.setColor(Color.parseColor("#e9e9e9"));
            StateListDrawable stateDrawable = new StateListDrawable();
            // The enabled state is added first because a StateListDrawable uses the first state
            // that matches.
            stateDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
            stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawable2);
            tv.setBackground(stateDrawable);
            // -1 is opaque white as an ARGB int, so it serves as the disabled text color.
            int[] colors = {Color.parseColor(colorConfig.getButtonTextColor()), -1};
            int[][] states = {new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
            tv.setTextColor(new ColorStateList(states, colors));
        }
        AppMethodBeat.o(43397);
    }

    /**
     * Passes null for the icon whatever iconRes holds, so even in light mode no icon is set.
     */
    public static final void applyDefaultStyle(TextView textView, View backgroundView, Integer iconRes, Float cornerRadius) {
        AppMethodBeat.i(43415);
        ColorConfig colorConfig = RemoteConfig.getColorConfig();
        applyStyle(colorConfig.getDefaultMode(), colorConfig.getDefaultColor(), colorConfig.getDefaultTextColor(), textView, backgroundView, null, cornerRadius);
        AppMethodBeat.o(43415);
    }

    public static final void applyFollowButtonStyle(FollowButton view) {
        AppMethodBeat.i(43299);
        Intrinsics.checkNotNullParameter(view, "view");
        ConfigState configState = RemoteConfig.getConfigState();
        if (isCustomStyle(configState.getFollowMode())) {
            view.setNormalColors(configState.getFollowColor(), configState.getFollowTextColor());
        }
        AppMethodBeat.o(43299);
    }

    public static final void applySecondaryFollowStyle(FollowButton view) {
        AppMethodBeat.i(43281);
        Intrinsics.checkNotNullParameter(view, "view");
        ConfigState configState = RemoteConfig.getConfigState();
        if (isCustomStyle(configState.getSecondaryMode())) {
            view.setNormalColors(configState.getSecondaryColor(), configState.getSecondaryTextColor());
        }
        AppMethodBeat.o(43281);
    }

    /**
     * The light flag is passed separately so the top button can adapt beyond the two colors.
     */
    public static final void applyFollowTopStyle(FollowTopButton view) {
        AppMethodBeat.i(43276);
        Intrinsics.checkNotNullParameter(view, "view");
        ConfigState configState = RemoteConfig.getConfigState();
        if (isCustomStyle(configState.getSecondaryMode())) {
            view.setColors(configState.getSecondaryColor(), configState.getSecondaryTextColor(), isLightStyle(configState.getSecondaryMode()));
        }
        AppMethodBeat.o(43276);
    }

    /**
     * The color is parsed before the null check, so a bad color string throws even when view is
     * null. Two equal gradient colors draw a solid fill. A null cornerRadius leaves square
     * corners.
     */
    public static final void applyGradientBackground(View view, String uiColor, Float cornerRadius) {
        AppMethodBeat.i(43232);
        Intrinsics.checkNotNullParameter(uiColor, "uiColor");
        int parseColor = Color.parseColor(uiColor);
        if (view != null) {
            GradientDrawable drawable = new GradientDrawable();
            if (cornerRadius != null) {
                drawable.setCornerRadius(app.util4.DisplayUtils.dpToPx(cornerRadius));
            }
            drawable.setColors(new int[]{parseColor, parseColor});
            view.setBackground(drawable);
        }
        AppMethodBeat.o(43232);
    }

    /**
     * Custom primary mode draws only an outline: a transparent fill (0) with a 4 dp stroke in the
     * primary color and 4 dp rounded corners.
     */
    public static final void applyOutlineBackground(View view) {
        AppMethodBeat.i(43329);
        Intrinsics.checkNotNullParameter(view, "view");
        ConfigState configState = RemoteConfig.getConfigState();
        if (isCustomStyle(configState.getPrimaryMode())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(app.util4.DisplayUtils.dpToPx(4.0f));
            drawable.setColor(0);
            drawable.setStroke(app.util4.DisplayUtils.dpToPx(4.0f), Color.parseColor(configState.getPrimaryColor()));
            view.setBackground(drawable);
        }
        AppMethodBeat.o(43329);
    }

    /**
     * Like applyDefaultStyle, this drops iconRes and passes null to applyStyle.
     */
    public static final void applyPrimaryStyle(TextView textView, View backgroundView, Integer iconRes, Float cornerRadius) {
        AppMethodBeat.i(43302);
        ConfigState configState = RemoteConfig.getConfigState();
        applyStyle(configState.getPrimaryMode(), configState.getPrimaryColor(), configState.getPrimaryTextColor(), textView, backgroundView, null, cornerRadius);
        AppMethodBeat.o(43302);
    }

    /**
     * Only one color is given, so the refresh spinner uses that single color throughout.
     */
    public static final void applyRefreshColors(SwipeRefreshLayout refreshLayout) {
        AppMethodBeat.i(43409);
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        ColorConfig colorConfig = RemoteConfig.getColorConfig();
        if (isCustomStyle(colorConfig.getRefreshMode())) {
            refreshLayout.setColorSchemeColors(Color.parseColor(colorConfig.getRefreshColor()));
        }
        AppMethodBeat.o(43409);
    }

    /**
     * Unlike the primary and default variants, this forwards iconRes, so secondary mode 1 can show
     * a left icon.
     */
    public static final void applySecondaryStyle(TextView textView, View backgroundView, Integer iconRes, Float cornerRadius) {
        AppMethodBeat.i(43273);
        ConfigState configState = RemoteConfig.getConfigState();
        applyStyle(configState.getSecondaryMode(), configState.getSecondaryColor(), configState.getSecondaryTextColor(), textView, backgroundView, iconRes, cornerRadius);
        AppMethodBeat.o(43273);
    }

    /**
     * The slide color follows the primary color only in custom primary modes.
     */
    public static final void applySlidingColor(SlidingButton button) {
        AppMethodBeat.i(43337);
        Intrinsics.checkNotNullParameter(button, "button");
        ConfigState configState = RemoteConfig.getConfigState();
        if (isCustomStyle(configState.getPrimaryMode())) {
            button.setSlideColor(Color.parseColor(configState.getPrimaryColor()));
        }
        AppMethodBeat.o(43337);
    }

    /**
     * Trace: mode 2 sets the text color and a solid background; mode 1 does that and also adds
     * iconRes as a left icon; any other mode changes nothing. A null textView or backgroundView
     * skips just that part.
     */
    public static final void applyStyle(int mode, String color, String textColor, TextView textView, View backgroundView, Integer iconRes, Float cornerRadius) {
        AppMethodBeat.i(43227);
        if (isCustomStyle(mode)) {
            if (textView != null) {
                AppUtilsKt.setTextColorCompat(textView, Color.parseColor(textColor));
            }
            applyGradientBackground(backgroundView, color, cornerRadius);
        }
        if (isLightStyle(mode) && iconRes != null) {
            int intValue = iconRes.intValue();
            // The icon is loaded through the application context, so no view context is needed.
            Context context = NewsApplication.ContextHolder.getContext();
            Drawable iconDraw = ContextCompat.getDrawable(context, intValue);
            if (iconDraw != null) {
                // setCompoundDrawables draws using the drawable's bounds, so without these bounds
                // the icon would have zero size.
                iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
            }
            if (textView != null) {
                // This replaces all four compound drawables, clearing any top, right or bottom
                // ones the view had.
                textView.setCompoundDrawables(iconDraw, null, null, null);
            }
        }
        AppMethodBeat.o(43227);
    }

    /**
     * A non-null isDark updates the shared flag first, so a later null call reuses it.
     */
    public static final int getUploadIcon(Boolean isDark) {
        AppMethodBeat.i(43238);
        if (isDark != null) {
            isDarkMode = isDark.booleanValue();
        }
        AppMethodBeat.i(43235);
        boolean lightStyle = isLightStyle(RemoteConfig.getConfigState().getUploadIconMode());
        AppMethodBeat.o(43235);
        // Example: upload mode 1 returns upload_light_2 whatever the dark flag is; otherwise a
        // true flag gives upload_dark and a false one gives upload_light.
        int resId = lightStyle ? R.drawable.upload_light_2 : isDarkMode ? R.drawable.upload_dark : R.drawable.upload_light;
        AppMethodBeat.o(43238);
        return resId;
    }

    /**
     * Music list rows: with the primary custom style (modes 1 and 2) the favorite icon becomes the
     * themed pair, chosen by the view's selected state. Otherwise the layout's icon stays.
     */
    public static final void applyFavoriteStyle(android.widget.ImageView favorite) {
        if (isPrimaryCustomStyle()) {
            StateListDrawable states = new StateListDrawable();
            // Selected is listed first, so a selected view shows the themed icon and any other
            // state falls through to the normal one.
            states.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(favorite.getContext(), R.drawable.music_favorite_select_2));
            states.addState(new int[]{-android.R.attr.state_selected}, ContextCompat.getDrawable(favorite.getContext(), R.drawable.music_favorite_normal));
            favorite.setImageDrawable(states);
        }
    }
}
