/*
 * Supports tappable links in a TextView: a link pattern, a URLSpan carrying a url and type flags,
 * a movement method that records which span a tap lands on, and the callback interface that
 * LinkClickListener dispatches to.
 */
package com.alnevia.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.regex.Pattern;

public final class LinkUtils {
    public static final Pattern URL_PATTERN;

    public static SpannableStringBuilder sharedBuilder;

    static {
        AppMethodBeat.i(27327);
        // Matches http, https or panipuri, then :// and one or more URL characters; group 1 is the
        // whole link.
        URL_PATTERN = Pattern.compile("((https?|panipuri)(:\\/\\/[-_.!~*\\'()a-zA-Z0-9;\\/?:\\@&=+\\$,%#]+))");
        AppMethodBeat.o(27327);
    }

    public static class SensibleUrlSpan extends URLSpan {
        public boolean isPhone;
        public boolean isEmail;
        public String url;

        public SensibleUrlSpan(String url) {
            super(url);
        }
    }

    public static class SensibleLinkMovementMethod extends LinkMovementMethod {
        public boolean hasLink;
        public String url;
        public boolean isPhone;
        public boolean isEmail;

        /**
         * Records the tapped link's data into the public fields instead of opening it.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            AppMethodBeat.i(27322);
            int action = event.getAction();

            // Only ACTION_UP is inspected. hasLink and url are reset first, so a tap on plain text
            // leaves hasLink false.
            if (action == 1) {
                hasLink = false;
                url = null;

                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch into layout coordinates by removing padding and adding
                // scroll. For example, x 120 with left padding 20 and scrollX 0 gives 100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, (float) x);

                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

                if (links.length != 0) {
                    // Only the first span at the offset is used, and it must be a SensibleUrlSpan.
                    SensibleUrlSpan span = (SensibleUrlSpan) links[0];

                    hasLink = true;
                    url = span.url;
                    isEmail = span.isPhone;
                    isPhone = span.isEmail;
                    AppMethodBeat.o(27322);
                    // Returning here skips LinkMovementMethod, so the span's own onClick is not
                    // fired.
                    return true;
                }
            }
            // Other events and taps off a link go to LinkMovementMethod, but its result is ignored
            // and false is returned.
            super.onTouchEvent(widget, buffer, event);
            AppMethodBeat.o(27322);
            return false;
        }
    }

    public interface OnLinkClickListener {
        void onUrlClick(String url);

        void onEmailClick(String email);

        void onPhoneClick(String phone);

        void onBlankClick();
    }
}
