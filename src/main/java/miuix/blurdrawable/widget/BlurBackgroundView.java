/*
 * Frame layout that shows a blur drawable as its background under a translucent color foreground,
 * switched on and off through applyBlur. applyBlur returns false below API 28. Otherwise enabling
 * builds both drawables when they are missing, through initBlurDrawable, which picks dark or light
 * colors from the night-mode setting, and then shows the view. Disabling drops both drawables and
 * hides the view, so the next enable rebuilds them. setAlpha keeps both drawables at the view's
 * own alpha.
 */
package miuix.blurdrawable.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.blur.sdk.drawable.BlurDrawable;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import miuix.blurdrawable.R$color;

public class BlurBackgroundView extends FrameLayout {
    public BlurDrawable blurDrawable;
    public Drawable foregroundDrawable;

    public BlurBackgroundView(Context context) {
        this(context, null);
    }

    public final void initBlurDrawable() {
        AppMethodBeat.i(2210);
        this.blurDrawable = new BlurDrawable();
        // Masking uiMode with 48 (UI_MODE_NIGHT_MASK) and comparing with 32 (UI_MODE_NIGHT_YES)
        // picks the dark branch in night mode.
        if ((getResources().getConfiguration().uiMode & 48) == 32) {
            BlurDrawable drawable = this.blurDrawable;
            // Alpha 165 of 255 makes the gray mix color about 65 percent opaque; the light branch
            // uses the same alpha with a lighter gray.
            int mixColor = Color.argb(165, 92, 92, 92);
            Objects.requireNonNull(drawable);
            AppMethodBeat.i(60094);
            if (drawable.b()) {
                BlurDrawable.nSetMixColor(drawable.a, mixColor, 19);
                drawable.a();
            }
            AppMethodBeat.o(60094);
            this.foregroundDrawable = new ColorDrawable(getResources().getColor(R$color.miuix_blurdrawable_view_fg_dark));
        } else {
            BlurDrawable drawable = this.blurDrawable;
            int mixColor = Color.argb(165, 107, 107, 107);
            Objects.requireNonNull(drawable);
            AppMethodBeat.i(60094);
            if (drawable.b()) {
                BlurDrawable.nSetMixColor(drawable.a, mixColor, 18);
                drawable.a();
            }
            AppMethodBeat.o(60094);
            this.foregroundDrawable = new ColorDrawable(getResources().getColor(R$color.miuix_blurdrawable_view_fg_light));
        }
        BlurDrawable drawable = this.blurDrawable;
        Objects.requireNonNull(drawable);
        AppMethodBeat.i(60106);
        if (drawable.b()) {
            BlurDrawable.nSetBlurRatio(drawable.a, 1.0f);
            drawable.a();
        }
        AppMethodBeat.o(60106);
        AppMethodBeat.o(2210);
    }

    public boolean applyBlur(boolean enable) {
        AppMethodBeat.i(2204);
        AppMethodBeat.i(2167);
        int sdkInt = Build.VERSION.SDK_INT;
        boolean supported;
        if (sdkInt <= 27) {
            AppMethodBeat.o(2167);
            supported = false;
        } else {
            // Reading the static field makes sure BlurDrawable is initialised.
            Handler handler = BlurDrawable.g;
            // Here sdkInt is at least 28, so this test always passes, and support comes down to
            // API 28 or higher.
            if (sdkInt > 25) {
                AppMethodBeat.o(2167);
                supported = true;
            } else {
                AppMethodBeat.o(2167);
                supported = false;
            }
        }
        if (!supported) {
            AppMethodBeat.o(2204);
            return false;
        }
        if (enable) {
            if (this.blurDrawable == null) {
                // If creation throws, the field is reset and false is returned, so a later enable
                // tries again.
                try {
                    initBlurDrawable();
                } catch (Exception e) {
                    String message = "Blur creat fail e:" + e;
                    this.blurDrawable = null;
                    AppMethodBeat.o(2204);
                    return false;
                }
            }
            // Visibility 0 is VISIBLE. The drawables are reapplied only when the view is hidden or
            // has no background, so a repeat enable on a shown view leaves it as it is. The
            // setAlpha(1.0f) call also gives both drawables full opacity.
            if (this.blurDrawable != null && (getVisibility() != 0 || getBackground() == null)) {
                setVisibility(0);
                setForeground(this.foregroundDrawable);
                setBackground(this.blurDrawable);
                setAlpha(1.0f);
            }
        } else if (getVisibility() == 0) {
            setForeground(null);
            setBackground(null);
            this.foregroundDrawable = null;
            this.blurDrawable = null;
            setVisibility(8);
        }
        // True means blur is supported here, not that it is currently shown.
        AppMethodBeat.o(2204);
        return true;
    }

    @Override // android.view.View
    public void setAlpha(float f) {
        AppMethodBeat.i(2214);
        super.setAlpha(f);
        if (this.foregroundDrawable != null) {
            this.foregroundDrawable.setAlpha((int) (255.0f * f));
        }
        if (this.blurDrawable != null) {
            this.blurDrawable.setAlpha((int) (255.0f * f));
        }
        AppMethodBeat.o(2214);
    }

    public BlurBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
