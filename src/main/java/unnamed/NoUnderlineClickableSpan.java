/*
 * A clickable span drawn without an underline and in the color_more_text color from the context it
 * was given; onClick is empty, so a click does nothing unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NoUnderlineClickableSpan extends ClickableSpan {
    /**
     * Held for the life of the span to resolve the color on each draw.
     */
    public final Context context;

    public NoUnderlineClickableSpan(Context context) {
        AppMethodBeat.i(46071);
        this.context = context;
        AppMethodBeat.o(46071);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        AppMethodBeat.i(46064);
        // Runs each time the span is drawn and replaces the default link styling.
        textPaint.setUnderlineText(false);
        textPaint.setColor(ContextCompat.getColor(this.context, R.color.color_more_text));
        AppMethodBeat.o(46064);
    }

    public void onClick(View view) {
    }
}
