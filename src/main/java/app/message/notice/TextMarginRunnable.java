/*
 * Deferred layout adjustment for a notice item's text. When the item has no picture and the
 * TextView shows a single line, it replaces the view's layout params with RelativeLayout params
 * carrying fixed dp margins.
 */
package app.message.notice;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.official.message.OfficialMsgItem;
import app.util4.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TextMarginRunnable implements Runnable {
    public final OfficialMsgItem item;
    public final TextView textView;

    public TextMarginRunnable(OfficialMsgItem officialMsgItem, TextView textView2) {
        this.item = officialMsgItem;
        this.textView = textView2;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(53866);
        OfficialMsgItem officialMsgItem = this.item;
        TextView textView = this.textView;
        Intrinsics.checkNotNullParameter(officialMsgItem, "$item");
        // getLineCount is only meaningful after the TextView has been laid out; before that it
        // returns 0, so no margins are set.
        if (officialMsgItem.getPicture().length() == 0) {
            if (textView.getLineCount() == 1) {
                // The new params copy only width and height from the current ones, dropping any
                // earlier margins and RelativeLayout rules. They then get margins of left 53 dp,
                // top 0, right 90 dp and bottom -4 dp.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(textView.getLayoutParams());
                layoutParams.setMargins(DisplayUtils.dpToPx(53.0f), 0, DisplayUtils.dpToPx(90.0f), DisplayUtils.dpToPx(-4.0f));
                textView.setLayoutParams(layoutParams);
            }
        }
        AppMethodBeat.o(53866);
    }
}
