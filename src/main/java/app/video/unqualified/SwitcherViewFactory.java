/*
 * Builds the child views for a ViewSwitcher: each makeView call returns a new TextView with 13sp
 * text, a themed colour and a transparent background, using the Context given at construction.
 */
package app.video.unqualified;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.res.ResourcesCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SwitcherViewFactory implements ViewSwitcher.ViewFactory {
    public final Context context;

    public SwitcherViewFactory(Context context) {
        this.context = context;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView() {
        AppMethodBeat.i(32309);
        TextView result = new TextView(this.context);
        // The 13 follows the user's font scale.
        result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        // The colour goes through ResourcesCompat with this.context's theme, so theme-dependent
        // colour values resolve for that context.
        result.setTextColor(ResourcesCompat.getColor(result.getResources(), R.color.unqualified_switcher_text_color, this.context.getTheme()));
        result.setBackgroundResource(R.color.transparent);
        AppMethodBeat.o(32309);
        return result;
    }
}
