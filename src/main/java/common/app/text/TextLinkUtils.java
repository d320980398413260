/*
 * Builds one line of the terms and privacy policy labels, each under a URLSpan to its link
 * resource, and sets it as the view's text.
 */
package common.app.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.funnypuri.client.R;

/** Writes the terms and privacy policy into a text view as links to their pages. */
public final class TextLinkUtils {
    public static void applyPolicyLinks(Context context, TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendLink(text, context.getString(R.string.terms), context.getString(R.string.use_terms_link));
        text.append("  ");
        appendLink(text, context.getString(R.string.privacy_policy), context.getString(R.string.privacy_policy_link));
        textView.setText(text);
    }

    private static void appendLink(SpannableStringBuilder text, String label, String url) {
        // Taking the length before appending makes the span cover exactly the new label, not the
        // two-space gap or the earlier link.
        int start = text.length();
        text.append(label);
        text.setSpan(new URLSpan(url), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
