/*
 * Builds a vertical column of social-login buttons, one CustomLoginView per requested platform
 * code. setDefaultLoginUi clears the layout and maps codes 1, 2 and 3 to a Facebook, Google and
 * phone button through addLoginView. Each button's click reports its platform code to the single
 * shared OnLoginClickListener, which is read at click time, so it may be set before or after the
 * buttons are built.
 */
package com.alnevia.account.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.funnypuri.client.R;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.news.NoDoubleClickListener;

import app.content.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CustomLoginLayout extends LinearLayout {
    /**
     * Shared by every button; setClickListener and setOnViewClickListener both write this same
     * field, and null means clicks are only tracked.
     */
    public OnLoginClickListener clickListener;

    /**
     * Receives the platform code passed to addLoginView, which for the default buttons is 1, 2 or
     * 3.
     */
    public interface OnLoginClickListener {
        void onPlatformClick(int i);
    }

    static {
        AppMethodBeat.i(42267);
        AppMethodBeat.o(42267);
    }

    public CustomLoginLayout(Context context) {
        super(context);
        AppMethodBeat.i(42256);
        init();
        AppMethodBeat.o(42256);
    }

    public CustomLoginLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(42259);
        init();
        AppMethodBeat.o(42259);
    }

    public CustomLoginLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AppMethodBeat.i(42263);
        init();
        AppMethodBeat.o(42263);
    }

    public final void init() {
        AppMethodBeat.i(42240);
        // Buttons stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        AppMethodBeat.o(42240);
    }

    /**
     * Creates one full-width button, applies text style, background, icon and label, appends it
     * below any existing buttons and wires its click to the platform code.
     */
    public final void addLoginView(int backgroundRes, int iconRes, String text, int platform) {
        AppMethodBeat.i(42250);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        CustomLoginView customLoginView = new CustomLoginView(context);
        customLoginView.setViewTextAppearance(R.style.page_login_text_style);
        customLoginView.setViewBackground(backgroundRes);
        customLoginView.setViewResource(iconRes);
        customLoginView.setViewText(text);
        // The height is fixed by the dimension resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.login_platform_height));
        // The 11dp bottom margin spaces the buttons apart, including after the last one.
        layoutParams.bottomMargin = DensityUtils.dpToPxDefault(11.0f);
        addView(customLoginView, layoutParams);
        // The click handler is wrapped in NoDoubleClickListener before it is attached.
        customLoginView.setOnClickListener(new NoDoubleClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(42129);
                // The listener is looked up on each click rather than captured now, so replacing
                // it later redirects clicks from buttons already built.
                OnLoginClickListener listener = CustomLoginLayout.this.getClickListener();
                if (listener != null) {
                    listener.onPlatformClick(platform);
                }
                // Sensors Data analytics records the click whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(42129);
            }
        }));
        AppMethodBeat.o(42250);
    }

    public final OnLoginClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(OnLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Because removeAllViews runs first, each call replaces the previous buttons; buttons follow
     * the argument order, so setDefaultLoginUi(3, 1) gives phone above Facebook. Codes other than
     * 1 to 3 are ignored, a repeated code adds a second button, and an empty array leaves the
     * layout empty.
     */
    public final void setDefaultLoginUi(int... platforms) {
        AppMethodBeat.i(42247);
        Intrinsics.checkNotNullParameter(platforms, "platforms");
        removeAllViews();
        for (int i : platforms) {
            if (i == 1) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String string = context.getResources().getString(R.string.login_facebook);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.login_facebook)");
                addLoginView(R.drawable.facebook_login_bg, R.drawable.style2_facebook, string, 1);
            } else if (i == 2) {
                AppMethodBeat.i(27353);
                // Google Play services returns 0, ConnectionResult.SUCCESS, only when it is
                // usable; otherwise the Google button is silently left out.
                boolean playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == 0;
                AppMethodBeat.o(27353);
                if (playServicesAvailable) {
                    Context googleContext = getContext();
                    Intrinsics.checkNotNullExpressionValue(googleContext, "context");
                    String string2 = googleContext.getResources().getString(R.string.login_google);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.login_google)");
                    addLoginView(R.drawable.page_login_bg_green, R.drawable.style2_google, string2, 2);
                }
            } else if (i == 3) {
                Context phoneContext = getContext();
                Intrinsics.checkNotNullExpressionValue(phoneContext, "context");
                String string3 = phoneContext.getResources().getString(R.string.login_phone);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.login_phone)");
                addLoginView(R.drawable.page_login_bg_yellow, R.drawable.style2_phone, string3, 3);
            }
        }
        AppMethodBeat.o(42247);
    }

    /**
     * Same effect as setClickListener, kept as a second entry point.
     */
    public final void setOnViewClickListener(OnLoginClickListener onLoginClickListener) {
        this.clickListener = onLoginClickListener;
    }
}
