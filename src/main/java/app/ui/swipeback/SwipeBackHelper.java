/*
 * Wraps an Activity's window content in a SwipeBackLayout inflated from swipeback_layout.
 * inflateSwipeBackLayout must run first: it makes the window background transparent and creates
 * the layout. attachToDecor then moves the decor view's first child into that layout and gives it
 * the theme's window background. It also registers a SwipeFinishListener and puts the layout into
 * the decor view. findViewById searches inside the layout once it exists.
 */
package app.ui.swipeback;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.swipeback.SwipeBackLayout;

import java.util.Objects;

public class SwipeBackHelper {

    public Activity activity;
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public <T extends View> T findViewById(int resId) {
        AppMethodBeat.i(26150);
        // Before inflateSwipeBackLayout has run, no layout exists and the lookup returns null.
        if (swipeBackLayout != null) {
            View view = swipeBackLayout.findViewById(resId);
            AppMethodBeat.o(26150);
            return (T) view;
        }
        AppMethodBeat.o(26150);
        return null;
    }

    public void inflateSwipeBackLayout() {
        AppMethodBeat.i(26140);
        // The window and decor backgrounds are cleared here, and the moved content gets the theme
        // background back in attachToDecor.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
        AppMethodBeat.o(26140);
    }

    public void attachToDecor() {
        AppMethodBeat.i(26145);
        SwipeBackLayout layout = swipeBackLayout;
        // This throws NullPointerException if inflateSwipeBackLayout has not been called yet.
        Objects.requireNonNull(layout);
        AppMethodBeat.i(26440);
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // The result is 0 when the theme defines no windowBackground, and setBackgroundResource(0)
        // then leaves the content without a background.
        int background = array.getResourceId(0, 0);
        array.recycle();
        // Move the decor view's content into the swipe-back layout
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // A view can have only one parent, so it must be removed from the decor view before
        // addView, or addView throws IllegalStateException.
        decor.removeView(decorChild);
        layout.addView(decorChild);
        layout.setContentView(decorChild);
        layout.addSwipeListener(new SwipeFinishListener(activity));
        decor.addView(layout);
        AppMethodBeat.o(26440);
        AppMethodBeat.o(26145);
    }

}
