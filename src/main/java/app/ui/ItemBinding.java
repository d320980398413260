/*
 * View binding that holds the views of one item layout: a root and an inner FrameLayout, an icon,
 * an indicator, an image, a ConstraintLayout container, a progress bar and a title. The
 * constructor stores each reference as given, without null checks. getRoot returns the outer
 * FrameLayout so that callers can attach or inflate the whole item through the ViewBinding
 * interface.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;

    public final AppCompatImageView icon;

    public final View indicator;

    public final ImageView image;

    public final ConstraintLayout container;

    public final ProgressBar progress;

    public final FrameLayout frame;

    public final AppCompatTextView title;

    /**
     * The arguments map one to one, in order, onto the final fields. Each field keeps the
     * reference it was given.
     */
    public ItemBinding(FrameLayout rootView, AppCompatImageView iconView, View indicatorView,
                       ImageView imageView, ConstraintLayout containerView, ProgressBar progressView,
                       FrameLayout frameView, AppCompatTextView titleView) {
        this.root = rootView;
        this.icon = iconView;
        this.indicator = indicatorView;
        this.image = imageView;
        this.container = containerView;
        this.progress = progressView;
        this.frame = frameView;
        this.title = titleView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(58880);
        FrameLayout frameLayout = this.root;
        AppMethodBeat.o(58880);
        return frameLayout;
    }
}
