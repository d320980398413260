/*
 * Describes one guide step: its view, style, arrow offset, highlight padding and corner radius.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideStep {
    int getArrowOffset();

    int getCornerRadius();

    View createView(LayoutInflater inflater);

    int getHighlightPadding();

    int getStyle();
}
