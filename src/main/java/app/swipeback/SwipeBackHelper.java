/*
 * Wraps an activity's window content in a swipe-back layout. Calls must come in order:
 * onActivityCreate makes the window background transparent and inflates the layout, and
 * onPostCreate moves the decor view's content into it and attaches a SwipeBackCloser. findViewById
 * then searches the wrapped hierarchy.
 */
package app.swipeback;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.swipeback.SwipeBackLayout;

import java.util.Objects;

public class SwipeBackHelper {
    public SwipeBackLayout swipeBackLayout;
    public Activity activity;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        AppMethodBeat.i(36418);
        // The window and the decor view both lose their background, so nothing opaque sits behind
        // the content during a swipe.
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated with no parent. It is attached to the decor view only in onPostCreate.
        this.swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this.activity).inflate(R.layout.swipeback_layout, null);
        AppMethodBeat.o(36418);
    }

    public void onPostCreate() {
        AppMethodBeat.i(36422);
        SwipeBackLayout layout = this.swipeBackLayout;
        Activity host = this.activity;
        // Fails with a NullPointerException if onActivityCreate has not run first.
        Objects.requireNonNull(layout);
        AppMethodBeat.i(36554);
        // Move the window content into the swipe-back layout, keeping the theme's window background
        TypedArray typedArray = host.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // The result is 0 if the theme sets no windowBackground, and setBackgroundResource(0) then
        // leaves the content with no background.
        int background = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        ViewGroup decorView = (ViewGroup) host.getWindow().getDecorView();
        // The decor's first child is the content root. It takes over the theme background that the
        // window itself no longer draws.
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // A view can have only one parent, so it must be removed from the decor before addView,
        // which would otherwise throw.
        decorView.removeView(decorChild);
        layout.addView(decorChild);
        layout.setContentView(decorChild);
        layout.addSwipeListener(new SwipeBackCloser(host));
        // The swipe layout, now holding the content, becomes the decor's child.
        decorView.addView(layout);
        AppMethodBeat.o(36554);
        AppMethodBeat.o(36422);
    }

    public <T extends View> T findViewById(int id) {
        AppMethodBeat.i(36428);
        // Returns null until onActivityCreate has created the layout.
        if (this.swipeBackLayout != null) {
            T view = this.swipeBackLayout.findViewById(id);
            AppMethodBeat.o(36428);
            return view;
        }
        AppMethodBeat.o(36428);
        return null;
    }
}
