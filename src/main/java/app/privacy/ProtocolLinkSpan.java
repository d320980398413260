/*
 * A clickable span for privacy-policy and terms links in text. A click opens the matching web page
 * and reports which link was used through the callback. Drawing underlines the link in the given
 * color or in a fallback color resource, and the protocol string picks the page at click time.
 */
package app.privacy;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;
import app.util.UrlUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProtocolLinkSpan extends ClickableSpan {
    public final Function1 callback;
    public final Context context;
    public final int linkColor;
    public final String protocol;

    /**
     * A linkColor of -1 selects the color resource, and any other value is drawn as given; the
     * context is used only for that fallback.
     */
    public ProtocolLinkSpan(String protocol, Function1 callback, int linkColor, Context context) {
        super();
        this.protocol = protocol;
        this.callback = callback;
        this.linkColor = linkColor;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        AppMethodBeat.i(30312);
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Only "privacy" and "agreement" are handled; any other protocol opens nothing and skips
        // the callback, though the click is still tracked below.
        if (TextUtils.equals(protocol, "privacy")) {
            String privacyUrl = UrlUtils.buildUrl("/privacy", "");
            String title = "";
            AppUtils.navigateToWebNoShare(privacyUrl, title, true, true);
            // The callback runs after navigation has been requested and receives the same key that
            // matched.
            callback.invoke("privacy");
        } else if (TextUtils.equals(protocol, "agreement")) {
            String termsUrl = UrlUtils.buildUrl("/terms", "");
            String title2 = "";
            AppUtils.navigateToWebNoShare(termsUrl, title2, true, true);
            callback.invoke("agreement");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        AppMethodBeat.o(30312);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        AppMethodBeat.i(30315);
        Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        int linkColor = this.linkColor;
        // -1 is also opaque white as an ARGB int, so white cannot be passed explicitly and falls
        // back to the resource color.
        if (linkColor != -1) {
            ds.setColor(linkColor);
        } else {
            ds.setColor(ContextCompat.getColor(context, R.color.account_protocol_link));
        }
        ds.setUnderlineText(true);
        AppMethodBeat.o(30315);
    }
}
