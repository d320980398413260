/*
 * Guide step whose look depends on style. It inflates the effect guide layout, and for style 2 or
 * 4 hides one arrow and sets a matching text. It reports a fixed highlight padding of 32, no
 * corner rounding, and an arrow offset whose sign depends on style.
 */
package app.guide.effect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.guide.GuideStep;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EffectGuideStep implements GuideStep {

    /**
     * The default of 2 is always replaced, because the only constructor assigns style.
     */
    public int style = 2;

    public EffectGuideStep(int style) {
        this.style = style;
    }

    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        AppMethodBeat.i(36290);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layer_guide_effect, null);
        // style 2 hides the upper arrow, style 4 the lower one
        if (style == 2) {
            layout.findViewById(R.id.arrow_up).setVisibility(View.GONE);
            TextView textView = layout.findViewById(R.id.guide_tv);
            textView.setText(R.string.task_center_guide_effect);
        } else if (style == 4) {
            layout.findViewById(R.id.arrow_down).setVisibility(View.GONE);
            TextView textView = layout.findViewById(R.id.guide_tv);
            textView.setText(R.string.task_center_guide_audio);
        }
        // For any other style both arrows stay visible and the layout's own text is kept.
        AppMethodBeat.o(36290);
        return layout;
    }

    @Override
    public int getHighlightPadding() {
        return 32;
    }

    @Override
    public int getCornerRadius() {
        return 0;
    }

    @Override
    public int getArrowOffset() {
        AppMethodBeat.i(36302);
        // Style 2 gives -10; every other style, including 4, gives 10.
        int arrowOffset = style == 2 ? -10 : 10;
        AppMethodBeat.o(36302);
        return arrowOffset;
    }
}
