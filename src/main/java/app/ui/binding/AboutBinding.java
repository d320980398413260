package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.preference.AboutItemView;

/**
 * Holds the views of one inflated layout as final fields. Each field is set once in the
 * constructor and never reassigned.
 */
public final class AboutBinding implements ViewBinding {

    public final AboutItemView fifthItem;

    public final AboutItemView firstItem;

    public final AboutItemView fourthItem;

    public final AboutItemView secondItem;

    public final AboutItemView sixthItem;

    public final AboutItemView thirdItem;

    public final ImageView imageView;

    public final BadgeBinding badgeBinding;

    public final View firstView;

    public final TextView textView;

    public final View secondView;

    public final LinearLayout rootView;

    /**
     * Arguments bind by position. The six AboutItemView arguments fill firstItem through sixthItem
     * in order, so reordering them silently swaps the rows.
     */
    public AboutBinding(LinearLayout linearLayout, AboutItemView aboutItemView, AboutItemView aboutItemView2, AboutItemView aboutItemView3, AboutItemView aboutItemView4, AboutItemView aboutItemView5, AboutItemView aboutItemView6, ImageView imageView, BadgeBinding badgeBinding, View view, TextView textView, View view2) {
        this.rootView = linearLayout;
        this.firstItem = aboutItemView;
        this.secondItem = aboutItemView2;
        this.thirdItem = aboutItemView3;
        this.fourthItem = aboutItemView4;
        this.fifthItem = aboutItemView5;
        this.sixthItem = aboutItemView6;
        this.imageView = imageView;
        this.badgeBinding = badgeBinding;
        this.firstView = view;
        this.textView = textView;
        this.secondView = view2;
    }

    @Override
    public View getRoot() {
        // Entry and exit trace calls share id 27855. The root is read between them so the exit
        // call runs before the return.
        AppMethodBeat.i(27855);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(27855);
        return linearLayout;
    }
}
