/*
 * Supplies one guide overlay step for GuideItem. The constructor's type selects the effect step
 * (2) or the audio step (4), and getType, getOffsetY and createView all branch on that same value.
 * createView inflates one shared layout and adapts it to the type, while gravity and horizontal
 * offset stay fixed.
 */
package app.guide2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.guide.GuideItem;

/**
 * Guide layer showing an arrow and a hint text for the effect (type 2) or audio (type 4) step
 */
public class GuideEffectProvider implements GuideItem {
    public int type = 2;

    public GuideEffectProvider(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getGravity() {
        return 32;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        AppMethodBeat.i(25995);
        // Type 2 is shifted 10 units up and every other type 10 units down, so type 4 gets +10.
        int offsetY = type == 2 ? -10 : 10;
        AppMethodBeat.o(25995);
        return offsetY;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        AppMethodBeat.i(25987);
        // Inflating with a null parent gives an unattached view. A type other than 2 or 4 returns
        // it with both arrows and the layout's own text unchanged.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layer_guide_effect, null);

        // The effect step keeps only the down arrow, and the audio branch below keeps only the up
        // arrow.
        if (type == 2) {
            linearLayout.findViewById(R.id.arrow_up).setVisibility(View.GONE);

            TextView textView = linearLayout.findViewById(R.id.guide_tv);
            textView.setText(R.string.task_center_guide_effect);
        } else if (type == 4) {
            linearLayout.findViewById(R.id.arrow_down).setVisibility(View.GONE);

            TextView textView = linearLayout.findViewById(R.id.guide_tv);
            textView.setText(R.string.task_center_guide_audio);
        }

        AppMethodBeat.o(25987);
        return linearLayout;
    }
}
