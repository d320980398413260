package com.alnevia.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Customized ImageView, used for optimizing memory.
 */

public abstract class RecyclableImageView extends AppCompatImageView {

    /**
     * Simply constructor to use when creating a RecyclableImageView from code.
     *
     * @param context context with which to associate this view
     */
    public RecyclableImageView(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a RecyclableImageView from XML.
     *
     * @param context      context with which to associate this view
     * @param attrs        the attributes associated with the RecyclableImageView tag.
     */
    public RecyclableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style.
     * This constructor might load a style from the given theme attribute to
     * initialize the base attributes of the View.
     *
     * @param context  context with which to associate this view
     * @param attrs    the attributes associated with the RecyclableImageView tag.
     * @param defStyle An attribute in the current theme that contains a
     *                 reference to a style resource that supplies default values for
     *                 the view. Can be 0 to not look for defaults.
     */
    public RecyclableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Subclasses reload their image here. Called only below API 26, when an ancestor becomes
     * visible again.
     */
    public abstract void onShown();

    // Below API 26, drops the drawable while an ancestor is hidden and reloads it when shown again.
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Changes on this view or on any RecyclableImageView ancestor are ignored, so only
            // other ancestors drive the drop and reload.
            if (changedView instanceof RecyclableImageView) {
                return;
            }
            // Both INVISIBLE and GONE drop the drawable.
            if (visibility == VISIBLE) {
                onShown();
            } else {
                // Releasing the drawable lets its memory be reclaimed while the view cannot be
                // seen.
                setImageDrawable(null);
            }
        }
    }
}
