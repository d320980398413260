/*
 * View binding that holds direct references to the views of one inflated layout, with getRoot
 * returning its top-level FrameLayout.
 */
package app.game.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.viewbinding.ViewBinding;

public final class GameBackViewHolderBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final ImageView image;
    public final FrameLayout overlay;
    public final ProgressBar progressBar;
    public final FrameLayout root;
    public final AppCompatTextView title;
    public final View divider;

    /**
     * The parameter order (root, icon, divider, image, container, progressBar, overlay, title)
     * differs from the field order, so callers must follow it. Swapping root and overlay, or icon
     * and image, still compiles because their types allow it, and the views would then be mixed up
     * without any error.
     */
    public GameBackViewHolderBinding(FrameLayout root, AppCompatImageView icon, View divider, ImageView image, ConstraintLayout container, ProgressBar progressBar, FrameLayout overlay, AppCompatTextView title) {
        this.root = root;
        this.icon = icon;
        this.divider = divider;
        this.image = image;
        this.container = container;
        this.progressBar = progressBar;
        this.overlay = overlay;
        this.title = title;
    }

    @Override
    public View getRoot() {
        // Returns the same root instance on every call.
        AppMethodBeat.i(60220);
        FrameLayout frameLayout = this.root;
        AppMethodBeat.o(60220);
        return frameLayout;
    }
}
