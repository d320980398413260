/*
 * Applies remotely configured colour styles to follow buttons, labels, refresh spinners and other
 * widgets. Most methods read the UI or window colour config from RemoteConfigHelper and check a
 * style number with isStyleOne or isStyleOneOrTwo. Only then do they parse the colour strings with
 * Color.parseColor and set text colours, rounded GradientDrawable backgrounds or compound icons.
 * Style 1 or 2 turns on the custom colours, style 1 alone adds extras such as icons or the dark
 * done drawable, and any other value leaves the view as it is. The only shared state is darkMode,
 * which getUploadIconRes updates and then reads.
 */
package app.follow.anim

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.view.FollowAnimationButton
import com.alnevia.view.FollowButton
import com.alnevia.view.SlidingButton
import app.abtest.RemoteConfigHelper
import app.follow.util.applyBackground
import app.follow.util.applyTextColor
import app.util4.DisplayUtils

object FollowThemeHelper {

    /**
     * Holds the last non-null theme passed to getUploadIconRes. A null argument keeps the earlier
     * value, and the starting value is false.
     */
    @JvmField
    var darkMode = false

    /**
     * Picks the upload icon: style 1 of the remote upload style wins over everything, otherwise
     * darkMode chooses the dark or light icon. For example, uploadStyle 2 with theme true gives
     * upload_dark.
     */
    @JvmStatic
    fun getUploadIconRes(theme: Boolean?): Int {
        AppMethodBeat.i(52180);
        theme?.let {
            darkMode = it
        }
        AppMethodBeat.i(52177);
        val newStyle = RemoteConfigHelper.getUiColorConfig().uploadStyle().isStyleOne()
        AppMethodBeat.o(52177);
        val iconRes =
            if (newStyle) R.drawable.upload_light_2 else if (darkMode) R.drawable.upload_dark else R.drawable.upload_light
        AppMethodBeat.o(52180);
        return iconRes
    }

    /**
     * Style numbers 1 and 2 both turn on the remote colours, and callers use this as the gate for
     * any colour change.
     */
    @JvmStatic
    fun Int.isStyleOneOrTwo(): Boolean {
        return this == 1 || this == 2
    }

    /**
     * Only style 1 passes here; callers use it for extras beyond colour, such as icons and the
     * done drawable.
     */
    @JvmStatic
    fun Int.isStyleOne(): Boolean {
        return this == 1
    }

    /**
     * Reads the remote UI config on every call; nothing is cached in this object.
     */
    @JvmStatic
    fun isPrimaryStyle(): Boolean {
        AppMethodBeat.i(52192);
        val result = RemoteConfigHelper.getUiColorConfig().followStyle().isStyleOne()
        AppMethodBeat.o(52192);
        return result
    }

    /**
     * Reads the same accentStyle as isTertiaryStyle, but also accepts 2.
     */
    @JvmStatic
    fun isSecondaryStyle(): Boolean {
        AppMethodBeat.i(52195);
        val result = RemoteConfigHelper.getUiColorConfig().accentStyle().isStyleOneOrTwo()
        AppMethodBeat.o(52195);
        return result
    }

    @JvmStatic
    fun isTertiaryStyle(): Boolean {
        AppMethodBeat.i(52196);
        val result = RemoteConfigHelper.getUiColorConfig().accentStyle().isStyleOne()
        AppMethodBeat.o(52196);
        return result
    }

    @JvmStatic
    fun isQuaternaryStyle(): Boolean {
        AppMethodBeat.i(52189);
        val result = RemoteConfigHelper.getUiColorConfig().buttonStyle().isStyleOne()
        AppMethodBeat.o(52189);
        return result
    }

    /**
     * Gives the view a solid colour on a fresh GradientDrawable. Corners are rounded only when a
     * radius is given, so a null radius leaves them square.
     */
    @JvmStatic
    fun applyRoundedColorBackground(view: View?, uiColor: String, cornerRadiusDp: Float?) {
        AppMethodBeat.i(52175);
        // Parsing comes before the null check, so an unreadable colour string throws
        // IllegalArgumentException even when view is null.
        val parsedColor = Color.parseColor(uiColor)
        view?.let {
            val drawable = GradientDrawable().apply {
                cornerRadiusDp?.let {
                    cornerRadius = DisplayUtils.dpToPx(cornerRadiusDp).toFloat()
                }
                // Two equal stops make the gradient a flat fill of one colour.
                colors = intArrayOf(parsedColor, parsedColor)
            }
            it.background = drawable
        }
        AppMethodBeat.o(52175);
    }

    /**
     * Shared path for the config-specific wrappers. Style 1 or 2 sets the text colour and the
     * rounded background, and style 1 also puts iconResId in the left drawable slot. For example,
     * style 2 with an icon id gives colours but no icon, and style 3 changes nothing.
     */
    @JvmStatic
    fun applyStyle(
        style: Int,
        backgroundColor: String,
        textColor: String,
        textView: TextView?,
        viewToChangeTint: View?,
        iconResId: Int?,
        outlineCornerRadiusDp: Float?
    ) {
        AppMethodBeat.i(52173);
        if (style.isStyleOneOrTwo()) {
            textView?.applyTextColor(Color.parseColor(textColor))
            applyRoundedColorBackground(viewToChangeTint, backgroundColor, outlineCornerRadiusDp)
        }
        if (style.isStyleOne()) {
            iconResId?.let { resId ->
                val drawable = ContextCompat.getDrawable(NewsApplication.getAppContext(), resId)?.let {
                    // setCompoundDrawables draws nothing without bounds, so the drawable is first
                    // sized to its minimum width and height.
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    it
                }
                // A missing resource gives a null drawable, which clears the left slot. The top,
                // right and bottom slots are cleared in every case.
                textView?.setCompoundDrawables(drawable, null, null, null)
            }
        }
        AppMethodBeat.o(52173);
    }

    /**
     * Recolours a FollowButton's normal state with the follow background and text colours when
     * followStyle is 1 or 2. The colour strings are handed over unparsed.
     */
    @JvmStatic
    fun applyFollowButtonStyle(view: FollowButton) {
        AppMethodBeat.i(52263);
        val config = RemoteConfigHelper.getUiColorConfig()
        if (config.followStyle().isStyleOneOrTwo()) {
            view.setNormalColors(
                config.followBgColor(),
                config.followTextColor()
            )
        }
        AppMethodBeat.o(52263);
    }

    /**
     * Runs applyStyle with the label style and colours from the UI config, so labelStyle 1 or 2
     * decides whether anything changes.
     */
    @JvmStatic
    fun applyStyleFromConfigA(
        textView: TextView?,
        viewToChangeTint: View?,
        iconResId: Int?,
        outlineCornerRadiusDp: Float?
    ) {
        AppMethodBeat.i(52329);
        val config = RemoteConfigHelper.getUiColorConfig()
        applyStyle(config.labelStyle(), config.labelBgColor(), config.labelTextColor(), textView, viewToChangeTint, null, outlineCornerRadiusDp)
        AppMethodBeat.o(52329);
    }

    /**
     * Mirror of applyFollowButtonStyle for the unfollowed look, gated by unfollowStyle instead of
     * followStyle.
     */
    @JvmStatic
    fun applyUnfollowButtonStyle(view: FollowButton) {
        AppMethodBeat.i(52346);
        val config = RemoteConfigHelper.getUiColorConfig()
        if (config.unfollowStyle().isStyleOneOrTwo()) {
            view.setNormalColors(
                config.unfollowBgColor(),
                config.unfollowTextColor()
            )
        }
        AppMethodBeat.o(52346);
    }

    /**
     * Accent-driven variant. The same accentStyle and accentColor also drive
     * applyOutlineBackground, applySlidingButtonColor and setupRefreshLayout, so one config change
     * recolours all of them.
     */
    @JvmStatic
    fun applyStyleFromConfigB(
        textView: TextView?,
        viewToChangeTint: View?,
        iconResId: Int?,
        outlineCornerRadiusDp: Float?
    ) {
        AppMethodBeat.i(52271);
        val config = RemoteConfigHelper.getUiColorConfig()
        applyStyle(
            config.accentStyle(),
            config.accentColor(),
            config.accentTextColor(),
            textView,
            viewToChangeTint,
            null,
            outlineCornerRadiusDp
        )
        AppMethodBeat.o(52271);
    }

    /**
     * With accentStyle 1 or 2, replaces the view's background with a transparent box that has a
     * 4dp accent-coloured border and 4dp corners. With any other style the background is left
     * untouched.
     */
    @JvmStatic
    fun applyOutlineBackground(view: View) {
        AppMethodBeat.i(52299);
        val config = RemoteConfigHelper.getUiColorConfig()
        if (config.accentStyle().isStyleOneOrTwo()) {
            GradientDrawable().apply {
                cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
                setColor(Color.TRANSPARENT)
                // setStroke takes an Int pixel width, so the dpToPx result is passed without the
                // toFloat conversion the corner radius needs.
                setStroke(
                    DisplayUtils.dpToPx(4f),
                    Color.parseColor(config.accentColor())
                )
            }.let {
                view.background = it
            }
        }
        AppMethodBeat.o(52299);
    }

    /**
     * Gives a SlidingButton the accent colour, behind the same accent gate that accepts style 1 or
     * 2.
     */
    @JvmStatic
    fun applySlidingButtonColor(button: SlidingButton) {
        AppMethodBeat.i(52311);
        val config = RemoteConfigHelper.getUiColorConfig()
        if (config.accentStyle().isStyleOneOrTwo()) {
            button.setThemeColor(Color.parseColor(config.accentColor()))
        }
        AppMethodBeat.o(52311);
    }

    /**
     * Button-driven variant. Unlike the label and accent variants it forwards iconResId, so
     * buttonStyle 1 can add a left icon.
     */
    @JvmStatic
    fun applyStyleFromConfigC(
        textView: TextView?,
        viewToChangeTint: View?,
        iconResId: Int?,
        outlineCornerRadiusDp: Float?
    ) {
        AppMethodBeat.i(52227);
        val config = RemoteConfigHelper.getUiColorConfig()
        applyStyle(
            config.buttonStyle(),
            config.buttonBgColor(),
            config.buttonTextColor(),
            textView,
            viewToChangeTint,
            iconResId,
            outlineCornerRadiusDp
        )
        AppMethodBeat.o(52227);
    }

    /**
     * Themes a FollowAnimationButton from the button fields. Style 1 or 2 tints the spinner with
     * the text colour, and style 1 swaps in the dark done drawable. applyStyle then sets the text
     * colour and a background with 33.3dp corners, plus the ic_follow_black icon for style 1.
     */
    @JvmStatic
    fun applyAnimationButtonStyle(btn: FollowAnimationButton) {
        AppMethodBeat.i(52220);
        val config = RemoteConfigHelper.getUiColorConfig()
        if (config.buttonStyle().isStyleOneOrTwo()) {
            val parsedColor = Color.parseColor(config.buttonTextColor())
            // When button is null, the spinner tint is skipped, and applyStyle's null-tolerant
            // parameters also skip the view changes. The colour strings are still parsed.
            btn.button?.setSpinningBarColor(parsedColor)
        }
        if (config.buttonStyle().isStyleOne()) {
            btn.doneDrawableResId = R.drawable.ic_follow_done_dark
        }
        // This call runs for every style, after doneDrawableResId is set; applyStyle itself
        // ignores styles other than 1 and 2.
        applyStyle(
            config.buttonStyle(), config.buttonBgColor(), config.buttonTextColor(), btn.button, btn.button,
            R.drawable.ic_follow_black, 33.3f
        )
        AppMethodBeat.o(52220);
    }

    /**
     * Same as applyFollowButtonStyle, but driven by the button fields, so a FollowButton matches
     * the FollowAnimationButton's colours.
     */
    @JvmStatic
    fun applyFollowButtonTextStyle(view: FollowButton) {
        AppMethodBeat.i(52237);
        val config = RemoteConfigHelper.getUiColorConfig()
        if (config.buttonStyle().isStyleOneOrTwo()) {
            view.setNormalColors(
                config.buttonBgColor(),
                config.buttonTextColor()
            )
        }
        AppMethodBeat.o(52237);
    }

    /**
     * Reads the window colour config rather than the UI one, with the title style and colours
     * driving applyStyle.
     */
    @JvmStatic
    fun applyStyleFromConfigD(
        textView: TextView?,
        viewToChangeTint: View?,
        iconResId: Int?,
        outlineCornerRadiusDp: Float?
    ) {
        AppMethodBeat.i(52441);
        val config = RemoteConfigHelper.getWindowColorConfig()
        applyStyle(
            config.titleStyle(),
            config.titleBgColor(),
            config.titleTextColor(),
            textView,
            viewToChangeTint,
            null,
            outlineCornerRadiusDp
        )
        AppMethodBeat.o(52441);
    }

    /**
     * With window buttonStyle 1 or 2, gives the TextView pill-shaped backgrounds and text colours
     * per state. When enabled it uses the config colours; when disabled it gets a fixed grey fill
     * and white text.
     */
    @JvmStatic
    fun applyButtonStateDrawables(tv: TextView) {
        AppMethodBeat.i(52409);
        val config = RemoteConfigHelper.getWindowColorConfig()
        if (config.buttonStyle().isStyleOneOrTwo()) {
            val enabledDrawable =
                    GradientDrawable()
                            .apply {
                                cornerRadius = DisplayUtils.dpToPx(26.7f).toFloat()
                                setColor(Color.parseColor(config.buttonBgColor()))
                            }
            val disabledDrawable = GradientDrawable().apply {
                cornerRadius = DisplayUtils.dpToPx(26.7f).toFloat()
                setColor(Color.parseColor("#e9e9e9"))
            }
            val stateListDrawable = StateListDrawable().apply {
                // StateListDrawable uses the first state set that matches. The enabled entry
                // therefore goes first, and the negated attribute catches every disabled state.
                addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
                addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
            }
            tv.applyBackground(stateListDrawable)

            //Set text color for disabled to white
            val textColorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(Color.parseColor(config.buttonTextColor()), Color.WHITE)
            )
            tv.setTextColor(textColorStateList)//disable状态下字体为白色
        }
        AppMethodBeat.o(52409);
    }

    /**
     * Colours the SwipeRefreshLayout spinner from the window config's refresh fields, only when
     * refreshStyle is 1 or 2.
     */
    @JvmStatic
    fun applyRefreshColors(refreshLayout: SwipeRefreshLayout) {
        AppMethodBeat.i(52426);
        val config = RemoteConfigHelper.getWindowColorConfig()
        if (config.refreshStyle().isStyleOneOrTwo()) {
            refreshLayout.setColorSchemeColors(Color.parseColor(config.refreshColor()));//圆圈颜色
        }
        AppMethodBeat.o(52426);
    }

    /** Gives a pull-to-refresh spinner the accent colour of the remote UI theme. */
    @JvmStatic
    fun setupRefreshLayout(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        // Unlike applyRefreshColors, this reads the UI config's accent fields, the same ones the
        // outline and sliding-button styling use.
        val config = RemoteConfigHelper.getUiColorConfig()
        if (config.accentStyle().isStyleOneOrTwo()) {
            layout.setColorSchemeColors(Color.parseColor(config.accentColor()))
        }
    }

    /** Whether the remote config names a theme of its own for the app's colours. */
    @JvmStatic
    fun isCustomTheme(theme: String?): Boolean = !theme.isNullOrEmpty()

    /** Whether the app shows its dark (night) theme. */
    @JvmStatic
    fun isDarkTheme(): Boolean {
        val uiMode = com.alnevia.NewsApplication.getAppContext().resources.configuration.uiMode
        // Masking removes the other uiMode bits, such as the device type, so only the night
        // setting decides. UI_MODE_NIGHT_UNDEFINED counts as not dark.
        return (uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /** [isStyleOne] on a style value passed as an argument. */
    @JvmStatic
    @JvmName("isStyleOneOf")
    fun isStyleOne(style: Int): Boolean = style.isStyleOne()

    /** [isStyleOneOrTwo] on a style value passed as an argument. */
    @JvmStatic
    @JvmName("isStyleOneOrTwoOf")
    fun isStyleOneOrTwo(style: Int): Boolean = style.isStyleOneOrTwo()

    /** Whether the text is a colour Color.parseColor accepts ("#rrggbb", "#aarrggbb" or a colour name). */
    @JvmStatic
    fun isValidColor(color: String?): Boolean {
        // Null or empty text returns false without any parsing.
        if (color.isNullOrEmpty()) return false
        // parseColor throws IllegalArgumentException for text it cannot read, and that becomes
        // false. The parsed value itself is discarded.
        return try {
            Color.parseColor(color)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** The colour of a text that [isValidColor] accepts. */
    @JvmStatic
    fun parseColor(color: String?): Int = Color.parseColor(color)
}
