/*
 * Converts between dp and pixels and reports screen metrics from the context's display metrics.
 * Screen width, height and status bar height are read once and kept in static fields. A zero in a
 * field means it has not been read yet, so a zero result triggers another read on the next call.
 */
package app.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DisplayUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        AppMethodBeat.i(50922);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        AppMethodBeat.o(50922);
        return displayMetrics;
    }

    /**
     * Adds 0.5 before truncating, so positive values round half up: at density 2.75, 10 dp gives
     * 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, int dp) {
        AppMethodBeat.i(50946);
        AppMethodBeat.i(50929);
        float density = getDisplayMetrics(context).density;
        AppMethodBeat.o(50929);
        AppMethodBeat.o(50946);
        return (int) ((density * dp) + 0.5f);
    }

    /** Same as dpToPx(context, dp). */
    public static int dp(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** Same as dpToPx(context, dp). */
    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** The screen density times factor: the pixels of factor dp, unrounded. */
    public static float getScaleFactor(Context context, int factor) {
        return getDisplayMetrics(context).density * factor;
    }

    /**
     * The first nonzero height read is returned for the rest of the process, even if later metrics
     * differ.
     */
    public static int getScreenHeight(Context context) {
        AppMethodBeat.i(50939);
        if (screenHeight == 0) {
            screenHeight = getDisplayMetrics(context).heightPixels;
        }
        int height = screenHeight;
        AppMethodBeat.o(50939);
        return height;
    }

    public static float getScreenRatio(Context context) {
        AppMethodBeat.i(50943);
        // Height over width as a float, for example 2400 / 1080 gives about 2.22.
        float ratio = (getScreenHeight(context) * 1.0f) / getScreenWidth(context);
        AppMethodBeat.o(50943);
        return ratio;
    }

    public static int getScreenWidth(Context context) {
        AppMethodBeat.i(50935);
        if (screenWidth == 0) {
            screenWidth = getDisplayMetrics(context).widthPixels;
        }
        int width = screenWidth;
        AppMethodBeat.o(50935);
        return width;
    }

    public static int getStatusBarHeight(Context context) {
        AppMethodBeat.i(50959);
        if (statusBarHeight == 0) {
            Resources resources = context.getResources();
            // Looks up the platform's status_bar_height dimension; getDimensionPixelSize throws
            // Resources.NotFoundException if the identifier lookup returns 0.
            statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        }
        int height = statusBarHeight;
        AppMethodBeat.o(50959);
        return height;
    }

    public static int pxToDp(Context context, float px) {
        AppMethodBeat.i(50951);
        AppMethodBeat.i(50929);
        float density = getDisplayMetrics(context).density;
        AppMethodBeat.o(50929);
        AppMethodBeat.o(50951);
        // Divides then rounds half up: 100 px at density 3 gives 33.33 + 0.5, truncated to 33.
        return (int) ((px / density) + 0.5f);
    }

    /** dp to pixels at the screen's density, rounded. */
    public static int dp2px(float dp) {
        // Uses the system resources, so no context is needed; Math.round rounds half up.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }
}
