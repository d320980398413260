/*
 * Holds typed references to a profile info layout: title, subtitle and description texts, two
 * rows, two images and nine numbered texts. Each constructor argument is stored in one field, and
 * getRoot returns the LinearLayout root between paired trace calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ProfileInfoBinding implements ViewBinding {
    public final RelativeLayout actionRow;
    public final TextView descText;
    public final TextView textEight;

    public final TextView textFive;

    public final TextView textFour;

    public final TextView textNine;

    public final TextView textOne;

    public final TextView textSeven;

    public final TextView textSix;

    public final TextView textThree;

    public final TextView textTwo;

    public final ImageView iconView;
    public final ImageView imageView;
    public final RelativeLayout footerRow;
    public final LinearLayout rootView;
    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameter order interleaves types: three texts, actionRow, textOne, imageView, textTwo to
     * textFive, iconView, textSix to textEight, footerRow, then textNine. Twelve parameters are
     * TextViews, so a misplaced one still compiles and lands in the wrong field; for example,
     * textFive comes from textView8.
     */
    public ProfileInfoBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, RelativeLayout relativeLayout, TextView textView4, ImageView imageView, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ImageView imageView2, TextView textView9, TextView textView10, TextView textView11, RelativeLayout relativeLayout2, TextView textView12) {
        this.rootView = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descText = textView3;
        this.actionRow = relativeLayout;
        this.textOne = textView4;
        this.imageView = imageView;
        this.textTwo = textView5;
        this.textThree = textView6;
        this.textFour = textView7;
        this.textFive = textView8;
        this.iconView = imageView2;
        this.textSix = textView9;
        this.textSeven = textView10;
        this.textEight = textView11;
        this.footerRow = relativeLayout2;
        this.textNine = textView12;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(29122);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(29122);
        return linearLayout;
    }
}
