/*
 * Builds each TextView that a ViewSwitcher shows: 13sp text coloured from
 * unqualified_switcher_text_color under the context's theme, on a transparent background.
 */
package app.text.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.res.ResourcesCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.unqualified.UnqualifiedView;

import kotlin.jvm.internal.Intrinsics;

public final class TextSwitcherFactory implements ViewSwitcher.ViewFactory {

    public final Context context;

    public TextSwitcherFactory(Context context) {
        this.context = context;
    }

    @Override
    public final View makeView() {
        Context context = this.context;
        int i = UnqualifiedView.defaultState;
        AppMethodBeat.i(41169);
        Intrinsics.checkNotNullParameter(context, "$context");
        TextView textView = new TextView(context);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font-scale setting.
        textView.setTextSize(2, 13.0f);
        // Passing the theme lets a themed colour resource resolve for the current theme.
        textView.setTextColor(ResourcesCompat.getColor(textView.getResources(), R.color.unqualified_switcher_text_color, context.getTheme()));
        textView.setBackgroundResource(R.color.transparent);
        AppMethodBeat.o(41169);
        return textView;
    }
}
