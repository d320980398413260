/*
 * A shared click listener that does nothing. It is set on the sheet's background, so taps there
 * are taken up without any effect.
 */
package app.picker;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View it) {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
    }
}
