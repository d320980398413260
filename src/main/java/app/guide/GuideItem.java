/*
 * Describes one guide element: it inflates its view and supplies a gravity, offsets and a type.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideItem {
    View createView(LayoutInflater layoutInflater);

    int getGravity();

    int getOffsetX();

    int getOffsetY();

    int getType();
}
