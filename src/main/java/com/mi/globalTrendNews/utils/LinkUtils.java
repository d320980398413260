/*
 * Turns URLs in a TextView's text into clickable spans and routes taps on them to a listener.
 * linkify scans the text with a pattern and wraps each match in a SensibleUrlSpan, flagging it for
 * a browserLink=true query or the panipuri scheme. When the URL has a text query parameter,
 * linkify swaps the URL for that label. LinkClickMovementMethod records which span a finger lifted
 * over, and the view's click listener reads that record to choose a browser, scheme or web
 * callback, or a plain-text callback when no link was hit. The built text is kept in the static
 * linkedText.
 */
package com.mi.globalTrendNews.utils;

import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.ui.link.TopicLinkClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkUtils {

    /**
     * Replaced on each linkify call with non-empty text; holds the spanned copy that is set on the
     * view.
     */
    public static SpannableStringBuilder linkedText;
    /**
     * Matches http, https or panipuri followed by :// and URL characters; group 1 is the whole
     * match, and it is the group linkify reads.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("((https?|panipuri)(:\\/\\/[-_.!~*\\'()a-zA-Z0-9;\\/?:\\@&=+\\$,%#]+))");

    /**
     * A non-empty patternStr replaces URL_PATTERN and must define group 1. Empty text leaves the
     * view untouched.
     */
    public static void linkify(TextView textView, final LinkActionListener listener, String patternStr) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        linkedText = new SpannableStringBuilder(text);
        Pattern pattern = TextUtils.isEmpty(patternStr) ? URL_PATTERN : Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            String matchUrl = matcher.group(1);
            SensibleUrlSpan span = new SensibleUrlSpan(matchUrl);
            Uri uri = Uri.parse(span.getURL());
            if (TextUtils.equals("true", uri.getQueryParameter("browserLink"))) {
                // browserLink 参数为 true
                span.setBrowserLink(true);
            }
            if (TextUtils.equals("panipuri", uri.getScheme())) {
                // panipuri 协议的 link
                span.setPaniPuri(true);
            }
            // Copies the URL into the span's own url field, which getUrl returns to the movement
            // method.
            span.setUrl(span.getURL());
            String linkText = uri.getQueryParameter("text");
            if (TextUtils.isEmpty(linkText)) {
                linkedText.setSpan(span, matcher.start(1), matcher.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int start = matcher.start(1);
                int end = matcher.end(1);
                linkedText.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                String linkHtml = "<a href=\"" + span.getURL() + "\">" + linkText + "</a>";
                linkedText.replace(start, end, Html.fromHtml(linkHtml));
                text = text.substring(0, start) + linkText + text.substring(end);
                matcher = pattern.matcher(text);
            }
        }

        textView.setText(linkedText, TextView.BufferType.SPANNABLE);

        final LinkClickMovementMethod method = new LinkClickMovementMethod();
        textView.setMovementMethod(method);
        // Without a listener only the movement method is set. With one, the listener is cast to
        // TopicLinkClickListener, so it must implement that type.
        if (listener != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // sensible is true only if the last lift landed on a link. browserLink is
                    // checked before paniPuri, so a panipuri link with browserLink=true goes to
                    // onBrowserLinkClick.
                    if (method.sensible) {
                        if (method.browserLink) {
                            ((TopicLinkClickListener) listener).onBrowserLinkClick(method.url);
                        } else if (method.paniPuri) {
                            ((TopicLinkClickListener) listener).onSchemeLinkClick(method.url);
                        } else {
                            ((TopicLinkClickListener) listener).onWebLinkClick(method.url);
                        }
                    } else {
                        ((TopicLinkClickListener) listener).onTextClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface LinkActionListener {
    }

    /**
     * Keeps the result of the most recent finger lift for the click listener set up in linkify.
     */
    static class LinkClickMovementMethod extends LinkMovementMethod {

        public boolean sensible;
        public String url;
        public boolean browserLink;
        public boolean paniPuri;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                // sensible and url are cleared on every lift; browserLink and paniPuri keep their
                // old values but are read only when sensible is true.
                sensible = false;
                url = null;
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Turns the touch point into layout coordinates by removing the padding and adding
                // the scroll, then turns those into a character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // A hit returns sensible without calling super; a miss, or any action other than a
                // lift, goes to super and returns false.
                if (link.length != 0) {
                    SensibleUrlSpan span = (SensibleUrlSpan) link[0];
                    sensible = span.isSensible();
                    url = span.getUrl();
                    browserLink = span.isBrowserLink();
                    paniPuri = span.isPaniPuri();
                    return sensible;
                }
            }

            super.onTouchEvent(widget, buffer, event);
            return false;
        }
    }

    /**
     * A URLSpan that carries the flags linkify computes. isSensible always returns true, so any
     * hit on such a span counts as a link.
     */
    static class SensibleUrlSpan extends URLSpan {

        public boolean browserLink;
        public boolean paniPuri;
        public String url;

        public SensibleUrlSpan(String url) {
            super(url);
        }

        public void setPaniPuri(boolean paniPuri) {
            this.paniPuri = paniPuri;
        }

        public void setBrowserLink(boolean browserLink) {
            this.browserLink = browserLink;
        }

        public boolean isBrowserLink() {
            return browserLink;
        }

        public String getUrl() {
            return url;
        }

        public boolean isPaniPuri() {
            return paniPuri;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isSensible() {
            return true;
        }
    }
}
